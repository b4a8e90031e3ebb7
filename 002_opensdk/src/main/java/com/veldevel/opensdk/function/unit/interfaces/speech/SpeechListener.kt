package com.veldevel.opensdk.function.unit.interfaces.speech

/**
 * 语音监听的基础接口，setOnSpeechListener按子接口类型分发
 */
interface SpeechListener
