/*
 * HardWareListener subtype reporting an integer part and a byte distance reading.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 红外测距监听
 */
interface InfrareListener : HardWareListener {
    fun infrareDistance(part: Int, distance: Byte)
}
