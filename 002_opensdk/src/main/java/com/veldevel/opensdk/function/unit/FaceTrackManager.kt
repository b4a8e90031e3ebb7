/*
 * Sends on/off switches for face tracking and greeting, and passes face-track and user-name events
 * to listeners the app may set. The @Keep protected on* methods keep their names through code
 * shrinking, so they can be invoked by name. Each one forwards to its listener only when one is
 * set.
 */
package com.veldevel.opensdk.function.unit

import androidx.annotation.Keep

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order

class FaceTrackManager internal constructor(internal var listener: BindBaseInterface) : BaseManager {

    /**
     * Null by default. While it is unset, all five tracking events are dropped without error.
     */
    var faceTrackListener: FaceTrackListener? = null

    var userNameDetectListener: UserNameDetectListener? = null

    @Keep
    protected fun onFaceTrackComplete() {
        faceTrackListener?.faceTrackComplete()
    }

    @Keep
    protected fun onFaceTrackFail() {
        faceTrackListener?.faceTrackFail()
    }

    @Keep
    protected fun onFaceTrackLost() {
        faceTrackListener?.faceTrackLost()
    }

    @Keep
    protected fun onStartFindFace() {
        faceTrackListener?.startFindFace()
    }

    @Keep
    protected fun onFaceTrackStart() {
        faceTrackListener?.faceTrackStart()
    }

    @Keep
    protected fun onUserName(userName: String) {
        userNameDetectListener?.userName(userName)
    }

    interface FaceTrackListener {
        fun faceTrackStart()

        fun faceTrackComplete()

        fun faceTrackFail()

        fun faceTrackLost()

        fun startFindFace()
    }

    interface UserNameDetectListener {
        fun userName(userName: String)
    }

    /**
     * 开启或关闭人脸跟随。
     *
     * @param isStart Boolean
     * @return OperationResult
     */
    fun switchFaceTrack(isStart: Boolean): OperationResult? {
        // The int argument is 1 to start and 0 to stop. The payload is the fully qualified class
        // name of the bound context.
        val order = Order(FuncConstant.SWITCH_FACE_TRACK, if (isStart) 1 else 0, listener.context.javaClass.name)
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 开启或关闭打招呼功能。
     *
     * @param isStart Boolean
     * @return OperationResult
     */
    fun switchSayHello(isStart: Boolean): OperationResult? {
        // Same 1/0 switch as face tracking, but with an empty payload.
        val order = Order(FuncConstant.SWITCH_SAY_HELLO, if (isStart) 1 else 0, "")
        return listener.sendCommandToMainService(order, null)
    }

}
