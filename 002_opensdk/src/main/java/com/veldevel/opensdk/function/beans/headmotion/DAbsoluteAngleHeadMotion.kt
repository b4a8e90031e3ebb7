package com.veldevel.opensdk.function.beans.headmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils.integerToByteArray

/**
 * Veldevel Moving control instructions
 * 运动控制指令
 */
class DAbsoluteAngleHeadMotion(direction: Byte, action: Byte, speed: Int, angle: Int) {
    /**
     * Control direction
     * 运动方向
     */
    var direction: Byte

    /**
     * Operation
     * 操作
     */
    var action: Byte

    //Without Angle / Relative Angle / Absolute Angle
    //0x01 / 0x02 / 0x03
    //无角度 / 相对角度 / 绝对角度
    val mode: Byte

    /**
     * The low byte of the angle
     * 角度的低位
     */
    var lsbAngle: Byte

    /**
     * The high byte of the angle
     * 角度的高位
     */
    var msbAngle: Byte

    /**
     * The low byte of the speed
     * 速度的低位
     */
    var lsbSpeed: Byte

    /**
     * The high byte of the speed
     * 速度的高位
     */
    var msbSpeed: Byte

    /**
     * Set angle value
     * 设定角度值
     *
     * @param angle
     * The angle value of the neck level
     * 颈部水平的角度值
     * The angle value of the cervical vertical
     * 颈部垂直的角度值
     * Angle value of the head level
     * 头部水平的角度值
     */
    fun setAngle(angle: Int) {
        // integerToByteArray with length 2 gives the high byte at index 0 and the low byte at
        // index 1, so index 0 goes to msbAngle. Only the low 16 bits of the angle are kept this
        // way.
        val byteArr = integerToByteArray(angle, 2)
        msbAngle = byteArr[0]
        lsbAngle = byteArr[1]
    }

    /**
     * Set speed value
     * 设定速度值
     *
     * @param speed
     */
    fun setSpeed(speed: Int) {
        // The speed is split the same way as the angle: index 0 is the high byte and index 1 is
        // the low byte.
        val byteArrSpeed = integerToByteArray(speed, 2)
        msbSpeed = byteArrSpeed[0]
        lsbSpeed = byteArrSpeed[1]
    }

    /**
     * DIRECTION_HEAD_VERTICAL and DIRECTION_HEAD_HORIZONTAL mean different axes for the head and
     * for the neck, so the same byte value names two motions.
     */
    companion object {
        /**
         * Neck direction
         * 颈部方向
         */
        @JvmField
        val DIRECTION_NECK = 0x01.toByte()

        /**
         * If it is a head, it is vertical. If it is a neck, it is level.
         */
        @JvmField
        val DIRECTION_HEAD_VERTICAL = 0x02.toByte()

        /**
         * If it is a head, it is horizontal. If it is a neck, it is vertical.
         * 若是头部，则表示水平，若是颈部则表示垂直。
         */
        @JvmField
        val DIRECTION_HEAD_HORIZONTAL = 0x03.toByte()

        /**
         * Stopped action
         * 停止动作
         */
        @JvmField
        val ACTION_STOP = 0x00.toByte()

        /**
         * Start action
         * 开始动作
         */
        @JvmField
        val ACTION_START = 0x01.toByte()
    }

    /**
     * The mode is fixed at 0x03 (absolute angle) and has no setter. Only direction, action, angle
     * and speed can change after construction.
     */
    init {
        this.direction = direction
        this.action = action
        mode = 0x03
        // This is the same byte split as setAngle. Keep the two in step, or a constructed object
        // and a later setAngle call would encode the same angle differently.
        var byteArr = integerToByteArray(angle, 2)
        lsbAngle = byteArr[1]
        msbAngle = byteArr[0]
        val byteArrSpeed = integerToByteArray(speed, 2)
        lsbSpeed = byteArrSpeed[1]
        msbSpeed = byteArrSpeed[0]
    }
}
