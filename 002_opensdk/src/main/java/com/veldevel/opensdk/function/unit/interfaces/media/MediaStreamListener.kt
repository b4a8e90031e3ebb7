/*
 * MediaListener subtype: video frames carry a width and height, audio chunks carry bytes only, and
 * both are tagged by a handle.
 */
package com.veldevel.opensdk.function.unit.interfaces.media

/**
 * 视频流与音频流监听
 */
interface MediaStreamListener : MediaListener {
    fun getVideoStream(handle: Int, bytes: ByteArray, width: Int, height: Int)

    fun getAudioStream(handle: Int, bytes: ByteArray)
}
