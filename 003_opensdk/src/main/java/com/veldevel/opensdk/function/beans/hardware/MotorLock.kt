package com.veldevel.opensdk.function.beans.hardware

/**
 * Define the robot lock here
 */
class MotorLock(part: Byte, isOpen: Byte) {

    /**
     * Motor part
     */
    var part: Byte
    /**
     * Whether the lock is on
     */
    var isOpen: Byte

    /**
     * Both values are stored unchecked. Here isOpen carries LOCK or UNLOCK, with 0x01 meaning
     * locked.
     */
    init {
        this.part = part
        this.isOpen = isOpen
    }

    /**
     * The part codes match MotorDefend exactly, so a part value can be shared between the two
     * classes.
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
         * Unlock

         */
        @JvmField
        val UNLOCK: Byte = 0x00
        /**
         * lock

         */
        @JvmField
        val LOCK: Byte = 0x01
    }
}
