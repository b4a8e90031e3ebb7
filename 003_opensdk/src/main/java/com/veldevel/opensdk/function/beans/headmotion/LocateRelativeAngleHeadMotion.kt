package com.veldevel.opensdk.function.beans.headmotion

/**
 * Positioning head relative angle action
 */
class LocateRelativeAngleHeadMotion(
        /**
         * Action mode
         */
        var action: Byte
        /**
         * Horizontal turning angle, absolute value
         */
        , var horizontalAngle: Int
        /**
         * Vertical turning angle, absolute value
         */
        , var verticalAngle: Int

        /**
         * Horizontal turning direction
         */
        , var horizontalDirection: Byte
        /**
         * Vertical turning direction
         */
        , var verticalDirection: Byte) {


    /**
     * Mode, fixed
     */
    val mode: Byte = 0x22

    /**
     * The direction fields say which way to turn, and the angle fields hold only the size of the
     * turn. DIRECTION_LEFT and DIRECTION_UP are both 0x01, and the field they are assigned to
     * decides which one applies.
     */
    companion object {

        //Action Mode
        /**
         * No locking action

         */
        @JvmField
        val ACTION_NO_LOCK: Byte = 0x0
        /**
         * Horizontal locking

         */
        @JvmField
        val ACTION_HORIZONTAL_LOCK: Byte = 0x01
        /**
         * Vertical locking

         */
        @JvmField
        val ACTION_VERTICAL_LOCK: Byte = 0x02
        /**
         * Horizontal and vertical locking

         */
        @JvmField
        val ACTION_BOTH_LOCK: Byte = 0x03


        // Horizontal turning direction
        @JvmField
        val DIRECTION_LEFT: Byte = 0x01
        /**
         * Right

         */
        @JvmField
        val DIRECTION_RIGHT: Byte = 0x02

        // Vertical turning direction:

        @JvmField
        val DIRECTION_UP: Byte = 0x01
        /**
         * Down

         */
        @JvmField
        val DIRECTION_DOWN: Byte = 0x02
    }
}
