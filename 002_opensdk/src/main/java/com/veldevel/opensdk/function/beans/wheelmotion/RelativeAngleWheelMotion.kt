/*
 * Holds a relative-angle rotation command for the chassis: the fixed mode byte 0x02, a turn
 * action, and speed and angle each split into high and low bytes, all set once in init.
 */
package com.veldevel.opensdk.function.beans.wheelmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * 底盘相对轴旋转运动bean类
 */
class RelativeAngleWheelMotion(action: Byte, speed: Int, angle: Int) {
    //模式
    val mode = 0x02.toByte()
    //动作
    var action: Byte = 0
    //速度
    var speed: Byte = 0
    //速度低位
    var lsbSpeed: Byte = 0
    //速度高位
    var msbSpeed: Byte = 0
    //角度低位
    var lsbAngle: Byte = 0
    //角度高位
    var msbAngle: Byte = 0

    init {
        this.action = action
        this.speed = speed.toByte()
        val byteArrSpeed = ConvertUtils.integerToByteArray(speed, 2)
        this.lsbSpeed = byteArrSpeed[1]
        this.msbSpeed = byteArrSpeed[0]
        // Angle uses the same layout as speed, with array element 0 as the high byte and element 1
        // as the low byte.
        val byteArr = ConvertUtils.integerToByteArray(angle, 2)
        this.lsbAngle = byteArr[1]
        this.msbAngle = byteArr[0]
    }

    /**
     * The TURN_* values are the action codes defined here for this mode, with 0x00 meaning stop.
     */
    companion object {

        //向左转
        @JvmField
        val TURN_LEFT = 0x01.toByte()
        //向右转
        @JvmField
        val TURN_RIGHT = 0x02.toByte()
        //停止
        @JvmField
        val TURN_STOP = 0x00.toByte()
    }
}
