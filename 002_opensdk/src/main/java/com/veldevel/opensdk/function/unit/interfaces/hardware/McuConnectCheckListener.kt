/*
 * HardWareListener subtype returning one status byte from the MCU connection check.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * MCU串口连接自检监听
 */
interface McuConnectCheckListener : HardWareListener {
    fun onConnectCheckStatus(status: Byte)
}
