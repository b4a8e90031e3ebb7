package com.veldevel.opensdk.function.beans.headmotion

/**
 * Head center lock motion
 */
class CenterLockHeadMotion {


    /**
     * Mode, fixed
     */
    val mode: Byte = 0x20

    /**
     * locking
     */
    val action: Byte = 0x01
}
