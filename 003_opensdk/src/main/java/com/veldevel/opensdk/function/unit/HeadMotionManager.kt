package com.veldevel.opensdk.function.unit

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.headmotion.AbsoluteAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.LocateAbsoluteAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.LocateRelativeAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.RelativeAngleHeadMotion
import com.veldevel.opensdk.utils.GsonUtil

/**
 * 机器人头部相关管理类，实现动作相关操作
 */
@SuppressWarnings("unused")
class HeadMotionManager(listener: BindBaseInterface) : BaseManager{

    internal var listener: BindBaseInterface = listener

    /**
     * 头部相对角度运动，通过发送相对动作进行相对角度运动控制
     *
     * @param relativeAngleHeadMotion 头部水平角度和垂直角度的表达对象
     * @return 操作结果
     */
    fun doRelativeAngleMotion(relativeAngleHeadMotion: RelativeAngleHeadMotion): OperationResult? {
        // The motion object is serialized to JSON with GsonUtil and carried as the order's string
        // payload; the integer argument is always 0 and no UserInfo is attached.
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_RELATIVE_ANGLE, 0, GsonUtil.objToJson(relativeAngleHeadMotion)), null)
    }

    /**
     * 头部绝对角度运动，通过发送绝对动作进行绝对角度运动控制
     *
     * @param absoluteAngleHeadMotion 头部水平角度和垂直角度的表达对象
     * @return 操作结果
     */
    fun doAbsoluteAngleMotion(absoluteAngleHeadMotion: AbsoluteAngleHeadMotion): OperationResult? {
        // Same shape as the relative motion: only the command constant differs, so the main
        // service decides relative or absolute from FuncConstant alone.
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(absoluteAngleHeadMotion)), null)
    }

    /**
     * 头部水平方向回中锁定，发左右回中锁定指令
     *
     * @return 操作结果
     */
    fun dohorizontalCenterLockMotion(): OperationResult? {
        // Centre lock takes no parameters, so the payload is an empty string rather than JSON.
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_CENTER_LOCK, 0, ""), null)
    }

    /**
     * 绝对位置角度定位
     *
     * @param locateAbsoluteAngleHeadMotion 位置角度
     * @return 操作结果
     */
    fun doAbsoluteLocateMotion(locateAbsoluteAngleHeadMotion: LocateAbsoluteAngleHeadMotion): OperationResult? {
        // Locate commands reuse the JSON payload convention; changing the bean's field names
        // changes the JSON the main service receives.
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_LOCATE_ABSOLUTE_ANGLE, 0, GsonUtil.objToJson(locateAbsoluteAngleHeadMotion)), null)
    }

    /**
     * 相对位置的角度定位
     *
     * @param locateRelativeAngleHeadMotion 位置角度
     * @return 操作结果
     */
    fun doRelativeLocateMotion(locateRelativeAngleHeadMotion: LocateRelativeAngleHeadMotion): OperationResult? {
        // The result comes straight from the listener and may be null.
        return listener.sendCommandToMainService(Order(FuncConstant.HEAD_MOTION_LOCATE_RELATIVE_ANGLE, 0, GsonUtil.objToJson(locateRelativeAngleHeadMotion)), null)
    }

}
