/*
 * Standalone listener, not a HardWareListener, passing a key type and a possibly null status
 * string.
 */
package com.veldevel.opensdk.function.unit.interfaces.system

/**
 * 按键状态监听
 */
interface KeyStatusListener {
    fun onKeyStatus(type: Int, status: String?)
}
