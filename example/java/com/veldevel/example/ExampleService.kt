/*
 * Uses a range of managers from a single callback once the main service is connected.
 * onMainServiceConnected casts each getUnitManager result to its manager type and issues commands,
 * sending each OperationResult through show. It also installs listeners that just print their
 * arguments. The connected flag is set first in that callback, so code outside can poll for the
 * connection. Besides the managers, it writes and reads Setting rows, queries its own grammar
 * provider, prints a white-light MCU frame in hex and sends a custom SocketBundle through
 * sendCommand.
 */
package com.veldevel.example

import android.net.Uri
import com.google.gson.Gson
import com.sylarel.main.bean.SocketBundle
import com.veldevel.opensdk.base.BindBaseService
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.function.beans.EmotionsType
import com.veldevel.opensdk.function.beans.FaceRecognizeBean
import com.veldevel.opensdk.function.beans.StreamOption
import com.veldevel.opensdk.function.beans.LED
import com.veldevel.opensdk.function.beans.SpeakOption
import com.veldevel.opensdk.function.beans.speech.Grammar
import com.veldevel.opensdk.function.beans.speech.SpeakStatus
import com.veldevel.opensdk.function.beans.speech.RecognizeTextBean
import com.veldevel.opensdk.function.beans.headmotion.NoAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.RelativeAngleHeadMotion
import com.veldevel.opensdk.function.beans.wheelmotion.DistanceWheelMotion
import com.veldevel.opensdk.function.beans.wing.RelativeAngleWingMotion
import com.veldevel.opensdk.function.unit.DesktopMotionManager
import com.veldevel.opensdk.function.unit.FaceTrackManager
import com.veldevel.opensdk.function.unit.FingerMotionManager
import com.veldevel.opensdk.function.unit.HDCameraManager
import com.veldevel.opensdk.function.unit.HandMotionManager
import com.veldevel.opensdk.function.unit.HardWareManager
import com.veldevel.opensdk.function.unit.HeadMotionManager
import com.veldevel.opensdk.function.unit.ModularMotionManager
import com.veldevel.opensdk.function.unit.ProjectorManager
import com.veldevel.opensdk.function.unit.WaistMotionManager
import com.veldevel.opensdk.function.unit.WheelMotionManager
import com.veldevel.opensdk.function.unit.WingMotionManager
import com.veldevel.opensdk.function.unit.ZigbeeManager
import com.veldevel.opensdk.function.unit.SpeechManager
import com.veldevel.opensdk.function.unit.SystemManager
import com.veldevel.opensdk.function.unit.interfaces.IDarlingListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.ChargeStatusListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.TouchSensorListener
import com.veldevel.opensdk.function.unit.interfaces.media.FaceRecognizeListener
import com.veldevel.opensdk.function.unit.interfaces.media.MediaStreamListener
import com.veldevel.opensdk.function.unit.interfaces.speech.RecognizeListener
import com.veldevel.opensdk.function.unit.interfaces.speech.SpeakListener
import com.veldevel.opensdk.function.unit.interfaces.system.KeyStatusListener
import com.veldevel.opensdk.function.unit.interfaces.system.ObstacleStatusListener
import com.veldevel.opensdk.function.unit.interfaces.system.WheelObstacleStatusListener
import com.veldevel.opensdk.mcu.beans.WhiteLightCommand
import com.veldevel.opensdk.setting.Setting
import com.veldevel.opensdk.function.unit.interfaces.speech.WakenListener
import com.veldevel.opensdk.utils.socket.SocketConstant

/**
 * An app's robot service: registers itself, and once the main service is connected takes the
 * managers, uses them and prints every result and callback it gets.
 */
class ExampleService : BindBaseService() {
    /**
     * Starts false and becomes true in onMainServiceConnected. Nothing here resets it, so after a
     * disconnection it still reads true.
     */
    var connected = false

    override fun onCreate() {
        // Registration comes before super.onCreate, so the class is already registered when
        // BindBaseService's own onCreate runs.
        register(ExampleService::class.java)
        super.onCreate()
    }

    override fun onMainServiceConnected() {
        println("example: connected to the main service")
        // Set before any manager call, so a poller sees true even if a later call in this method
        // throws.
        connected = true
        // Each as cast throws if getUnitManager returns a different type. A null result also
        // throws, because every target type here is non-null.
        val system = getUnitManager(FuncConstant.SYSTEM_MANAGER) as SystemManager
        println("example: system.getMainServiceVersion -> " + system.getMainServiceVersion())
        // Installed early in the callback, so alarms delivered while the remaining calls run are
        // printed with their type.
        system.setOnIDarlingListener(object : IDarlingListener {
            override fun onAlarm(type: Int) = println("example: callback onAlarm($type)")
        })

        val head = getUnitManager(FuncConstant.HEADMOTION_MANAGER) as HeadMotionManager
        // The reset is sent before the relative turn. Both results are printed whatever they hold,
        // without waiting between the two commands.
        show("head.doResetMotion", head.doResetMotion())
        // RelativeAngleHeadMotion takes its direction from NoAngleHeadMotion's ACTION constants;
        // here the head turns left by 30.
        show("head.doRelativeAngleMotion", head.doRelativeAngleMotion(RelativeAngleHeadMotion(NoAngleHeadMotion.ACTION_LEFT, 30)))
        show("hand.doStopMotion", (getUnitManager(FuncConstant.HANDMOTION_MANAGER) as HandMotionManager).doStopMotion())
        // The part constant has to come from RelativeAngleWingMotion itself: its PART_BOTH is
        // 0x03, while AbsoluteAngleWingMotion uses 0x0A for both hands. The constructor stores
        // speed 5 as a byte and splits the angle 60 into lsbAngle and msbAngle.
        show("wing.doRelativeAngleMotion(both)", (getUnitManager(FuncConstant.WINGMOTION_MANAGER) as WingMotionManager)
                .doRelativeAngleMotion(RelativeAngleWingMotion(RelativeAngleWingMotion.PART_BOTH, 5, RelativeAngleWingMotion.ACTION_UP, 60)))
        val wheel = getUnitManager(FuncConstant.WHEELMOTION_MANAGER) as WheelMotionManager
        // The listener is set before doDistanceMotion, so a status report caused by that motion
        // has somewhere to go.
        wheel.wheelMotionListener = object : WheelMotionManager.WheelMotionListener {
            override fun onWheelStatus(status: String) = println("example: callback onWheelStatus($status)")
        }
        // WheelMotionManager serialises this DistanceWheelMotion to JSON with GsonUtil before
        // sending it, and show prints the result.
        show("wheel.doDistanceMotion", wheel.doDistanceMotion(DistanceWheelMotion(DistanceWheelMotion.ACTION_FORWARD_RUN, 3, 100)))
        show("waist.doResetMotion", (getUnitManager(FuncConstant.WAIST_MANAGER) as WaistMotionManager).doResetMotion())
        show("finger.doStopMotion", (getUnitManager(FuncConstant.FINGER_MANAGER) as FingerMotionManager).doStopMotion())
        show("desktop.doReset", (getUnitManager(FuncConstant.DESKTOPMOTION_MANAGER) as DesktopMotionManager).doReset())
        val modular = getUnitManager(FuncConstant.MODULARMOTION_MANAGER) as ModularMotionManager
        // Installed before the two switch calls below, so any status they trigger is printed.
        modular.duckRunListener = object : ModularMotionManager.DuckRunListener {
            override fun statusReturn(status: Int) = println("example: callback duck run statusReturn($status)")
        }
        show("modular.switchFollow", modular.switchFollow(true))
        show("modular.switchCharge (no pile around)", modular.switchCharge(true))

        // These system results use the same show format as the motion calls above.
        show("system.doHomeAction", system.doHomeAction())
        show("system.showEmotion(SMILE)", system.showEmotion(EmotionsType.SMILE))
        show("system.mcuUpdateStatus", system.mcuUpdateStatus())
        // Reads the device id and battery values through the system manager and prints them as
        // they come back.
        println("example: system deviceId=${system.deviceId} battery=${system.getBatteryValue()} batteryStatus=${system.getBatteryStatus()}")
        show("system.switchFloatBar", system.switchFloatBar(false, ExampleService::class.java.name))
        show("system.switchFloatBarInApplication", system.switchFloatBarInApplication(false))
        // This call is made outside show, so any result it has is not printed.
        system.showVoluneViewInApplication(true)
        // These three system listeners only print their arguments; a null key status prints as
        // null.
        system.setKeyStatusListener(object : KeyStatusListener {
            override fun onKeyStatus(type: Int, status: String?) = println("example: callback onKeyStatus($type, $status)")
        })
        system.setOnObstacleStatusListener(object : ObstacleStatusListener {
            override fun onObstacleStatus(which: Byte, status: Int) = println("example: callback onObstacleStatus($which, $status)")
        })
        system.setOnWheelObstacleStatusListener(object : WheelObstacleStatusListener {
            override fun onWheelObstacleStatus(status: Int, subStatus: Int) = println("example: callback onWheelObstacleStatus($status, $subStatus)")
        })
        // The read that follows returns this value only if the settings provider accepted the
        // write.
        Setting.putString(contentResolver, Setting.Key.ROBOT_NAME_S, "Example")
        // use closes the cursor returned by getForm once its row count has been read.
        println("example: setting robot_name=" + Setting.getString(contentResolver, Setting.Key.ROBOT_NAME_S)
                + " robot_face=" + Setting.getString(contentResolver, Setting.Key.ROBOT_FACE_S, "default")
                + " robot form rows=" + Setting.getForm(contentResolver, "robot").use { it.count })

        val hardware = getUnitManager(FuncConstant.HARDWARE_MANAGER) as HardWareManager
        show("hardware.switchWhiteLight", hardware.switchWhiteLight(true))
        // Levels 2 and then 5 are sent back to back. The led_grade read afterwards shows what the
        // settings hold once both calls have returned.
        show("hardware.setWhiteLightLevel(2)", hardware.setWhiteLightLevel(2))
        show("hardware.setWhiteLightLevel(5)", hardware.setWhiteLightLevel(5))
        println("example: setting led_grade=" + Setting.getString(contentResolver, Setting.Key.LED_GRADE_I))
        // The integer literals 1 and 2 become the Byte part and mode, because LED's parameters are
        // Bytes and both values fit in a byte.
        show("hardware.setLED", hardware.setLED(LED(1, 2)))
        show("hardware.queryBatteryValue", hardware.queryBatteryValue())
        // TouchSensorListener declares two onTouch overloads, so both must be implemented: one
        // takes the part alone, the other adds the press state.
        hardware.setOnHareWareListener(object : TouchSensorListener {
            override fun onTouch(part: Byte) = println("example: callback onTouch($part)")
            override fun onTouch(part: Byte, isPress: Boolean) = println("example: callback onTouch($part, $isPress)")
        })
        hardware.setOnHareWareListener(object : ChargeStatusListener {
            override fun onChargeStatus(status: Int, value: Int) = println("example: callback onChargeStatus($status, $value)")
        })

        val camera = getUnitManager(FuncConstant.HDCAMERA_MANAGER) as HDCameraManager
        // Two objects are passed to the same setter, each implementing one MediaListener subtype:
        // streams here, face results below.
        camera.setMediaListener(object : MediaStreamListener {
            override fun getVideoStream(handle: Int, bytes: ByteArray, width: Int, height: Int) =
                    println("example: callback video frame ${width}x$height (${bytes.size} bytes) on stream $handle")
            override fun getAudioStream(handle: Int, bytes: ByteArray) = println("example: callback audio ${bytes.size} bytes on stream $handle")
        })
        camera.setMediaListener(object : FaceRecognizeListener {
            override fun recognizeResult(faceRecognizeBean: List<FaceRecognizeBean>) =
                    println("example: callback face result " + faceRecognizeBean.joinToString { "${it.user} (${it.gender})" })
        })
        // Opens a stream with a default StreamOption. The result's result field is then converted
        // with toInt and passed to closeStream as the stream handle.
        val stream = camera.openStream(StreamOption())
        show("camera.openStream", stream)
        show("camera.closeStream", camera.closeStream(stream.result.toInt()))
        // videoImage may be null, and then null is printed instead of the size.
        println("example: camera.videoImage -> " + camera.videoImage?.let { "${it.width}x${it.height}" })
        val faceTrack = getUnitManager(FuncConstant.FACETRACK_MANAGER) as FaceTrackManager
        // All five face-track callbacks must be implemented, and each only prints its own name.
        faceTrack.faceTrackListener = object : FaceTrackManager.FaceTrackListener {
            override fun faceTrackStart() = println("example: callback faceTrackStart")
            override fun faceTrackComplete() = println("example: callback faceTrackComplete")
            override fun faceTrackFail() = println("example: callback faceTrackFail")
            override fun faceTrackLost() = println("example: callback faceTrackLost")
            override fun startFindFace() = println("example: callback startFindFace")
        }
        show("faceTrack.switchFaceTrack", faceTrack.switchFaceTrack(true))

        val projector = getUnitManager(FuncConstant.PROJECTOR_MANAGER) as ProjectorManager
        // Set before switchProjector, so any status change that call brings about is printed.
        projector.projectorStatusListener = object : ProjectorManager.ProjectorStatusChangeListener {
            override fun statusChange(isOpen: Boolean) = println("example: callback projector statusChange($isOpen)")
        }
        show("projector.switchProjector", projector.switchProjector(true))
        show("projector.setBright(10)", projector.setBright(10))
        show("projector.setMirror(9)", projector.setMirror(9))
        val zigbee = getUnitManager(FuncConstant.ZIGBEE_MANAGER) as ZigbeeManager
        // Installed before getWhiteList, so the reply delivered to onGetWhiteList is printed.
        zigbee.zigbeeListener = object : ZigbeeManager.ZigbeeListener {
            override fun onGetWhiteList(content: String?) = println("example: callback zigbee onGetWhiteList($content)")
            override fun onNotifyInfo(content: String?) = println("example: callback zigbee onNotifyInfo($content)")
            override fun onNotifyStatusChange(content: String?) = println("example: callback zigbee onNotifyStatusChange($content)")
        }
        show("zigbee.getWhiteList", zigbee.getWhiteList())

        val speech = getUnitManager(FuncConstant.SPEECH_MANAGER) as SpeechManager
        show("speech.startSpeak", speech.startSpeak("hello"))
        // Only intonation is set, to 40. speed keeps SpeakOption's default of -1, which the label
        // reads as taking the speed from settings.
        show("speech.startSpeak(SpeakOption speed from settings)", speech.startSpeak("hello", SpeakOption().apply { intonation = 40 }))
        // Pause, resume and stop are sent back to back without waiting for callbacks, so each
        // printed result reflects the state the previous call left behind.
        show("speech.pauseSpeak", speech.pauseSpeak())
        show("speech.resumeSpeak", speech.resumeSpeak())
        show("speech.stopSpeak", speech.stopSpeak())
        show("speech.isSpeaking", speech.isSpeaking())
        show("speech.getSpeechStatus", speech.getSpeechStatus())
        show("speech.cancelSemanticRequest", speech.cancelSemanticRequest())
        // ExampleActivity makes the same call from an activity, so the two printed results can be
        // compared.
        show("speech.doWakeUp (in a service)", speech.doWakeUp())
        show("speech.doSleep", speech.doSleep())
        // Three setOnSpeechListener calls follow, each passing a different SpeechListener subtype.
        speech.setOnSpeechListener(object : SpeakListener {
            override fun onSpeakStatus(speakStatus: SpeakStatus) = println("example: callback onSpeakStatus(${speakStatus.text}, ${speakStatus.progress})")
        })
        speech.setOnSpeechListener(object : WakenListener {
            override fun onWakeUp() = println("example: callback onWakeUp")
            override fun onSleep() = println("example: callback onSleep")
            override fun onWakeUpStatus(isWakeUp: Boolean) = println("example: callback onWakeUpStatus($isWakeUp)")
        })
        speech.setOnSpeechListener(object : RecognizeListener {
            override fun onRecognizeResult(grammar: Grammar): Boolean {
                println("example: callback onRecognizeResult(${grammar.text}), handled")
                // Every result is reported as handled, so none is left for the main service to
                // handle.
                return true
            }
            override fun onRecognizeText(recognizeTextBean: RecognizeTextBean) = println("example: callback onRecognizeText(${recognizeTextBean.text})")
            override fun onStartRecognize() = println("example: callback onStartRecognize")
            override fun onStopRecognize() = println("example: callback onStopRecognize")
            override fun onRecognizeVolume(volume: Int) = println("example: callback onRecognizeVolume($volume)")
            override fun onError(engine: Int, errorCode: Int) = println("example: callback onError($engine, $errorCode)")
        })

        // what the main service reads of this app's grammar, and an MCU frame as the SDK builds it
        contentResolver.query(Uri.parse("content://$packageName.grammar/globalquery"), null, null, null, null)?.use {
            it.moveToFirst()
            println("example: grammar provider globalquery -> " + it.getString(0))
        }
        // messageCommand is printed as space-separated two-digit hex, formatting each byte as
        // unsigned, so bytes 10 and -1 print as 0a ff.
        println("example: white light MCU frame -> " + WhiteLightCommand().apply { switchMode = 1 }.messageCommand
                .joinToString(" ") { "%02x".format(it) })

        val custom = SocketBundle(SocketConstant.TYPE_CLINET_SEND)
        // Gson turns the single-entry map into {"custom":"ping"}, which becomes the bundle's data.
        custom.data = Gson().toJson(mapOf("custom" to "ping"))
        // Whatever sendCommand returns is printed through string concatenation, so a null prints
        // as null.
        println("example: sendCommand(custom) -> " + sendCommand(custom))
    }

    private fun show(call: String, result: OperationResult?) {
        // Prints null for a missing result; otherwise it prints errorCode, description and result
        // on one line.
        println("example: $call -> " + (result?.let { "errorCode=${it.errorCode} description=${it.description} result=${it.result}" }))
    }

    override fun onDestroy() {
        // Printed before super.onDestroy, so the line appears ahead of the base class teardown.
        println("example: service destroyed")
        super.onDestroy()
    }
}
