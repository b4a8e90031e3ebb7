package com.veldevel.opensdk.function.beans.wing

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * Absolute Angle Action activity class
 * True Angle action (mode 3)
 */
class AbsoluteAngleWingMotion(part: Byte, speed: Int, angle: Int) {


    /**
     * Action part
     */
    var part: Byte

    /**
     * Mode, fixed
     */
    val mode: Byte

    /**
     * speed
     */
    var speed: Byte = 0
    /**
     * The angle is stored split into two bytes, low byte here and high byte below. Both are
     * rewritten together by init and setAngle.
     */
    var lsbAngle: Byte = 0
    var msbAngle: Byte = 0

    init {
        // The mode is fixed at 0x03, unlike 0x01 for NoAngleWingMotion and 0x02 for
        // RelativeAngleWingMotion.
        this.mode = 0x03
        this.part = part
        // toByte keeps the low 8 bits, so 200 becomes -56 and 256 becomes 0.
        this.speed = speed.toByte()
        // integerToByteArray puts the high byte at index 0 and the low byte at index 1. So angle
        // 300 (0x012C) gives msbAngle 0x01 and lsbAngle 0x2C.
        var byteArr = ConvertUtils.integerToByteArray(angle, 2)
        lsbAngle = byteArr[1]
        msbAngle = byteArr[0]
    }

    /**
     * Update angle
     * @param angle
     */
    fun setAngle(angle: Int) {
        // This recomputes both angle bytes from scratch, so no earlier value is kept.
        val byteArr = ConvertUtils.integerToByteArray(angle, 2)
        lsbAngle = byteArr[1]
        msbAngle = byteArr[0]
    }

    /**
     * PART_BOTH is 0x0A here but 0x03 in the other wing classes.
     */
    companion object {
        /**
         * Left hand

         */
        @JvmField
        val PART_LEFT: Byte = 0x01
        /**
         * Right hand

         */
        @JvmField
        val PART_RIGHT: Byte = 0x02
        /**
         * Both hands

         */
        @JvmField
        val PART_BOTH: Byte = 0x0A
    }
}
