/*
 * HardWareListener subtype passing a sub-command number and possibly null string content.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 原始数据监听
 */
interface RawDataListener : HardWareListener {
    fun onRawDataResult(subCmd: Int, content: String?)
}
