/*
 * Sends hand motion commands to the main service and tracks the two hands' reported status so that
 * a reset can follow a combination motion. Each command method builds an Order from a FuncConstant
 * function code, a zero second argument and a payload, then returns whatever
 * sendCommandToMainService gives back. The payload is either the Gson JSON of the motion bean or a
 * fixed string. doCombinationMotionReset arms the isReset flag. onHandStatus later consumes that
 * flag when a status report shows both hands leaving status 1, and then issues a single
 * doResetMotion.
 */
package com.veldevel.opensdk.function.unit

import androidx.annotation.Keep
import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.finger.CombinationFingerMotion
import com.veldevel.opensdk.function.beans.handmotion.AbsoluteAngleHandMotion
import com.veldevel.opensdk.function.beans.handmotion.NoAngleHandMotion
import com.veldevel.opensdk.function.beans.handmotion.RelativeAngleHandMotion
import com.veldevel.opensdk.function.beans.hardware.HandStopReturn
import com.veldevel.opensdk.utils.GsonUtil

/**
 * 机器人手部动作接口
 */
class HandMotionManager(internal var listener: BindBaseInterface) : BaseManager {

    /**
     * 机器人两只手状态 左手
     */
    var preLeftHandStatus: Int? = 0
    /**
     * 机器人两只手状态 右手
     */
    var preRightHandStatus: Int? = 0

    // 是否重置手部动作
    private var isReset: Boolean = false

    /**
     * 机器人手部动作
     * 无角度动作
     *
     * @param noAngleHandMotion
     * @return
     */
    private fun doNoAngleMotion(noAngleHandMotion: NoAngleHandMotion): OperationResult? {
        // The payload is the Gson JSON of the bean, and the null second argument means no user
        // info is attached.
        return listener.sendCommandToMainService(
                Order(FuncConstant.HAND_MOTION_NO_ANGLE, 0, GsonUtil.objToJson(noAngleHandMotion)), null)
    }

    /**
     * 机器人手部动作
     * 相对定位
     *
     * @param relativeAngleHandMotion
     * @return
     */
    private fun doRelativeAngleMotion(relativeAngleHandMotion: RelativeAngleHandMotion): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_RELATIVE_ANGLE, 0,
                GsonUtil.objToJson(relativeAngleHandMotion)), null)
    }

    /**
     * 机器人手部动作
     * 绝对定位
     *
     * @param absoluteAngleHandMotion
     * @return
     */
    private fun doAbsoluteAngleMotion(
            absoluteAngleHandMotion: AbsoluteAngleHandMotion): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_ABSOLUTE_ANGLE, 0,
                GsonUtil.objToJson(absoluteAngleHandMotion)), null)
    }

    /**
     * 停止手部动作
     */
    fun doStopMotion(): OperationResult? {
        // Sends the fixed STOP_MOTION string as the payload instead of a JSON bean.
        return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_STOP, 0, STOP_MOTION), null)
    }

    /**
     * 重置手部动作
     */
    fun doResetMotion(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_RESET, 0, RESET_MOTION), null)
    }

    /**
     * 机器人手部动作
     * 组合动作
     *
     * @deprecated use [.doCombinationMotionReset] instead
     * @param combinationHandMotion
     * @return
     */
    @Deprecated("use doCombinationMotionReset() instead")
    fun doCombinationMotion(combinationHandMotion: CombinationFingerMotion): OperationResult? {
        // Unlike doCombinationMotionReset, this leaves isReset untouched, so a flag armed by an
        // earlier call can still trigger a reset later.
        return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_COMBINATION, 0,
                GsonUtil.objToJson(combinationHandMotion)), null)
    }

    /**
     * 机器人手部动作
     * 组合动作
     *
     * @param combinationHandMotion
     * @param isReset
     * @return
     */
    fun doCombinationMotionReset(combinationHandMotion: CombinationFingerMotion,
                                 isReset: Boolean): OperationResult? {
        // Overwrites any pending flag, so passing false cancels a reset that an earlier
        // combination call armed but that has not fired yet.
        this.isReset = isReset
        return listener.sendCommandToMainService(Order(FuncConstant.HAND_MOTION_COMBINATION, 0,
                GsonUtil.objToJson(combinationHandMotion)), null)
    }

    /**
     * 手部姿态返回
     *
     * @param handStopReturn
     */
    @Keep
    fun onHandStatus(handStopReturn: HandStopReturn) {
        // 两只手都离开状态1且之前有一只手处于状态1时，按需重置手部动作
        if (handStopReturn.left_hand_status.toInt() != 1 && handStopReturn.right_hand_status.toInt() != 1) {
            // Example: the previous statuses are left 1 and right 0, the new report is left 0 and
            // right 0, and isReset is true, so one doResetMotion is sent. If either hand is still
            // at 1, the else branch runs and no reset is sent.
            if ((preLeftHandStatus != null && preLeftHandStatus == 1) || (preRightHandStatus != null && preRightHandStatus == 1)) {
                if (isReset) {
                    // Cleared before resetting, so later reports without a new combination call do
                    // not reset again.
                    isReset = false
                    doResetMotion()
                }
            }
            // Both branches store the new statuses, so the previous values always match the latest
            // report.
            this.preLeftHandStatus = handStopReturn.left_hand_status.toInt()
            this.preRightHandStatus = handStopReturn.right_hand_status.toInt()
        } else {
            this.preLeftHandStatus = handStopReturn.left_hand_status.toInt()
            this.preRightHandStatus = handStopReturn.right_hand_status.toInt()
        }
    }

    /**
     * Fixed payload strings for the stop and reset orders, private to this class.
     */
    companion object {
        private val STOP_MOTION = "0"
        private val RESET_MOTION = "4"
    }
}
