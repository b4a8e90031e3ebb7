/*
 * Holds the speech rate and intonation, both -1 until a caller sets them.
 */
package com.veldevel.opensdk.function.beans

/**
 * 语音合成配置：语速与语调，为-1时使用系统设置值
 */
class SpeakOption {
    var speed: Int = -1
    var intonation: Int = -1
}
