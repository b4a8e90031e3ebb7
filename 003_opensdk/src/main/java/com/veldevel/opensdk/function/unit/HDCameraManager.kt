package com.veldevel.opensdk.function.unit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.annotation.Keep
import android.support.v4.util.ArrayMap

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

import java.util.ArrayList

/**
 * 高清摄像头管理类，用户可以获取摄像头的实时音视频流，以及识别到的人脸信息
 */
class HDCameraManager(internal var listener: BindBaseInterface) : BaseManager, MediaManager.ShowDataListener {

    /**
     * Holds at most one listener per kind, under the keys "stream" and "face". Registering again
     * replaces the earlier listener of that kind.
     */
    private var listenerMap = ArrayMap<String, MediaListener?>()
    private val context: Context = listener.context
    private val mGSon: Gson
    private val mediaManager: MediaManager

    init {
        listenerMap = ArrayMap()
        mGSon = Gson()
        mediaManager = MediaManager.getInstance()
        // This manager registers itself as the data listener, so the showvideo and showaudio calls
        // land here.
        mediaManager.setShowDataListener(this)
    }

    /**
     * 获取识别到的人脸抠图
     */
    val videoImage: Bitmap?
        get() {
            var imageData: ByteArray? = null
            // Only an activity or a service binding has a face image; any other binding gives
            // null.
            if (listener is BindBaseActivity) {
                imageData = (listener as BindBaseActivity).faceImage
            } else if (listener is BindBaseService) {
                imageData = (listener as BindBaseService).faceImage
            }
            var bitmap: Bitmap? = null
            if (imageData != null)
                // Returns null when no image data is present or when the bytes cannot be decoded.
                bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)

            return bitmap
        }

    /**
     * 注册音视频流或人脸识别回调
     */
    fun setMediaListener(mediaListener: MediaListener) {
        // A listener that is neither stream nor face kind is dropped without notice.
        if (mediaListener is MediaStreamListener) {
            listenerMap["stream"] = mediaListener
        } else if (mediaListener is FaceRecognizeListener) {
            listenerMap["face"] = mediaListener
        }
    }

    /**
     * 人脸识别返回结果
     */
    @Keep
    private fun onFaceRecognize(content: String) {
        // Kept from stripping by @Keep because it is called by name rather than from code here.
        val faceRecognizeListener = listenerMap["face"] as FaceRecognizeListener?
        val type = object : TypeToken<ArrayList<FaceRecognizeBean>>() {

        }.type
        // The JSON is parsed as a list of FaceRecognizeBean; an empty or null result is not passed
        // on.
        val recognizeBeans = mGSon.fromJson<List<FaceRecognizeBean>>(content, type)
        if (recognizeBeans != null && recognizeBeans.size > 0 && faceRecognizeListener != null) {
            faceRecognizeListener.recognizeResult(recognizeBeans)
        }
    }

    /**
     * 打开视频流采集   <br></br>
     * 采集结果由 [MediaStreamListener] 返回
     *
     * @param streamOption H264编码信息
     * @return 句柄handle
     */
    fun openStream(streamOption: StreamOption): OperationResult {
        // isJustIframe is sent as 1 or 0. The returned handle goes back as text in result and is
        // needed later for closeStream.
        val handle = mediaManager.Open(streamOption.channel, streamOption.decodType, if (streamOption.isJustIframe) 1 else 0)
        val operationResult = OperationResult()
        // Always reports success; the real outcome is only in the handle value.
        operationResult.errorCode = ErrorCode.SUCCESS
        operationResult.description = context.getString(R.string.success_cmd_operation)
        operationResult.result = handle.toString()
        return operationResult
    }

    /**
     * 关闭视频流采集
     *
     * @param handle 句柄
     * @return 操作指令结果
     */
    fun closeStream(handle: Int): OperationResult {
        val close = mediaManager.Close(handle)
        val operationResult = OperationResult()
        operationResult.errorCode = ErrorCode.SUCCESS
        operationResult.description = context.getString(R.string.success_cmd_operation)
        // The raw return of Close is passed back as text, while errorCode always says success.
        operationResult.result = close.toString()
        return operationResult
    }

    override fun showvideo(handle: Int, buf: ByteArray, width: Int, height: Int, raw_len: Int, num: Int, status: Int) {
        val mediaStreamListener = listenerMap["stream"] as MediaStreamListener?
        //只有当注册的是 BindBaseActivity 才会返回
        if (mediaStreamListener != null) {
            // Frames reach the listener only when the binding is an activity; with a service
            // binding they are dropped.
            if (listener is BindBaseActivity)
                mediaStreamListener.getVideoStream(handle, buf, width, height)
        }
    }

    override fun showaudio(handle: Int, buf: ByteArray, len: Int, type: Int) {
        val mediaStreamListener = listenerMap["stream"] as MediaStreamListener?
        //只有当注册的是 BindBaseActivity 才会返回
        if (mediaStreamListener != null) {
            if (listener is BindBaseActivity)
                mediaStreamListener.getAudioStream(handle, buf)
        }

    }

    override fun showTalk(talkid: Int, buf: ByteArray, len: Int, type: Int) {
    }

    override fun showStatus(handle: Int, status: Int, arg1: Int, arg2: Int) {
    }
}
