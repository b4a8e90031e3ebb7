package com.veldevel.opensdk.function.beans.hardware

/**
 * Define the robot self detection here
 */
class SelfCheck(
        /**
         * Self-check type
         */
        var type: Byte
, status: Byte = STATUS_NONE.toByte()) {

    /**
     * Self-check status
     */
    var status: Byte = 0

    /**
     * When status is not passed, the default is STATUS_NONE (-1) narrowed to a byte, which gives
     * 0xFF. That value is distinct from every other status value.
     */
    init {
        this.status = status
    }

    /**
     * TYPE_* and STATUS_* values live in separate fields, so their numbers overlap. For example,
     * 0x01 means robot startup as a type but "all" or "enter" as a status.
     */
    companion object {
        // The type of robot self-checking

        /**
         * Robot Startup Detection

         */
        @JvmField
        val TYPE_ROBOT_START: Byte = 0x01
        /**
         * Robot Shutdown Detection

         */
        @JvmField
        val TYPE_ROBOT_END: Byte = 0x02
        /**
         * Head Vertical Detection

         */
        @JvmField
        val TYPE_HEAD_VERTICAL: Byte = 0x03
        /**
         * Head Level Detection

         */
        @JvmField
        val TYPE_HEAD_HORIZONTAL: Byte = 0x04
        /**
         * Left Hand Detection

         */
        @JvmField
        val TYPE_HAND_LEFT: Byte = 0x05
        /**
         * Right Hand Detection

         */
        @JvmField
        val TYPE_HAND_RIGHT: Byte = 0x06
        /**
         * Wheel Detection

         */
        @JvmField
        val TYPE_WHEEL: Byte = 0x07
        /**
         * Touch sensor detection

         */
        @JvmField
        val TYPE_TOUCH_SENSOR: Byte = 0x08
        /**
         * LED light detection

         */
        @JvmField
        val TYPE_LED_light: Byte = 0x09
        /**
         * gyroscope detection

         */
        @JvmField
        val TYPE_GYROSCOPE: Byte = 0x0A
        /**
         * Infrared detection

         */
        @JvmField
        val TYPE_INFRARED: Byte = 0x0B
        /**
         * Bottom head communication detection

         */
        @JvmField
        val TYPE_BOTTOM_HEAD_COMMU: Byte = 0x0C
        /**
         * Left Hand Photoelectricity

         */
        @JvmField
        val TYPE_HAND_LEFT_OPTO: Byte = 0x0D
        /**
         * Right Hand Photoelectricity

         */
        @JvmField
        val TYPE_HAND_RIGHT_OPTO: Byte = 0x0E
        /**
         * Head Horizontal Photoelectricity

         */
        @JvmField
        val TYPE_HEAD_HORIZONTAL_OPTO: Byte = 0x0F
        /**
         * Head Vertical Photoelectricity

         */
        @JvmField
        val TYPE_HEAD_VERTICAL_OPTO: Byte = 0x10
        /**
         * LED Screen Detection

         */
        @JvmField
        val TYPE_LED_SCREEN: Byte = 0x11
        /**
         * Positioning Vision

         */
        @JvmField
        val TYPE_LOCATION_VISION: Byte = 0x12
        /**
         * Compass

         */
        @JvmField
        val TYPE_COMPASS: Byte = 0x13

        // Self-check status, all self-check or partial.
        /**
         * All self-check

         */
        @JvmField
        val STATUS_ALL: Byte = 0x01
        /**
         * PCBA self-check

         */
        @JvmField
        val STATUS_PCBA: Byte = 0x02

        // Self-check direction, enter or exit self-check.
        /**
         * Enter
         * Currently used for robot self-check

         */
        @JvmField
        val STATUS_START = 0x01
        /**
         * Exit
         * Currently used for robot self-check

         */
        @JvmField
        val STATUS_END = 0x00
        /**
         * None

         */
        @JvmField
        val STATUS_NONE = -1
    }
}
