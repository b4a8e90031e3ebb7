/*
 * Mutable holder for one piece of recognised text, null until assigned.
 */
package com.veldevel.opensdk.function.beans.speech

/**
 * 语音识别的实时文本
 */
class RecognizeTextBean {
    var text: String? = null
}
