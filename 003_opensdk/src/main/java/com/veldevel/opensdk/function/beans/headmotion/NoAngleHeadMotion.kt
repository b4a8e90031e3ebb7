package com.veldevel.opensdk.function.beans.headmotion

/**
 * Head action class without angle
 */
class NoAngleHeadMotion
/**
 * Initialization

 * @param action
 * Direction of action, for example
 * NoAngleHeadMotion.ACTION_UP (up)
 * @param speed speed
 */
(action: Byte, speed: Int) {
    /**
     * Direction of action
     */
    var action: Byte = 0

    /**
     * speed
     */
    var speed: Byte = 1

    /**
     * Mode, fixed
     */
    val mode: Byte = 0x01

    // speed is truncated by toByte, so for example 300 becomes 44. The field default of 1 is
    // always overwritten here.
    init {
        this.action = action
        this.speed = speed.toByte()
    }

    // ACTION_STOP is 0x00 here, which differs from the hand motion classes, where stop is 0x03.
    // ACTION_VERTICAL_RESET through ACTION_CENTER_RESET take the codes after the eight directions.
    companion object {

        /**
         * stop
         */
        @JvmField
        val ACTION_STOP: Byte = 0x00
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
        /**
         * Left
         */
        @JvmField
        val ACTION_LEFT: Byte = 0x03
        /**
         * right
         */
        @JvmField
        val ACTION_RIGHT: Byte = 0x04
        /**
         * 左上
         */
        @JvmField
        val ACTION_LEFTUP: Byte = 0x05
        /**
         * 右上
         */
        @JvmField
        val ACTION_RIGHTUP: Byte = 0x06
        /**
         * Left Down
         */
        @JvmField
        val ACTION_LEFTDOWN: Byte = 0x07
        /**
         * Right Down
         */
        @JvmField
        val ACTION_RIGHTDOWN: Byte = 0x08
        /**
         * Vertical reset

         */
        @JvmField
        val ACTION_VERTICAL_RESET: Byte = 0x09
        /**
         * Horizontal reset

         */
        @JvmField
        val ACTION_HORIZONTAL_RESET: Byte = 0x0A
        /**
         * Center reset

         */
        @JvmField
        val ACTION_CENTER_RESET: Byte = 0x0B
    }
}
