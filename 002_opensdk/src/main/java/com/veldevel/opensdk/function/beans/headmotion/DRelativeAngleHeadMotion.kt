package com.veldevel.opensdk.function.beans.headmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils.integerToByteArray

/**
 * This has the same layout as the absolute-angle head motion, but its mode is 0x02, so the angle
 * is taken as relative to the current position.
 */
class DRelativeAngleHeadMotion(direction: Byte, action: Byte, speed: Int, angle: Int) {
    /**
     * Control direction
     * 控制方向
     */
    var direction: Byte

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
     *Relative angle low byte
     * 相对角度      低位
     */
    var lsbAngle: Byte

    /**
     * Relative angle high byte
     * 相对角度   高位
     */
    var msbAngle: Byte

    /**
     * speed low byte
     * 速度
     * 低位
     */
    var lsbSpeed: Byte

    /**
     * speed high byte
     * 速度高位
     */
    var msbSpeed: Byte

    /**
     * Set angle value
     * 设定角度值
     * @param angle
     * The angle value of the neck level
     * 颈部水平的角度值
     * The angle value of the cervical vertical
     * 颈部垂直的角度值
     * Angle value of the head level
     * 头部水平的角度值

     */
    fun setAngle(angle: Int) {
        // Index 0 of the two-byte array is the high byte. A relative angle outside 16 bits loses
        // its upper bits here.
        val byteArr = integerToByteArray(angle, 2)
        msbAngle = byteArr[0]
        lsbAngle = byteArr[1]
    }

    /**
     * Set speed value
     * 设定速度值
     * @param speed
     */
    fun setSpeed(speed: Int) {
        // Speed is stored high byte first, like the angle. The bytes go into separate fields, not
        // one Int.
        val byteArrSpeed = integerToByteArray(speed, 2)
        msbSpeed = byteArrSpeed[0]
        lsbSpeed = byteArrSpeed[1]
    }

    /**
     * The action values repeat between pairs: 0x01 is up or left and 0x02 is down or right. The
     * direction decides which meaning applies.
     */
    companion object {
        /**
         * Neck direction
         * 脖子方向
         */
        @JvmField
        val DIRECTION_NECK = 0x01.toByte()

        /**
         * The head is vertical, and the neck is horizontal
         * 头为垂直，脖子为水平
         */
        @JvmField
        val DIRECTION_HEAD_VERTICAL = 0x02.toByte()

        /**
         * The head is horizontal, and the neck is vertical
         * 头为水平，脖子为垂直
         */
        @JvmField
        val DIRECTION_HEAD_HORIZONTAL = 0x03.toByte()

        /**
         * Stop moving
         * 停止运动
         */
        @JvmField
        val ACTION_STOP = 0x00.toByte()

        /**
         * Moving up
         * 向上运动
         */
        @JvmField
        val ACTION_UP = 0x01.toByte()

        /**
         * Moving left
         * 向左运动
         */
        @JvmField
        val ACTION_LEFT = 0x01.toByte()

        /**
         * Moving down
         * 向下运动
         */
        @JvmField
        val ACTION_DOWN = 0x02.toByte()

        /**
         * Moving right
         * 向右运动
         */
        @JvmField
        val ACTION_RIGHT = 0x02.toByte()
    }

    // DIRECTION_NECK / DIRECTION_HEAD_VERTICAL / DIRECTION_HEAD_HORIZONTAL
    init {
        // Neither direction nor action is checked. Any byte given is stored as is.
        this.direction = direction
        this.action = action
        // Mode 0x02 marks relative angle and is fixed for the life of the object.
        mode = 0x02
        // The angle is split before the speed, but the order has no effect because the two byte
        // pairs are independent.
        val byteArr = integerToByteArray(angle, 2)
        lsbAngle = byteArr[1]
        msbAngle = byteArr[0]
        val byteArrSpeed = integerToByteArray(speed, 2)
        lsbSpeed = byteArrSpeed[1]
        msbSpeed = byteArrSpeed[0]
    }
}
