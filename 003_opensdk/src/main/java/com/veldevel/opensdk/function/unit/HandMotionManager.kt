package com.veldevel.opensdk.function.unit

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.handmotion.AbsoluteAngleHandMotion
import com.veldevel.opensdk.function.beans.handmotion.NoAngleHandMotion
import com.veldevel.opensdk.function.beans.handmotion.RelativeAngleHandMotion
import com.veldevel.opensdk.utils.GsonUtil

/**
 * @desc 机器人手臂动作管理类
 */
class HandMotionManager(internal var listener: BindBaseInterface) : BaseManager {

    /**
     * 执行无角度的连续性手臂动作<br></br>
     *
     * @param noAngleHandMotion NoAngleHandMotion
     */
    fun doNoAngleMotion(noAngleHandMotion: NoAngleHandMotion): OperationResult? {
        // The motion bean goes to the main service as JSON inside an Order with sub-code 0.
        return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_NO_ANGLE, 0, GsonUtil.objToJson(noAngleHandMotion)), null)
    }

    /**
     * 做相对角度的手部动作<br></br>
     */
    fun doRelativeAngleMotion(relativeAngleHandMotion: RelativeAngleHandMotion): OperationResult? {
        // For both arms, two commands are sent, left first and then right, and only the right
        // one's result is returned.
        if (relativeAngleHandMotion.part == RelativeAngleHandMotion.PART_BOTH) {
            relativeAngleHandMotion.part = RelativeAngleHandMotion.PART_LEFT
            listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleHandMotion)), null)
            // The caller's object is changed in place and is left as PART_RIGHT after the call.
            relativeAngleHandMotion.part = RelativeAngleHandMotion.PART_RIGHT
            return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleHandMotion)), null)
        } else
            return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleHandMotion)), null)
    }

    /**
     * 做绝对角度的手部动作<br></br>
     */
    fun doAbsoluteAngleMotion(absoluteAngleHandMotion: AbsoluteAngleHandMotion): OperationResult? {
        if (absoluteAngleHandMotion.part == AbsoluteAngleHandMotion.PART_BOTH) {
            // Same split as relative motion: left then right, with the bean's part left as
            // PART_RIGHT afterwards.
            absoluteAngleHandMotion.part = AbsoluteAngleHandMotion.PART_LEFT
            listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(absoluteAngleHandMotion)), null)
            absoluteAngleHandMotion.part = AbsoluteAngleHandMotion.PART_RIGHT
            return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(absoluteAngleHandMotion)), null)
        } else
            return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(absoluteAngleHandMotion)), null)
    }
}
