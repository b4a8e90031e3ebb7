/*
 * HardWareListener subtype reporting an integer part and status pair for each MCU connection.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * MCU连接状态监听
 */
interface McuConnectStatusListener : HardWareListener {
    fun onMcuStatus(part: Int, status: Int)
}
