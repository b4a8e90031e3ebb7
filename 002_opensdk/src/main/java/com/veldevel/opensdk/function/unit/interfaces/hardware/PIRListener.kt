/*
 * HardWareListener subtype reporting a detection flag together with the part byte.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 人体红外传感器监听
 */
interface PIRListener : HardWareListener {
    fun onPIRCheckResult(isChecked: Boolean, part: Byte)
}
