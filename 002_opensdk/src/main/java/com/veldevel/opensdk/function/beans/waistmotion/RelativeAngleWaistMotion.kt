package com.veldevel.opensdk.function.beans.waistmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils.integerToByteArray

/**
 * Encapsulated relative angle motion
 * 封装相对角度的运动
 */
class RelativeAngleWaistMotion(action: Byte, speed: Int, angle: Int) {
    /**
     * Control movement
     * 控制动作
     */
    var action: Byte

     //Without Angle / Relative Angle / Absolute Angle
    //0x01 / 0x02 / 0x03
     //无角度 / 相对角度 / 绝对角度
    val mode: Byte

    /**
     * The low byte of the angle of waist
     * 腰部的相对角度的低位
     */
    var lsbAngle: Byte

    /**
     * The angle of waist
     * High digits of rotation angle
     * 腰部旋转角度的高位
     */
    var msbAngle: Byte

    /**
     * Speed low byte
     * 速度低位
     */
    var lsbSpeed: Byte

    /**
     * Speed high byte
     * 速度高位
     */
    var msbSpeed: Byte

    /**
     * Set angle value
     * 设定角度值
     *
     * @param angle
     * Rotate angle
     * 旋转角度
     */
    fun setAngle(angle: Int) {
        // The angle is split high byte at index 0 and low byte at index 1, the same as in the
        // constructor.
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
        // The speed bytes follow the same index order as the angle bytes.
        val byteArrSpeed = integerToByteArray(speed, 2)
        lsbSpeed = byteArrSpeed[1]
        msbSpeed = byteArrSpeed[0]
    }

    /**
     * This class uses the same action values as the no-angle waist motion: 0x01 is backward and
     * 0x02 is forward.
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
         * Moving forward
         * 向前运动
         */
        @JvmField
        val ACTION_FRONT = 0x02.toByte()
    }

    /**
     * Mode 0x02 marks relative angle. It is fixed here and cannot be changed later.
     */
    init {
        this.action = action
        mode = 0x02
        val byteArr = integerToByteArray(angle, 2)
        lsbAngle = byteArr[1]
        msbAngle = byteArr[0]
        val byteArrSpeed = integerToByteArray(speed, 2)
        lsbSpeed = byteArrSpeed[1]
        msbSpeed = byteArrSpeed[0]
    }
}
