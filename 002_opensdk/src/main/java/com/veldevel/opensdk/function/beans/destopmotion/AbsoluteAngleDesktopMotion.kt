package com.veldevel.opensdk.function.beans.destopmotion

/**
 * 桌面运动绝对角度的实体类
 */
class AbsoluteAngleDesktopMotion {
    /**
     * 水平旋转角度速度值
     */
    var horizontalTurnSpeed: Short = 0
    /**
     * 水平旋转角度（-170 ~ 170）
     */
    var horizontalDegree: Short = 0
    /**
     * 前后运动角度（0 ~ 30）
     */
    var forwardDegree: Short = 0
    /**
     * 前后运动角度速度值
     */
    var forwardSpeed: Short = 0
    /**
     * 垂直速度值
     */
    var verticalSpeed: Short = 0
    /**
     * 垂直角度(-15 ~ 30)
     */
    var verticalDegree: Short = 0
    /**
     * 截面角度速度值
     */
    var rollSpeed: Short = 0
    /**
     * 截面角度(-180 ~ 180)
     */
    var rollDegree: Short = 0

}
