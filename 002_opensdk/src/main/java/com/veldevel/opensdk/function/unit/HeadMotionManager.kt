/*
 * Sends head motion commands to the main service, one method per motion type, and keeps no state
 * between calls. Each method builds an Order from a FuncConstant function code, a zero second
 * argument and a payload, then returns the OperationResult from sendCommandToMainService with no
 * user info. Payloads are the Gson JSON of the motion bean, with three exceptions: stop and reset
 * send fixed strings, and the center lock sends an empty string. The plain and "D" variants of
 * relative and absolute motion share a function code and differ only in which bean is serialized.
 */
package com.veldevel.opensdk.function.unit

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.headmotion.AbsoluteAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.DAbsoluteAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.DNoAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.DRelativeAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.LocateAbsoluteAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.LocateRelativeAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.RelativeAngleHeadMotion
import com.veldevel.opensdk.utils.GsonUtil

/**
 * 机器人头部动作接口
 * 角度移动
 *
 * @param listener
 */
class HeadMotionManager(internal var listener: BindBaseInterface) : BaseManager {

    /**
     * 机器人头部动作
     * 相对定位
     *
     * @param relativeAngleHeadMotion
     * @return
     */
    fun doRelativeAngleMotion(
            relativeAngleHeadMotion: RelativeAngleHeadMotion): OperationResult? {
        // The result is passed back as is, and the nullable return type leaves null handling to
        // the caller.
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_RELATIVE_ANGLE, 0,
                GsonUtil.objToJson(relativeAngleHeadMotion)), null)
    }

    /**
     * 机器人头部动作
     * 相对定位减速
     *
     * @param relativeAngleHeadMotion
     * @return
     */
    fun doDRelativeAngleMotion(
            relativeAngleHeadMotion: DRelativeAngleHeadMotion): OperationResult? {
        // Same function code as doRelativeAngleMotion. The only difference in the sent Order is
        // that the payload is the JSON of a DRelativeAngleHeadMotion.
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_RELATIVE_ANGLE, 0,
                GsonUtil.objToJson(relativeAngleHeadMotion)), null)
    }

    /**
     * 机器人头部动作
     * 绝对定位
     *
     * @param absoluteAngleHeadMotion
     * @return
     */
    fun doAbsoluteAngleMotion(
            absoluteAngleHeadMotion: AbsoluteAngleHeadMotion): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_ABSOLUTE_ANGLE, 0,
                GsonUtil.objToJson(absoluteAngleHeadMotion)), null)
    }

    /**
     * 机器人头部动作
     * 绝对定位 减速
     *
     * @param absoluteAngleHeadMotion
     * @return
     */
    fun doDAbsoluteAngleMotion(
            absoluteAngleHeadMotion: DAbsoluteAngleHeadMotion): OperationResult? {
        // Same function code as doAbsoluteAngleMotion. Only the serialized
        // DAbsoluteAngleHeadMotion payload differs.
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_ABSOLUTE_ANGLE, 0,
                GsonUtil.objToJson(absoluteAngleHeadMotion)), null)
    }

    /**
     * 机器人头部动作
     * 无角度动作
     *
     * @param noAngleHeadMotion
     * @return
     */
    fun doDNoAngleMotion(noAngleHeadMotion: DNoAngleHeadMotion): OperationResult? {
        // Only the D bean is accepted here, because this class has no plain no-angle head method.
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_NO_ANGLE, 0,
                GsonUtil.objToJson(noAngleHeadMotion)), null)
    }

    /**
     * 机器人头部水平居中锁
     *
     * @return
     */
    fun dohorizontalCenterLockMotion(): OperationResult? {
        // Takes no parameters, so the payload is an empty string rather than JSON.
        return listener.sendCommandToMainService(
                Order(FuncConstant.HEAD_MOTION_CENTER_LOCK, 0, ""), null)
    }

    /**
     * 机器人绝对定位平滑
     *
     * @param locateAbsoluteAngleHeadMotion
     * @return
     */
    fun doAbsoluteLocateMotion(
            locateAbsoluteAngleHeadMotion: LocateAbsoluteAngleHeadMotion): OperationResult? {
        // Uses its own LOCATE function code, separate from the plain absolute-angle command, even
        // though both take an absolute-angle style bean.
        return listener.sendCommandToMainService(
                Order(FuncConstant.HEAD_MOTION_LOCATE_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(locateAbsoluteAngleHeadMotion)), null)
    }

    /**
     * 机器人相对定位平滑
     * @param locateRelativeAngleHeadMotion
     * @return
     */
    fun doRelativeLocateMotion(
            locateRelativeAngleHeadMotion: LocateRelativeAngleHeadMotion): OperationResult? {
        // Relative counterpart of doAbsoluteLocateMotion, with its own LOCATE function code.
        return listener.sendCommandToMainService(
                Order(FuncConstant.HEAD_MOTION_LOCATE_RELATIVE_ANGLE, 0, GsonUtil.objToJson(locateRelativeAngleHeadMotion)), null)
    }

    /**
     * 停止头部动作
     *
     * @return
     */
    fun doStopMotion(): OperationResult? {
        // Sends the fixed STOP_MOTION string. This constant lives in this class's companion and is
        // independent of the hand manager's constant of the same name.
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_STOP, 0, STOP_MOTION), null)

    }

    /**
     * 重置头部动作，零位标准位
     *
     * @return
     */
    fun doResetMotion(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_RESET, 0, RESET_MOTION), null)
    }

    /**
     * Fixed payload strings for the stop and reset orders, kept as private vals.
     */
    companion object {
        private val STOP_MOTION = "0"
        private val RESET_MOTION = "4"
    }
}
