/*
 * Sends arm and finger motion orders through the bound interface's sendCommandToMainService. Each
 * order carries a FuncConstant code, an int argument of 0 and a string payload. Stop and reset
 * send fixed payload strings from the companion object. The motion methods serialize their
 * parameter bean to JSON with GsonUtil. Only stop, reset and combination motion are public; the
 * no-angle, relative-angle and absolute-angle senders are private to this class.
 */
package com.veldevel.opensdk.function.unit

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.finger.AbsoluteAngleFingerMotion
import com.veldevel.opensdk.function.beans.finger.CombinationFingerMotion
import com.veldevel.opensdk.function.beans.finger.NoAngleFingerMotion
import com.veldevel.opensdk.function.beans.finger.RelativeAngleFingerMotion
import com.veldevel.opensdk.utils.GsonUtil

class FingerMotionManager internal constructor(internal var listener: BindBaseInterface) : BaseManager {

    /**
     * These strings are sent as the order payload, each paired with its own FuncConstant code
     * rather than replacing it.
     */
    companion object {
        /**
         * 手臂停止
         */
        private val STOP_MOTION = "0"
        /**
         * 手臂复位
         */
        private val RESET_MOTION = "4"
    }

    /**
     * 停止手臂运动
     *
     * @return OperationResult
     */
    fun doStopMotion(): OperationResult? {
        // The stop code goes in the payload string; the int argument stays 0, as in every order
        // here.
        val order = Order(FuncConstant.FINGER_MOTION_STOP, 0, STOP_MOTION)
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 手臂复位
     *
     * @return OperationResult
     */
    fun doResetMotion(): OperationResult? {
        val order = Order(FuncConstant.FINGER_MOTION_RESET, 0, RESET_MOTION)
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 手臂持续运动，给定方向和速度，直到停止或超出手臂的活动范围。
     * 详细说明请参考NoAngleFingerMotion类。
     *
     * @param noAngleFingerMotion 方向、使能、速度等相关参数
     * @return OperationResult
     */
    private fun doNoAngleMotion(noAngleFingerMotion: NoAngleFingerMotion): OperationResult? {
        // The whole bean is serialized, so every field it holds, including direction, enable flag
        // and speed, reaches the service as set by the caller.
        val order = Order(FuncConstant.FINGER_MOTION_NO_ANGLE, 0, GsonUtil.objToJson(noAngleFingerMotion))
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 以当前角度为基础角度，旋转到指定角度。
     *
     * @return OperationResult
     */
    private fun doRelativeAngleMotion(relativeAngleFingerMotion: RelativeAngleFingerMotion): OperationResult? {
        val order = Order(FuncConstant.FINGER_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleFingerMotion))
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 以机器零点角度为基础角度，旋转到指定角度。
     *
     * @param absoluteAngleFingerMotion 包含每个关节的角度
     * @return OperationResult
     */
    private fun doAbsoluteAngleMotion(absoluteAngleFingerMotion: AbsoluteAngleFingerMotion): OperationResult? {
        val order = Order(FuncConstant.FINGER_MOTION_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(absoluteAngleFingerMotion))
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 组合手功能
     * @param combinationFingerMotion CombinationFingerMotion
     * @return OperationResult
     */
    fun doCombinationMotion(combinationFingerMotion: CombinationFingerMotion): OperationResult? {
        // Combination motion goes through the same path as the private senders: the bean is turned
        // into JSON and sent under its own command code.
        val order = Order(FuncConstant.FINGER_MOTION_COMBINATION, 0, GsonUtil.objToJson(combinationFingerMotion))
        return listener.sendCommandToMainService(order, null)
    }
}
