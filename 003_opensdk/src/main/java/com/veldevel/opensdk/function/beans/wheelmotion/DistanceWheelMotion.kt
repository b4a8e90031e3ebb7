package com.veldevel.opensdk.function.beans.wheelmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils

import kotlin.jvm.JvmField

/**
 * 用法:
 * 控制底盘的按距离运行类
 *
 */
class DistanceWheelMotion(action: Byte, speed: Int, distance: Int) {
    var action: Byte
    /**
     * Fixed mode byte for distance motion; action, speed and the distance bytes sit beside it.
     */
    val mode = 0x11.toByte()
    var speed: Byte
    var lsbDistance: Byte = 0
    var msbDistance: Byte = 0

    companion object {

        /**
         * [0，4]
         */
        @JvmField val ACTION_FORWARD_RUN: Byte = 0x01            //前进
        @JvmField val ACTION_BACK_RUN = 0x02.toByte()             //后退
        @JvmField val ACTION_LEFT_TRANSLATION = 0x07.toByte()     //左平移
        @JvmField val ACTION_RIGHT_TRANSLATION = 0x08.toByte()    //右平移

        /**
         * [1,2,3,4]
         */
        @JvmField val ACTION_LEFT_FORWARD_RUN = 0x03.toByte()     //左前进
        @JvmField val ACTION_RIGHT_FORWARD_RUN = 0x05.toByte()    //右前进
        @JvmField val ACTION_LEFT_BACK_RUN = 0x04.toByte()        //左后退
        @JvmField val ACTION_RIGHT_BACK_RUN = 0x06.toByte()       //右后退

        /**
         * [5以上]
         */
        @JvmField val ACTION_STOP_RUN: Byte = 0x00               //停止运动
    }

    init {
        this.action = action
        // Only the low 8 bits of speed are kept; larger values wrap.
        this.speed = speed.toByte()
        // Distance is split into two bytes; element 1 goes to the low byte and element 0 to the
        // high byte, so the array is read high byte first.
        val byteArr = ConvertUtils.integerToByteArray(distance, 2)
        lsbDistance = byteArr[1]
        msbDistance = byteArr[0]
    }

}
