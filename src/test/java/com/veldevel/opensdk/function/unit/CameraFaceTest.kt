/*
 * Checks that the camera and face-tracking managers pass media frames, face results and face-track
 * events to the app's listeners, and that they send switch orders to the main service. Each test
 * registers anonymous listeners that write one readable string per callback into events. The test
 * then compares that list with the exact expected sequence, so both the content and the order of
 * the callbacks are asserted.
 */
package com.veldevel.opensdk.function.unit

import com.veldevel.opensdk.ConnectedServiceTest
import com.veldevel.opensdk.TestService
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.FaceRecognizeBean
import com.veldevel.opensdk.function.beans.StreamOption
import com.veldevel.opensdk.function.unit.interfaces.media.FaceRecognizeListener
import com.veldevel.opensdk.function.unit.interfaces.media.MediaStreamListener
import com.veldevel.opensdk.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraFaceTest : ConnectedServiceTest() {
    /**
     * Callback log shared by the listeners of one test. JUnit 4 makes a new test instance for each
     * test method, so the log starts empty in every test.
     */
    private val events = mutableListOf<String>()

    @Test
    fun streamOpensThroughTheCameraDriverAndItsFramesReachTheListener() {
        val camera = manager<HDCameraManager>(FuncConstant.HDCAMERA_MANAGER)
        camera.setMediaListener(object : MediaStreamListener {
            // 4608 is the NV21 size of a 64 x 48 frame: 3072 luma bytes plus half that again,
            // 1536, for chroma.
            override fun getVideoStream(handle: Int, bytes: ByteArray, width: Int, height: Int) { events += "video $handle ${bytes.size} $width x $height" }
            override fun getAudioStream(handle: Int, bytes: ByteArray) { events += "audio $handle ${bytes.size}" }
        })
        // The handle that openStream returns is a string. The same handle must appear in both
        // callbacks, and closing it must report "0".
        val handle = camera.openStream(StreamOption(StreamOption.SOFTWARE_DECODE_NV21, false, StreamOption.MAIN_STREAM)).result
        assertEquals(listOf("video $handle 4608 64 x 48", "audio $handle 320"), events)
        assertEquals("0", camera.closeStream(handle.toInt()).result)
    }

    @Test
    fun faceResultsReachTheListenerExceptAnEmptyListAndTheFaceImageDecodes() {
        val camera = manager<HDCameraManager>(FuncConstant.HDCAMERA_MANAGER)
        camera.setMediaListener(object : FaceRecognizeListener {
            override fun recognizeResult(faceRecognizeBean: List<FaceRecognizeBean>) {
                events += faceRecognizeBean.joinToString { "${it.user} ${it.w}x${it.h}" }
            }
        })
        // An empty JSON array must not reach the listener, so only the second call's single entry
        // is logged. joinToString would put several faces on one line.
        face.sendFaceInfo("[]")
        face.sendFaceInfo("[{\"user\":\"Ann\",\"w\":320,\"h\":240}]")
        assertEquals(listOf("Ann 320x240"), events)
        // After the face info is handled, videoImage is expected to be non-null and to decode to
        // 32 x 24.
        val image = camera.videoImage!!
        assertEquals(listOf(32, 24), listOf(image.width, image.height))
    }

    @Test
    fun faceTrackSwitchesAndEvents() {
        val track = manager<FaceTrackManager>(FuncConstant.FACETRACK_MANAGER)
        // A true switch travels as num 1 with the test service's class name as content. False
        // travels as 0 with empty content.
        assertSent(track.switchFaceTrack(true), FuncConstant.SWITCH_FACE_TRACK, 1, TestService::class.java.name)
        assertSent(track.switchSayHello(false), FuncConstant.SWITCH_SAY_HELLO, 0, "")
        track.faceTrackListener = object : FaceTrackManager.FaceTrackListener {
            override fun faceTrackStart() { events += "start" }
            override fun faceTrackComplete() { events += "complete" }
            override fun faceTrackFail() { events += "fail" }
            override fun faceTrackLost() { events += "lost" }
            override fun startFindFace() { events += "find" }
        }
        track.userNameDetectListener = object : FaceTrackManager.UserNameDetectListener {
            override fun userName(userName: String) { events += "name $userName" }
        }
        // These five orders are pushed without waiting. The later push waits for six events, which
        // covers them too, and the expected list shows that the callbacks follow push order.
        for (cmd in listOf(FuncConstant.START_FIND_FACE, FuncConstant.FACE_TRACK_START, FuncConstant.FACE_TRACK_LOST,
                FuncConstant.FACE_TRACK_FAIL, FuncConstant.FACE_TRACK_COMPLETE)) {
            stub.push(Order(FuncConstant.FC_MAINSERVICE, cmd, 0, ""))
        }
        push(FuncConstant.FACE_USER_NAME, 0, "Ann") { events.size == 6 }
        assertEquals(listOf("find", "start", "lost", "fail", "complete", "name Ann"), events)
    }
}
