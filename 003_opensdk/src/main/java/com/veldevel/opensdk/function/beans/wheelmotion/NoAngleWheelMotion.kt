package com.veldevel.opensdk.function.beans.wheelmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils

import kotlin.jvm.JvmField

/**
 * 用法:
 * 控制底盘一直运行类
 */
class NoAngleWheelMotion {
    var action: Byte = 0
    var speed: Byte = 0
    val mode = 0x01.toByte()
    var lsbDuration: Byte = 0
    var msbDuration: Byte = 0
    var durationMode: Byte = 0
        private set

    companion object {
        @JvmField val ACTION_FORWARD_RUN: Byte = 0x01            //前进
        @JvmField val ACTION_BACK_RUN = 0x02.toByte()             //后退
        @JvmField val ACTION_LEFT_CIRCLE = 0x03.toByte()          //左旋
        @JvmField val ACTION_RIGHT_CIRCLE = 0x04.toByte()         //右旋
        @JvmField val ACTION_LEFT_FORWARD_RUN = 0x05.toByte()     //左前进
        @JvmField val ACTION_RIGHT_FORWARD_RUN = 0x06.toByte()    //右前进
        @JvmField val ACTION_LEFT_BACK_RUN = 0x07.toByte()        //左后退
        @JvmField val ACTION_RIGHT_BACK_RUN = 0x08.toByte()       //右后退


        @JvmField val ACTION_TURN_LEFT = 0x0C.toByte()            //指向左转
        @JvmField val ACTION_TURN_RIGHT = 0x0D.toByte()           //指向右转

        /**
         * Stop turning is 0xF0, which is kept apart from ACTION_STOP_RUN (0x00).
         */
        @JvmField val ACTION_STOP_TURN = 0xF0.toByte()            // 停止转向
        @JvmField val ACTION_STOP_RUN: Byte = 0x00               //停止运动
    }

    /**
     * 构造NoAngleWheelMotion
     * @param action 运动方向
     * @param speed 运动速度 1-4
     * @param duration 持续运动时间 0为一直运动 单位: 毫秒
     */
    constructor(action: Byte, speed: Int, duration: Int) {
        this.action = action
        this.speed = speed.toByte()
        // Zero or negative duration means run until stopped, so the duration bytes are left as
        // they are and only durationMode is cleared.
        if (duration > 0) {
            // Duration is split into two bytes, high byte at index 0 and low byte at index 1.
            val byteArr = ConvertUtils.integerToByteArray(duration, 2)
            lsbDuration = byteArr[1]
            msbDuration = byteArr[0]
            durationMode = 0x01
        } else {
            durationMode = 0x00
        }
    }

    /**
     * 构造NoAngleWheelMotion
     * @param action 运动方向
     * @param speed 运动速度 1-4
     */
    constructor(action: Byte, speed: Byte) {
        this.action = action
        this.speed = speed
        // This constructor never sets a duration, so the motion runs until stopped unless
        // setDuration is called later.
        durationMode = 0x00
    }

    /**
     * 设置持续运动时间 0为一直运动
     */
    fun setDuration(duration: Int) {
        // Same rule as the constructor: a duration above zero sets mode 0x01, anything else sets
        // 0x00 and keeps the old duration bytes.
        if (duration > 0) {
            val byteArr = ConvertUtils.integerToByteArray(duration, 2)
            lsbDuration = byteArr[1]
            msbDuration = byteArr[0]
            durationMode = 0x01
        } else
            durationMode = 0x00
    }
}
