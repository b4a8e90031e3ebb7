/*
 * HardWareListener subtype: the btm check returns four wing bytes, and the top check returns two
 * head bytes.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 光耦自检监听
 */
interface OptocouplerCheckListener : HardWareListener {
    fun btmOptocouplerCheckResult(leftWingFront: Byte, leftWingBack: Byte, rightWingFront: Byte, rightWingBack: Byte)

    fun topOptocouplerCheckResult(headHorizontal: Byte, headVertical: Byte)
}
