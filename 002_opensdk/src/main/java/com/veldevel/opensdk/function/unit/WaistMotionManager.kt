/*
 * Turns waist motion requests into Order commands and hands each one to the bound listener's
 * sendCommandToMainService, returning whatever result that call gives back. Motion beans are
 * serialized to JSON as the payload, while stop and reset send fixed strings from the companion.
 * Each call builds and sends exactly one order, and no state is kept between calls.
 */
package com.veldevel.opensdk.function.unit

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.waistmotion.AbsoluteAngleWaistMotion
import com.veldevel.opensdk.function.beans.waistmotion.NoAngleWaistMotion
import com.veldevel.opensdk.function.beans.waistmotion.RelativeAngleWaistMotion
import com.veldevel.opensdk.utils.GsonUtil

class WaistMotionManager internal constructor(internal var listener: BindBaseInterface) : BaseManager {
    /**
     * Rotate the waist for a specific time to a direction
     */
    fun doNoAngleMotion(noAngleWaistMotion: NoAngleWaistMotion): OperationResult? {
        // The bean is serialized at the moment of the call, so later changes to the same object do
        // not alter this order.
        val order = Order(FuncConstant.WAIST_MOTION_NO_ANGLE, 0, GsonUtil.objToJson(noAngleWaistMotion))
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * Rotate the waist a specific angle relative to the current one
     */
    fun doRelativeAngleMotion(relativeAngleWaistMotion: RelativeAngleWaistMotion): OperationResult? {
        val order = Order(FuncConstant.WAIST_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleWaistMotion))
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * Rotate the waist at a specific angle and in a specific direction
     */
    fun doAbsoluteAngleMotion(absoluteAngleWaistMotion: AbsoluteAngleWaistMotion): OperationResult? {
        val order = Order(FuncConstant.WAIST_MOTION_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(absoluteAngleWaistMotion))
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * Stop waist motion
     */
    fun doStopMotion(): OperationResult? {
        // Stop takes no parameters, so the fixed STOP_MOTION string fills the payload slot where
        // the motion methods put JSON.
        val order = Order(FuncConstant.WAIST_MOTION_STOP, 0, STOP_MOTION)
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * Reset to default angle
     */
    fun doResetMotion(): OperationResult? {
        val order = Order(FuncConstant.WAIST_MOTION_RESET, 0, RESET_MOTION)
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * Payload strings for the parameterless commands; being private, they can only be sent through
     * doStopMotion and doResetMotion.
     */
    companion object {
        private const val STOP_MOTION = "0"
        private const val RESET_MOTION = "4"
    }
}
