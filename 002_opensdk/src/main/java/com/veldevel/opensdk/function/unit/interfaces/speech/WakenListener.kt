/*
 * SpeechListener subtype with separate wake and sleep events, plus a boolean wake status.
 */
package com.veldevel.opensdk.function.unit.interfaces.speech

/**
 * 唤醒与休眠监听
 */
interface WakenListener : SpeechListener {
    fun onWakeUp()

    fun onSleep()

    fun onWakeUpStatus(isWakeUp: Boolean)
}
