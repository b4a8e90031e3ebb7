/*
 * HardWareListener subtype passing an integer command type and a non-null command string.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 自检结果监听
 */
interface SelfCheckListener : HardWareListener {
    fun onSelfCheckResult(commandType: Int, command: String)
}
