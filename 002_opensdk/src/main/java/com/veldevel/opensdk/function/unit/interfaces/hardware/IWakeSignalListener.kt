/*
 * HardWareListener subtype whose single callback carries no data, only the event.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 唤醒信号监听
 */
interface IWakeSignalListener : HardWareListener {
    fun onWakeSignal()
}
