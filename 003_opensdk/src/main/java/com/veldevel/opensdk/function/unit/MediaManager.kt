/*
 * Bridges a native library to Kotlin: the external functions start and control decoding for a
 * channel handle, and the native side calls the show methods, which pass video frames, audio, talk
 * data and status to the one registered listener. The shared instance loads the library when the
 * companion object initializes and runs Init on the instance it creates. Callbacks that arrive
 * before setShowDataListener is called are dropped.
 */
package com.veldevel.opensdk.function.unit

class MediaManager {
    /**
     * Holds at most one listener, and a later setShowDataListener call replaces the earlier one.
     */
    private var listener: ShowDataListener? = null

    interface ShowDataListener {
        fun showvideo(handle: Int, buf: ByteArray, width: Int, height: Int, raw_len: Int, num: Int, status: Int)
        fun showaudio(handle: Int, buf: ByteArray, len: Int, type: Int)
        fun showTalk(talkid: Int, buf: ByteArray, len: Int, type: Int)
        fun showStatus(handle: Int, status: Int, arg1: Int, arg2: Int)
    }



    external fun Init(): Int
    external fun SetHardDecode(handle: Int, hardDecode: Int): Int
    external fun SetJastIframe(handle: Int, justIframe: Int): Int
    external fun Open(channel: Int, hardDecode: Int, justIframe: Int): Int

    external fun Close(handle: Int): Int
    //以下为系统主动调用的方法
    fun showVideo(handle: Int, buf: ByteArray, width: Int, height: Int, raw_len: Int, num: Int, status: Int) {
        if (listener != null) {
            listener!!.showvideo(handle, buf, width, height, raw_len, num, status)
        }
    }


    fun showAudio(handle: Int, buf: ByteArray, len: Int, type: Int) {
        if (listener != null) {
            listener!!.showaudio(handle, buf, len, type)
        }
    }


    fun showTalk(talkid: Int, buf: ByteArray, len: Int, type: Int) {
        if (listener != null) {
            listener!!.showTalk(talkid, buf, len, type)
        }
    }


    fun showStatus(handle: Int, status: Int, arg1: Int, arg2: Int) {
        if (listener != null) {
            listener!!.showStatus(handle, status, arg1, arg2)
        }
    }


    fun setShowDataListener(listener: ShowDataListener) {
        this.listener = listener
    }


    companion object {
        val HARD = 1
        val SOFT_RGB565 = 2
        val SOFT_NV21 = 3
        var mMediaManager: MediaManager? = null
        init {
            // This runs when the companion object is first initialized, before instance can build
            // a MediaManager, so Init and the other external calls find the library loaded.
            System.loadLibrary("UvcNative")
        }

        val instance: MediaManager
            get() {
                // The instance is created on first access, and only an instance created here gets
                // Init.
                if (mMediaManager == null) {
                    mMediaManager = MediaManager()
                    mMediaManager!!.Init()

                }
                return mMediaManager!!
            }
    }
}
