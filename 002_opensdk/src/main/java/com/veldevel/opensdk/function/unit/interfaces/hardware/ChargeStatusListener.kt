/*
 * HardWareListener subtype reporting a charge status code together with an integer value.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 充电状态监听
 */
interface ChargeStatusListener : HardWareListener {
    fun onChargeStatus(status: Int, value: Int)
}
