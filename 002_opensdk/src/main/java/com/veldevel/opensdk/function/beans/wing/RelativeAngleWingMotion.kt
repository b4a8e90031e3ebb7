/*
 * Holds a mode-2 wing movement: the part, the direction, the speed and a target angle split into
 * two bytes. The constructor and setAngle convert the angle the same way, through
 * ConvertUtils.integerToByteArray(angle, 2). Element 0 of that array goes to msbAngle and element
 * 1 goes to lsbAngle. This class's PART_BOTH is 0x03, the same as in NoAngleWingMotion but not
 * AbsoluteAngleWingMotion's 0x0A.
 */
package com.veldevel.opensdk.function.beans.wing

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * Relative Angle Action
 * Angle action (mode 2)
 */
class RelativeAngleWingMotion(part: Byte, speed: Int, action: Byte, angle: Int) {


    /**
     * Action part
     */
    var part: Byte
    /**
     * action mode
     */
    var action: Byte

    /**
     * Mode, fixed
     */
    val mode: Byte
    /**
     * speed
     */
    var speed: Byte = 0
    var lsbAngle: Byte = 0
    var msbAngle: Byte = 0

    init {
        this.mode = 0x02
        this.part = part
        this.action = action
        // toByte keeps only the low 8 bits, so a speed of 300 (0x12C) is stored as 44 (0x2C).
        this.speed = speed.toByte()
        val byteArr = ConvertUtils.integerToByteArray(angle, 2)
        lsbAngle = byteArr[1]
        msbAngle = byteArr[0]
    }

    /**
     * Update angle
     * @param angle
     */
    fun setAngle(angle: Int) {
        val byteArr = ConvertUtils.integerToByteArray(angle, 2)
        lsbAngle = byteArr[1]
        msbAngle = byteArr[0]
    }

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
        val PART_BOTH: Byte = 0x03

        /**
         * raise
         */
        @JvmField
        val ACTION_UP: Byte = 0x01
        /**
         * fall down
         */
        @JvmField
        val ACTION_DOWN: Byte = 0x02
    }
}
