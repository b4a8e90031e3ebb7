/*
 * Builds arm motion commands from wing motion beans and sends them through the bound listener. The
 * no-angle path forwards the bean as JSON unchanged. The relative and absolute paths check the
 * bean's part field: for PART_BOTH, they rewrite that field to send a left order and then a right
 * order, and otherwise they send one order as given. The bean's part field is the only shared
 * state, and after a both-arms call the caller's object is left modified.
 */
package com.veldevel.opensdk.function.unit

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.wing.AbsoluteAngleWingMotion
import com.veldevel.opensdk.function.beans.wing.NoAngleWingMotion
import com.veldevel.opensdk.function.beans.wing.RelativeAngleWingMotion
import com.veldevel.opensdk.utils.GsonUtil

class WingMotionManager internal constructor(internal var listener: BindBaseInterface) : BaseManager {

    /**
     * Rotate the arms for a specific time to a direction
     */
    fun doNoAngleMotion(noAngleWingMotion: NoAngleWingMotion): OperationResult? {
        val order = Order(FuncConstant.HAND_MOTION_NO_ANGLE, 0, GsonUtil.objToJson(noAngleWingMotion))
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * Rotate the arms a specific angle relative to the current one.
     * For both arms, the left and right commands are sent separately.
     */
    fun doRelativeAngleMotion(relativeAngleHandMotion: RelativeAngleWingMotion): OperationResult? {
        // Example: a bean passed in with part set to PART_BOTH comes back with part set to
        // PART_RIGHT, so passing the same object again drives only the right arm.
        if (relativeAngleHandMotion.part == RelativeAngleWingMotion.PART_BOTH) {
            relativeAngleHandMotion.part = RelativeAngleWingMotion.PART_LEFT
            // part must be set before objToJson runs, because the JSON takes the field's value at
            // that moment.
            val order = Order(FuncConstant.HAND_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleHandMotion))
            // The left arm's OperationResult is discarded, so only the right arm's result reaches
            // the caller.
            listener.sendCommandToMainService(order, null)
            relativeAngleHandMotion.part = RelativeAngleWingMotion.PART_RIGHT
            val order_2 = Order(FuncConstant.HAND_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleHandMotion))
            return listener.sendCommandToMainService(order_2, null)
        } else {
            val order = Order(FuncConstant.HAND_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleHandMotion))
            return listener.sendCommandToMainService(order, null)
        }
    }

    /**
     * Rotate the arms at a specific angle and in a specific direction.
     * For both arms, the left and right commands are sent separately.
     */
    fun doAbsoluteAngleMotion(absoluteAngleWingMotion: AbsoluteAngleWingMotion): OperationResult? {
        // This is the same left-then-right split as the relative path, with the same rewrite of
        // the caller's part field and only the second result returned.
        if (absoluteAngleWingMotion.part == AbsoluteAngleWingMotion.PART_BOTH) {
            absoluteAngleWingMotion.part = AbsoluteAngleWingMotion.PART_LEFT
            val order = Order(FuncConstant.HAND_MOTION_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(absoluteAngleWingMotion))
            listener.sendCommandToMainService(order, null)
            absoluteAngleWingMotion.part = AbsoluteAngleWingMotion.PART_RIGHT
            val order_2 = Order(FuncConstant.HAND_MOTION_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(absoluteAngleWingMotion))
            return listener.sendCommandToMainService(order_2, null)
        } else {
            val order = Order(FuncConstant.HAND_MOTION_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(absoluteAngleWingMotion))
            return listener.sendCommandToMainService(order, null)
        }
    }
}
