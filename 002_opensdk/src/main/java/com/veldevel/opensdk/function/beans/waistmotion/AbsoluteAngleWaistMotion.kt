package com.veldevel.opensdk.function.beans.waistmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils.integerToByteArray

/**
 * Waist motion to an absolute angle
 * 腰部绝对角度的运动
 */
class AbsoluteAngleWaistMotion(action: Byte, speed: Int, angle: Int) {
    /**
     * The operation of the waist
     * 腰部的操作
     */
    var action: Byte

    //Without Angle / Relative Angle / Absolute Angle
    //0x01 / 0x02 / 0x03
    //无角度 / 相对角度 / 绝对角度
    val mode: Byte

    /**
     * angle of waist·
     * The low byte
     * 腰部的角度
     * 角度的低位
     */
    var lsbAngle: Byte

    /**
     *  angle of waist·
     * The high position of the angle
     * 腰部的角度
     * 角度的高位
     */
    var msbAngle: Byte

    /**
     * Speed low byte
     * 速度的低位
     */
    var lsbSpeed: Byte

    /**
     * speed high byte·
     * 速度的高位
     */
    var msbSpeed: Byte

    /**
     * Set angle value
     * 设定角度值
     *
     * @param angle
     */
    fun setAngle(angle: Int) {
        // Here the low byte is assigned first, unlike in the head classes. The mapping is still
        // index 1 to lsbAngle and index 0 to msbAngle.
        val byteArr = integerToByteArray(angle, 2)
        lsbAngle = byteArr[1]
        msbAngle = byteArr[0]
    }

    /**
     * Set speed value
     * 设定速度值
     *
     * @param speed
     */
    fun setSpeed(speed: Int) {
        // Index 1 of the two-byte array goes to lsbSpeed and index 0 goes to msbSpeed.
        val byteArrSpeed = integerToByteArray(speed, 2)
        lsbSpeed = byteArrSpeed[1]
        msbSpeed = byteArrSpeed[0]
    }

    /**
     * The waist has no direction field. The action byte alone starts or stops the motion.
     */
    companion object {
        /**
         * Stop movement
         * 停止运动
         */
        @JvmField
        val ACTION_STOP = 0x00.toByte()

        /**
         * Start moving
         * 开始运动
         */
        @JvmField
        val ACTION_START = 0x01.toByte()
    }

    /**
     * The mode is fixed at 0x03 (absolute angle). Angle and speed are encoded the same way as in
     * setAngle and setSpeed.
     */
    init {
        this.action = action
        mode = 0x03
        var byteArr = integerToByteArray(angle, 2)
        lsbAngle = byteArr[1]
        msbAngle = byteArr[0]
        val byteArrSpeed = integerToByteArray(speed, 2)
        lsbSpeed = byteArrSpeed[1]
        msbSpeed = byteArrSpeed[0]
    }
}
