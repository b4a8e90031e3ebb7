package com.veldevel.opensdk.function.beans.headmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils.integerToByteArray

/**
 * This motion has no angle field and its mode is fixed at 0x01. Only direction, action and speed
 * are carried.
 */
class DNoAngleHeadMotion(direction: Byte, action: Byte, speed: Int) {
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
     * Speed highest Bit
     * 速度最高位
     */
    var msbSpeed: Byte

    /**
     * Speed lowest Bit
     * 速度最低位
     */
    var lsbSpeed: Byte

    /**
     * Set speed value
     * 设定速度值
     */
    fun setSpeed(speed: Int) {
        // Index 0 of the two-byte array is the high byte, so it goes to msbSpeed and index 1 goes
        // to lsbSpeed.
        val byteArrSpeed = integerToByteArray(speed, 2)
        msbSpeed = byteArrSpeed[0]
        lsbSpeed = byteArrSpeed[1]
    }

    /**
     * ACTION_UP and ACTION_LEFT share 0x01, and ACTION_DOWN and ACTION_RIGHT share 0x02. Which one
     * is meant depends only on the direction byte.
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
        // The direction is not checked against the DIRECTION constants, so any byte is stored as
        // given.
        this.direction = direction
        this.action = action
        // Mode 0x01 is the no-angle mode listed in the comment on the mode field.
        mode = 0x01
        val byteArrSpeed = integerToByteArray(speed, 2)
        lsbSpeed = byteArrSpeed[1]
        msbSpeed = byteArrSpeed[0]
    }
}
