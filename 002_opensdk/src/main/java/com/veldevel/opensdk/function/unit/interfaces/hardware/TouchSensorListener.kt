/*
 * HardWareListener subtype with two onTouch overloads, the second adding a press flag.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 触摸传感器监听
 */
interface TouchSensorListener : HardWareListener {
    fun onTouch(part: Byte)

    fun onTouch(part: Byte, isPress: Boolean)
}
