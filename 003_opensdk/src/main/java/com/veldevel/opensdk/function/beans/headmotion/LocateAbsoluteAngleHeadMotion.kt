package com.veldevel.opensdk.function.beans.headmotion

/**
 * Positioning head absolute angle action
 */
class LocateAbsoluteAngleHeadMotion(
        /**
         * Action mode, the ACTION_* lock constants of LocateRelativeAngleHeadMotion
         */
        var action: Byte
        /**
         * Horizontal target angle
         */
        , var horizontalAngle: Int
        /**
         * Vertical target angle
         */
        , var verticalAngle: Int) {

    /**
     * Mode, fixed
     */
    val mode: Byte = 0x21
}
