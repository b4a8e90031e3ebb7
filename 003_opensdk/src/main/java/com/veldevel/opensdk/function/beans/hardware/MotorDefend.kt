package com.veldevel.opensdk.function.beans.hardware

/**
 * Define robot motor protection here
 */
class MotorDefend(part: Byte, isOpen: Byte) {

    /**
     * Motor part
     */
    var part: Byte
    /**
     * Whether protection is open
     */
    var isOpen: Byte

    /**
     * Both values are stored as given with no range check. The intended values are the PART_*
     * constants and CLOSE or OPEN.
     */
    init {
        this.part = part
        this.isOpen = isOpen
    }

    /**
     * Part codes 0x01 to 0x03 are head codes, 0x11 to 0x13 are hand codes and 0x21 is the wheel.
     * These are the same codes MotorLock uses.
     */
    companion object {
        /**
         * Head

         */
        @JvmField
        val PART_HEAD: Byte = 0x01
        /**
         * Neck

         */
        @JvmField
        val PART_NECK: Byte = 0x02
        /**
         * Head and Neck

         */
        @JvmField
        val PART_HEAD_AND_NECK: Byte = 0x03
        /**
         * left hand

         */
        @JvmField
        val PART_LEFT_HAND: Byte = 0x11
        /**
         * right hand

         */
        @JvmField
        val PART_RIGHT_HAND: Byte = 0x12
        /**
         * Both hands

         */
        @JvmField
        val PART_BOTH_HAND: Byte = 0x13
        /**
         * wheel

         */
        @JvmField
        val PART_WHEEL: Byte = 0x21
        /**
         * Close

         */
        @JvmField
        val CLOSE: Byte = 0x00
        /**
         * turn on, open

         */
        @JvmField
        val OPEN: Byte = 0x01
    }
}
