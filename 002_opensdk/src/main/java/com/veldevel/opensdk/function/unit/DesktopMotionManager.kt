/*
 * Sends tabletop motion commands to the main service. Each method builds an Order from a
 * FuncConstant code, an int argument of 0 and a string payload, then passes it to the bound
 * interface's sendCommandToMainService with a null second argument and returns that result
 * unchanged. Motion parameters are sent as JSON made by GsonUtil.
 */
package com.veldevel.opensdk.function.unit

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.destopmotion.AbsoluteAngleDesktopMotion
import com.veldevel.opensdk.function.beans.destopmotion.RelativeAngleDesktopMotion
import com.veldevel.opensdk.utils.GsonUtil

class DesktopMotionManager internal constructor(internal var listener: BindBaseInterface) : BaseManager {

    /**
     * 复位，将台面系统中各个关节舵机旋转到中心位置。
     *
     * @return OperationResult
     */
    fun doReset(): OperationResult? {
        // Reset takes no parameters, so its payload is an empty string rather than JSON.
        val order = Order(FuncConstant.DESKTOP_MOTION_DORESET, 0, "")
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 停止台面关节运动。
     *
     * @return OperationResult
     */
    fun doStop(): OperationResult? {
        // Stop has no command code of its own: it reuses the relative-angle command with a fresh
        // bean whose forward, roll, horizontal-turn and vertical speeds are all set to 0.
        val relativeAngleDesktopMotion = RelativeAngleDesktopMotion()
        relativeAngleDesktopMotion.forwardSpeed = 0
        relativeAngleDesktopMotion.rollSpeed = 0
        relativeAngleDesktopMotion.horizontalTurnSpeed = 0
        relativeAngleDesktopMotion.verticalSpeed = 0
        val order = Order(FuncConstant.DESKTOP_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleDesktopMotion))
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 相对角度运动，以当前角度为基础角度，旋转相应角度。
     *
     * @param relativeAngleDesktopMotion RelativeAngleDesktopMotion
     * @return OperationResult
     */
    fun doRelativeAngleMotion(relativeAngleDesktopMotion: RelativeAngleDesktopMotion): OperationResult? {
        // The caller's bean is serialized as it is, with no range checks, so any validation of
        // angles or speeds must happen before this call.
        val order = Order(FuncConstant.DESKTOP_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleDesktopMotion))
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 绝对角度运动，以机器的零点角度为基础角度，旋转相应角度。
     *
     * @param absoluteAngleDesktopMotion AbsoluteAngleDesktopMotion
     * @return OperationResult
     */
    fun doAbsoluteAngleMotion(absoluteAngleDesktopMotion: AbsoluteAngleDesktopMotion): OperationResult? {
        val order = Order(FuncConstant.DESKTOP_MOTION_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(absoluteAngleDesktopMotion))
        return listener.sendCommandToMainService(order, null)
    }
}
