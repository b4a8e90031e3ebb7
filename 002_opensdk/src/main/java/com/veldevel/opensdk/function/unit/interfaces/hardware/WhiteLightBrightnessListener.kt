/*
 * HardWareListener subtype reporting the fill light's brightness level as one byte.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 补光灯亮度监听
 */
interface WhiteLightBrightnessListener : HardWareListener {
    fun onWhiteLightBrightness(brightness: Byte)
}
