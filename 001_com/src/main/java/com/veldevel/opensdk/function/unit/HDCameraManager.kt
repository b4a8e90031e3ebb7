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
import com.veldevel.opensdk.function.beans.StreamOption
import com.veldevel.opensdk.function.unit.interfaces.media.FaceRecognizeListener
import com.veldevel.opensdk.function.unit.interfaces.media.MediaListener
import com.veldevel.opensdk.function.unit.interfaces.media.MediaStreamListener

import java.lang.ref.WeakReference

/**
 * 多媒体服务类, 包括监听,通讯交互,视频相关的功能
 */
class HDCameraManager internal constructor(listener: BindBaseInterface) : BaseManager,
    MediaManager.ShowDataListener {
    private val mGSon: Gson
    private val mediaManager: MediaManager
    private var contextWeakReference: WeakReference<Context>?

    private var listenerMap: ArrayMap<String?, MediaListener?>

    /**
     * 获取当前图片
     *
     * @return 图片
     */
    val videoImage: Bitmap?
        get() {
            var image: ByteArray? = null
            if (listener is BindBaseActivity) {
                image = (listener as BindBaseActivity).faceImage
            } else if (listener is BindBaseService) {
                image = (listener as BindBaseService).faceImage
            }
            return if (image != null) BitmapFactory.decodeByteArray(image, 0, image.size) else null
        }

    /**
     * 设置相关回调
     */
    fun setMediaListener(mediaListener: MediaListener) {
        if (mediaListener is MediaStreamListener) {
            listenerMap["stream"] = mediaListener
        } else if (mediaListener is FaceRecognizeListener) {
            listenerMap["face"] = mediaListener
        }
    }

    /*********************** 人脸识别回调 *******************/
    @Keep
    private fun onFaceRecognize(content: String) {
        val faceRecognizeListener = listenerMap["face"] as FaceRecognizeListener?
        val listType = object : TypeToken<List<FaceRecognizeBean>>() {}.type
        val recognizeBeans =
            mGSon.fromJson<List<FaceRecognizeBean>>(content, listType)
        if (recognizeBeans != null && !recognizeBeans.isEmpty() && faceRecognizeListener != null) faceRecognizeListener.recognizeResult(
            recognizeBeans
        )
    }

    fun openStream(streamOption: StreamOption): OperationResult {
        val handle = mediaManager.Open(
            streamOption.channel,streamOption.decodType,if (streamOption.isJustIframe) 1 else 0)
        val opt = OperationResult()
        opt.setErrorCode(ErrorCode.SUCCESS)
        opt.setDescription(contextWeakReference!!.get()!!.getString(R.string.success_cmd_operation))
        opt.setResult(handle.toString())
        return opt
    }
    fun closeStream(handle: Int): OperationResult {
        val close =mediaManager.Close(handle)
        val opt = OperationResult()
        opt.setErrorCode(ErrorCode.SUCCESS)
        opt.setDescription(contextWeakReference!!.get()!!.getString(R.string.success_cmd_operation))
        opt.setResult(close.toString())
        return opt
    }
    internal var listener: BindBaseInterface
    override fun showvideo(
        handle: Int,
        buf: ByteArray,
        width: Int,
        height: Int,
        raw_len: Int,
        num: Int,
        status: Int
    ) {

        (listenerMap["stream"] as MediaStreamListener?)?.getVideoStream(handle, buf,width,height)
    }
    override fun showaudio(handle: Int, buf: ByteArray, len: Int, type: Int) {
        (listenerMap["stream"] as MediaStreamListener?)?.getAudioStream(handle,buf)
    }
    override fun showTalk(talkid: Int, buf: ByteArray, len: Int, type: Int) {

    }
    override fun showStatus(handle: Int, status: Int, arg1: Int, arg2: Int) {

    }

    init {
        this.listener = listener
        listenerMap = ArrayMap()
        listenerMap = ArrayMap()
        mGSon = Gson()
        contextWeakReference = WeakReference(this.listener.context)
        mediaManager = MediaManager.getInstance()
        mediaManager.setShowDataListener(this)
    }
}
