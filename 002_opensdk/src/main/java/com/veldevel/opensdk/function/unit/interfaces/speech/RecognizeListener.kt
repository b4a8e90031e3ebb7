/*
 * SpeechListener subtype for recognition: the final Grammar result, interim text, start and stop,
 * volume level, and errors tagged by engine. Only onRecognizeResult returns a value.
 */
package com.veldevel.opensdk.function.unit.interfaces.speech

import com.veldevel.opensdk.function.beans.speech.Grammar
import com.veldevel.opensdk.function.beans.speech.RecognizeTextBean

/**
 * 语音识别监听
 */
interface RecognizeListener : SpeechListener {
    /**
     * @return true 表示应用已处理该结果，主服务不再处理
     */
    fun onRecognizeResult(grammar: Grammar): Boolean

    fun onRecognizeText(recognizeTextBean: RecognizeTextBean)

    fun onStartRecognize()

    fun onStopRecognize()

    fun onRecognizeVolume(volume: Int)

    fun onError(engine: Int, errorCode: Int)
}
