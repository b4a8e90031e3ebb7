/*
 * Turns wheel motion requests into main-service commands and passes wheel status back to the app.
 * Each do method serialises its motion object to JSON with GsonUtil. It sends that JSON as the
 * payload of an Order with its own FuncConstant code, a second field of 0 and no user info, and
 * returns whatever OperationResult the listener gives back. The status callback is marked @Keep so
 * code shrinking leaves it in place.
 */
package com.veldevel.opensdk.function.unit

import androidx.annotation.Keep
import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.wheelmotion.DistanceWheelMotion
import com.veldevel.opensdk.function.beans.wheelmotion.NoAngleWheelMotion
import com.veldevel.opensdk.function.beans.wheelmotion.RelativeAngleWheelMotion
import com.veldevel.opensdk.utils.GsonUtil

/**
 * 机器人底盘（轮子）运动管理类
 */
class WheelMotionManager(internal var listener: BindBaseInterface) : BaseManager {

    var wheelMotionListener: WheelMotionListener? = null

    /**
     * 底盘无角度运动（按方向与时间）
     */
    fun doNoAngleMotion(noAngleWheelMotion: NoAngleWheelMotion): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.WHEEL_MOTION_NO_ANGLE, 0, GsonUtil.objToJson(noAngleWheelMotion)), null)
    }

    /**
     * 底盘相对角度运动
     */
    fun doRelativeAngleMotion(relativeAngleWheelMotion: RelativeAngleWheelMotion): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.WHEEL_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleWheelMotion)), null)
    }

    /**
     * 底盘按距离运动
     */
    fun doDistanceMotion(distanceWheelMotion: DistanceWheelMotion): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.WHEEL_MOTION_DISTANCE, 0, GsonUtil.objToJson(distanceWheelMotion)), null)
    }

    /**
     * 底盘运动状态回调
     */
    @Keep
    fun onWheelStatus(status: String) {
        // While no listener is set, the status string is dropped.
        wheelMotionListener?.onWheelStatus(status)
    }

    interface WheelMotionListener {
        /**
         * @param status 主服务返回的底盘运动状态
         */
        fun onWheelStatus(status: String)
    }
}
