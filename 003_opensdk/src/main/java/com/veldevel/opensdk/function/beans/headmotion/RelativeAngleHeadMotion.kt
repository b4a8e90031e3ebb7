package com.veldevel.opensdk.function.beans.headmotion

/**
 * Head relative angle action
 */
class RelativeAngleHeadMotion(
        /**
         * Direction of action
         */
        var action: Byte
        /**
         * Turning angle
         */
        , var angle: Int) {

    /**
     * Mode, fixed
     */
    val mode: Byte = 0x02

    companion object {
        @JvmField
        val ACTION_UP: Byte = 0x01
        @JvmField
        val ACTION_DOWN: Byte = 0x02
        @JvmField
        val ACTION_LEFT: Byte = 0x03
        @JvmField
        val ACTION_RIGHT: Byte = 0x04
    }
}
