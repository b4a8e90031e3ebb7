/*
 * Holds one absolute-angle finger command: the hand in part, a finger or the wrist in direction, a
 * start or stop action, and speed and angle each stored as a high and a low byte. The constructor
 * fixes mode at 3 and splits speed and angle through ConvertUtils.integerToByteArray. setAngle and
 * setSpeed repeat that split later, so each byte pair always matches the last value given. The
 * companion holds the byte codes for hands, fingers and actions.
 */
package com.veldevel.opensdk.function.beans.finger

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * 绝对角度手指命令实体类
 */
class AbsoluteAngleFingerMotion {
    /**
     * 哪个手
     */
    var part: Byte = 0
    /**
     * 哪根手指
     */
    var direction: Byte = 0
    /**
     * 动作模式
     */
    val mode: Byte
    /**
     * 表示运动的状态，参考 [AbsoluteAngleFingerMotion.ACTION_STOP] [AbsoluteAngleFingerMotion.ACTION_START]
     */
    var action: Byte = 0
    /**
     * 速度值低位
     */
    var lsbSpeed: Byte = 0
    /**
     * 速度值高位
     */
    var msbSpeed: Byte = 0
    /**
     * 角度高位
     */
    var msbAngle: Byte = 0
    /**
     * 角度低位
     */
    var lsbAngle: Byte = 0

    /**
     * @param part 哪个手
     * @param direction 哪根手指
     * @param action 表示运动的状态，参考 [AbsoluteAngleFingerMotion.ACTION_STOP] [AbsoluteAngleFingerMotion.ACTION_START]
     * @param speed 手的速度
     * @param angle 手的角度
     */
    constructor(part: Byte, direction: Byte, action: Byte, speed: Int, angle: Int) {
        this.part = part
        this.direction = direction
        // mode is a val set only here, so every instance of this class carries 3; the other finger
        // command classes use 1, 2 and 6.
        mode = 3
        this.action = action
        // Element 0 of the two-byte array is kept as the high byte and element 1 as the low byte;
        // the same variable is reused for speed just below.
        var b = ConvertUtils.integerToByteArray(angle, 2)
        this.lsbAngle = b[1]
        this.msbAngle = b[0]
        b = ConvertUtils.integerToByteArray(speed, 2)
        this.lsbSpeed = b[1]
        this.msbSpeed = b[0]
    }

    /**
     * @param angle 设置绝对角度
     */
    fun setAngle(angle: Int) {
        // Replaces both angle bytes together, so msbAngle and lsbAngle never come from different
        // values; part, direction, action and the speed bytes are left as they are.
        val b = ConvertUtils.integerToByteArray(angle, 2)
        this.lsbAngle = b[1]
        this.msbAngle = b[0]
    }

    /**
     * @param speed 设置速度值
     */
    fun setSpeed(speed: Int) {
        // Same split as setAngle, applied to speed; the angle bytes stay untouched.
        val b = ConvertUtils.integerToByteArray(speed, 2)
        this.lsbSpeed = b[1]
        this.msbSpeed = b[0]
    }

    /**
     * PART_BOTH and DIRECTION_ALL address several joints in one command, and ACTION_STOP is 0
     * while ACTION_START is 1.
     */
    companion object {

        /**
         * 左手
         */
        @JvmField
        val PART_LEFT = 1.toByte()
        /**
         * 右手
         */
        @JvmField
        val PART_RIGHT = 2.toByte()
        /**
         * 双手
         */
        @JvmField
        val PART_BOTH = 3.toByte()
        /**
         * 大拇指
         */
        @JvmField
        val DIRECTION_THUMB = 1.toByte()
        /**
         * 食指
         */
        @JvmField
        val DIRECTION_INDEX_FINGER = 2.toByte()
        /**
         * 中指
         */
        @JvmField
        val DIRECTION_MIDDLE_FINGER = 3.toByte()
        /**
         * 无名指
         */
        @JvmField
        val DIRECTION_RING_FINGER = 4.toByte()
        /**
         * 小拇指
         */
        @JvmField
        val DIRECTION_LITTLE_FINGER = 5.toByte()
        /**
         * 手腕
         */
        @JvmField
        val DIRECTION_WRIST = 6.toByte()
        /**
         * 全部
         */
        @JvmField
        val DIRECTION_ALL = 7.toByte()

        /**
         * 停止
         */
        @JvmField
        val ACTION_STOP = 0.toByte()
        /**
         * 启动
         */
        @JvmField
        val ACTION_START = 1.toByte()
    }
}
