/*
 * SpeechListener subtype receiving each SpeakStatus update during speech synthesis.
 */
package com.veldevel.opensdk.function.unit.interfaces.speech

import com.veldevel.opensdk.function.beans.speech.SpeakStatus

/**
 * 语音合成状态监听
 */
interface SpeakListener : SpeechListener {
    fun onSpeakStatus(speakStatus: SpeakStatus)
}
