package com.veldevel.opensdk.function.beans.waistmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils.integerToByteArray

/**
 * The waist does not have an angle of motion
 * 腰部的无角度的运动
 */
class NoAngleWaistMotion(action: Byte, speed: Int) {
    /**
     * Control movement
     * 控制腰部转动
     */
    var action: Byte

    //Without Angle / Relative Angle / Absolute Angle
    //0x01 / 0x02 / 0x03
    //无角度 / 相对角度 / 绝对角度
    val mode: Byte

    /**
     * Speed low byte
     * 速度的低位
     */
    var lsbSpeed: Byte

    /**
     * Speed high byte·
     * 速度的高位
     */
    var msbSpeed: Byte

    /**
     * Set speed value
     * 设定速度值
     */
    fun setSpeed(speed: Int) {
        // Only the low 16 bits of the speed survive the split into msbSpeed and lsbSpeed.
        val byteArrSpeed = integerToByteArray(speed, 2)
        lsbSpeed = byteArrSpeed[1]
        msbSpeed = byteArrSpeed[0]
    }

    /**
     * In this class 0x01 means backward and 0x02 means forward.
     */
    companion object {
        /**
         * Stop moving
         * 停止运动
         */
        @JvmField
        val ACTION_STOP = 0x00.toByte()

        /**
         * Moving backward
         * 向后运动
         */
        @JvmField
        val ACTION_BACK = 0x01.toByte()

        /**
         * Forward state
         * 向前的状态
         */
        @JvmField
        val ACTION_FRONT = 0x02.toByte()
    }

    /**
     * Mode 0x01 means no angle, so only action and speed are sent.
     */
    init {
        this.action = action
        mode = 0x01
        val byteArrSpeed = integerToByteArray(speed, 2)
        lsbSpeed = byteArrSpeed[1]
        msbSpeed = byteArrSpeed[0]
    }
}
