/*
 * Holds the fields of a distance-based wheel command: the fixed mode byte 0x11, an action code,
 * and speed and distance each split into a high and a low byte. Everything is computed once in
 * init from the constructor arguments, though the public vars can still be overwritten afterwards.
 */
package com.veldevel.opensdk.function.beans.wheelmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * 按照距离运动bean类
 */
class DistanceWheelMotion(action: Byte, speed: Int, distance: Int) {
    //模式
    val mode = 0x11.toByte()
    //动作
    var action: Byte = 0
    //速度
    var speed: Byte = 0
    //速度低位
    var lsbSpeed: Byte = 0
    //速度高位
    var msbSpeed: Byte = 0
    //距离低位
    var lsbDistance: Byte = 0
    //距离高位
    var msbDistance: Byte = 0

    init {
        this.action = action
        // toByte keeps only the low 8 bits, so a speed of 300 is stored here as 44; of the
        // two-element array, element 0 goes to the high byte and element 1 to the low byte.
        this.speed = speed.toByte()
        val byteArrSpeed = ConvertUtils.integerToByteArray(speed, 2)
        this.lsbSpeed = byteArrSpeed[1]
        this.msbSpeed = byteArrSpeed[0]
        val byteArr = ConvertUtils.integerToByteArray(distance, 2)
        this.lsbDistance = byteArr[1]
        this.msbDistance = byteArr[0]
    }

    /**
     * Action codes for this mode; their numbering differs from NoAngleWheelMotion, e.g. left
     * translation is 0x07 here.
     */
    companion object {

        //前进
        @JvmField
        val ACTION_FORWARD_RUN = 0x01.toByte()
        //后退
        @JvmField
        val ACTION_BACK_RUN = 0x02.toByte()
        //向左平移
        @JvmField
        val ACTION_LEFT_TRANSLATION = 0x07.toByte()
        //向右平移
        @JvmField
        val ACTION_RIGHT_TRANSLATION = 0x08.toByte()
        //左前行
        @JvmField
        val ACTION_LEFT_FORWARD_RUN = 0x03.toByte()
        //右前行
        @JvmField
        val ACTION_RIGHT_FORWARD_RUN = 0x05.toByte()
        //左后行
        @JvmField
        val ACTION_LEFT_BACK_RUN = 0x04.toByte()
        //右后行
        @JvmField
        val ACTION_RIGHT_BACK_RUN = 0x06.toByte()
        //停止
        @JvmField
        val ACTION_STOP_RUN = 0x00.toByte()
    }
}
