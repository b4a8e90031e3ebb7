package com.veldevel.opensdk.function.beans.headmotion

/**
 * Head absolute angle action
 */
class AbsoluteAngleHeadMotion(
        /**
         * Vertical or horizontal turning
         */
        var action: Byte
        /**
         * Target angle
         */
        , var angle: Int) {

    /**
     * Mode, fixed
     */
    val mode: Byte = 0x03

    /**
     * Each action selects one axis, and angle stays a plain Int rather than split bytes. Mode 0x03
     * matches the absolute wing mode.
     */
    companion object {
        @JvmField
        val ACTION_VERTICAL: Byte = 0x01
        @JvmField
        val ACTION_HORIZONTAL: Byte = 0x02
    }
}
