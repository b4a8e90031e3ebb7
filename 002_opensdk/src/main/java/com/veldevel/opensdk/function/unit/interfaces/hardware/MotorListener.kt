/*
 * HardWareListener subtype reporting a check status byte for each motor part byte.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 电机自检监听
 */
interface MotorListener : HardWareListener {
    fun onMotorCheckResult(part: Byte, status: Byte)
}
