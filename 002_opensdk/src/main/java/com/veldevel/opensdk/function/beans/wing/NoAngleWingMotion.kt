package com.veldevel.opensdk.function.beans.wing

/**
 * No-angle motion class
 * No escape angle action (mode 1)
 */
class NoAngleWingMotion(part: Byte, speed: Int, action: Byte)
/**
 * Initialization

 * @param part Action Section: NoAngleWingMotion.PART_LEFT (Left Hand Movement),
 * NoAngleWingMotion.PART_RIGHT (Right Hand Movement)
 * or NoAngleWingMotion.PART_BOTH (Both Ends Movement)
 * @param speed speed
 * @param action action, for example
 * NoAngleWingMotion.ACTION_UP (raise)
 */
{


    /**
     * Action part
     */
    var part: Byte

    /**
     * action mode
     */
    var action: Byte = 0

    /**
     * speed
     */
    var speed: Byte = 0

    /**
     * Mode, fixed
     */
    val mode: Byte = 0x01

    /**
     * speed is narrowed with toByte, which keeps only the low 8 bits. For example 200 becomes -56
     * and 256 becomes 0.
     */
    init {
        // part is stored as given; it is not checked against the PART constants.
        this.part = part
        // ACTION_STOP and ACTION_RESET exist only in this class. RelativeAngleWingMotion has just
        // UP and DOWN, so these values belong to mode 1 alone.
        this.action = action
        this.speed = speed.toByte()
    }

    /**
     * The both-hands part here is 0x03, while AbsoluteAngleWingMotion uses 0x0A for both hands.
     * The constants of one class are not valid for the other.
     */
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
        /**
         * stop
         */
        @JvmField
        val ACTION_STOP: Byte = 0x03
        /**
         * reset
         */
        @JvmField
        val ACTION_RESET: Byte = 0x04
    }
}
