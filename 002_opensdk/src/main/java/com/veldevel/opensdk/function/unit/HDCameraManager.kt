/*
 * Routes media data to listeners the app registers, and opens and closes video streams. When
 * constructed, it registers itself with the shared MediaManager instance as its show-data
 * listener. Video and audio frames then arrive in showvideo and showaudio and go to the listener
 * stored under "stream". Face-recognition JSON arrives in onFaceRecognize, is parsed into a list
 * of FaceRecognizeBean and goes to the listener stored under "face". openStream and closeStream
 * call MediaManager directly and wrap its int return value in an OperationResult.
 */
package com.veldevel.opensdk.function.unit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.annotation.Keep
import androidx.collection.ArrayMap

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldevel.opensdk.R
import com.veldevel.opensdk.base.BindBaseActivity
import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.base.BindBaseService
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.function.beans.FaceRecognizeBean
import com.veldevel.opensdk.function.beans.StreamOption
import com.veldevel.opensdk.function.unit.interfaces.media.FaceRecognizeListener
import com.veldevel.opensdk.function.unit.interfaces.media.MediaListener
import com.veldevel.opensdk.function.unit.interfaces.media.MediaStreamListener

import java.lang.ref.WeakReference

class HDCameraManager internal constructor(internal var listener: BindBaseInterface) : BaseManager, MediaManager.ShowDataListener {

    /**
     * Map集合保存取流和人脸回调接口
     */
    private var listenerMap: ArrayMap<String, MediaListener>

    /**
     * 持有上下文的弱引用
     */
    private var contextWeakReference: WeakReference<Context>?


    private val mediaManager: MediaManager
    /**
     * A single Gson instance is reused for every face-recognition message.
     */
    private val gson: Gson

    /**
     * 获取人脸图像数据并解码为Bitmap
     * @return Bitmap
     */
    val videoImage: Bitmap?
        get() {
            // Only a BindBaseActivity or a BindBaseService can supply the face image. For any
            // other binding type, data stays null and the getter returns null.
            var data: ByteArray? = null
            if (listener is BindBaseActivity) {
                data = (listener as BindBaseActivity).getFaceImage()
            } else if (listener is BindBaseService) {
                data = (listener as BindBaseService).getFaceImage()
            }
            return if (data != null) {
                // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable
                // image, so callers must handle a null result even when data was present.
                BitmapFactory.decodeByteArray(data, 0, data.size)
            } else null
        }

    init {
        listenerMap = ArrayMap()
        gson = Gson()
        // The context is held weakly. openStream and closeStream read it with !!, so they need the
        // context to still be alive when they run.
        contextWeakReference = WeakReference(listener.context)
        mediaManager = MediaManager.instance
        mediaManager.setShowDataListener(this)
    }

    /**
     * Keeps at most one listener per kind: a new one replaces the earlier one under the same key.
     * An object that is both kinds is stored only under "stream", because that check comes first.
     * A listener of neither kind is ignored.
     */
    fun setMediaListener(mediaListener: MediaListener) {
        if (mediaListener is MediaStreamListener) {
            listenerMap["stream"] = mediaListener
        } else if (mediaListener is FaceRecognizeListener) {
            listenerMap["face"] = mediaListener
        }
    }

    @Keep
    private fun onFaceRecognize(content: String) {
        val faceRecognizeListener = listenerMap["face"] as FaceRecognizeListener?
        val listType = object : TypeToken<List<FaceRecognizeBean>>() {

        }.type
        // Gson returns null for empty content, and the check below covers that case as well as an
        // empty list.
        val recognizeBeans: List<FaceRecognizeBean>? = gson.fromJson(content, listType)
        // No callback fires when the list is null or empty, or when no face listener is
        // registered.
        if (recognizeBeans != null && !recognizeBeans.isEmpty()) {
            if (faceRecognizeListener != null) {
                faceRecognizeListener.recognizeResult(recognizeBeans)
            }
        }
    }

    /**
     * Only the handle, buffer, width and height reach the listener; raw_len, num and status are
     * dropped.
     */
    override fun showvideo(handle: Int, buf: ByteArray, width: Int, height: Int, raw_len: Int, num: Int, status: Int) {
        val mediaStreamListener = listenerMap["stream"] as MediaStreamListener?
        if (mediaStreamListener != null) {
            mediaStreamListener.getVideoStream(handle, buf, width, height)
        }
    }

    /**
     * The listener receives the whole buffer; len and type are not passed on, so the listener
     * cannot tell how many bytes are valid.
     */
    override fun showaudio(handle: Int, buf: ByteArray, len: Int, type: Int) {
        val mediaStreamListener = listenerMap["stream"] as MediaStreamListener?
        if (mediaStreamListener != null) {
            mediaStreamListener.getAudioStream(handle, buf)
        }
    }

    /**
     * Talk data is received but discarded.
     */
    override fun showTalk(talkid: Int, buf: ByteArray, len: Int, type: Int) {

    }

    /**
     * Status updates are received but discarded.
     */
    override fun showStatus(handle: Int, status: Int, arg1: Int, arg2: Int) {

    }

    /**
     * 打开视频流
     * @param streamOption StreamOption
     * @return OperationResult
     * result为打开的流句柄
     */
    fun openStream(streamOption: StreamOption): OperationResult {
        // isJustIframe is mapped to 1 or 0. For example, a StreamOption with isJustIframe true
        // calls Open(channel, decodType, 1).
        val handle = mediaManager.Open(streamOption.channel, streamOption.decodType, if (streamOption.isJustIframe) 1 else 0)

        val operationResult = OperationResult()
        // SUCCESS is set whatever handle Open returns. Callers must judge the handle string in
        // result themselves.
        operationResult.errorCode = ErrorCode.SUCCESS
        operationResult.description = contextWeakReference!!.get()!!.getString(R.string.success_cmd_operation)
        operationResult.result = handle.toString()
        return operationResult
    }

    /**
     * 关闭视频流
     * @param handle Int
     * @return OperationResult
     * result为关闭操作的返回值
     */
    fun closeStream(handle: Int): OperationResult {
        // Close's return value is passed back as text in result, while errorCode is still always
        // SUCCESS.
        val result = mediaManager.Close(handle)
        val operationResult = OperationResult()
        operationResult.errorCode = ErrorCode.SUCCESS
        operationResult.description = contextWeakReference!!.get()!!.getString(R.string.success_cmd_operation)
        operationResult.result = result.toString()
        return operationResult
    }

}
