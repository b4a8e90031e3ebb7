/*
 * HardWareListener subtype reporting a status byte for a hand part byte.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 手部状态监听
 */
interface HandStatusListener : HardWareListener {
    fun onHandStatus(part: Byte, status: Byte)
}
