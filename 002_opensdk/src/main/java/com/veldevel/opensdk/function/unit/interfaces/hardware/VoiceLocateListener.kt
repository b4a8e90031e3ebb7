/*
 * HardWareListener subtype reporting the located sound direction as an integer angle.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 声源定位监听
 */
interface VoiceLocateListener : HardWareListener {
    fun voiceLocateResult(angle: Int)
}
