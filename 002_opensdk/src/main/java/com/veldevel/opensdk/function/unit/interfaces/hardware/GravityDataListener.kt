/*
 * HardWareListener subtype delivering one float gravity reading per callback.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 重力传感器数据监听
 */
interface GravityDataListener : HardWareListener {
    fun onGravityDataResult(data: Float)
}
