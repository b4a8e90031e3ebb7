/*
 * MediaListener subtype receiving FaceRecognizeBean results as one non-null list per call.
 */
package com.veldevel.opensdk.function.unit.interfaces.media

import com.veldevel.opensdk.function.beans.FaceRecognizeBean

/**
 * 人脸识别结果监听
 */
interface FaceRecognizeListener : MediaListener {
    fun recognizeResult(faceRecognizeBean: List<FaceRecognizeBean>)
}
