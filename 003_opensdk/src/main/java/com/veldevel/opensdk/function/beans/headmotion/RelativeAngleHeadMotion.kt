package com.veldevel.opensdk.function.beans.headmotion

/**
 * Head relative angle action
 */
class RelativeAngleHeadMotion(
        /**
         * Direction of action, the ACTION_* constants of NoAngleHeadMotion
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
}
