/*
 * Robolectric tests that run SpeechManager and SystemManager over the connection set up by
 * ConnectedServiceTest and check traffic in both directions. Outgoing calls go through assertSent,
 * which compares them with the cmd, subCmd and content expected to leave the app. Incoming orders
 * are sent with push, and the registered listeners record what they receive in events. Each push
 * carries a condition on the size of events, so the steps run one at a time and the final
 * assertion checks the whole callback order. System values are read back after helpers write
 * settings and float bar rows.
 */
package com.veldevel.opensdk.function.unit

import android.net.Uri
import com.veldevel.opensdk.ConnectedServiceTest
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.function.beans.EmotionsType
import com.veldevel.opensdk.function.beans.SpeakOption
import com.veldevel.opensdk.function.beans.speech.Grammar
import com.veldevel.opensdk.function.beans.speech.RecognizeTextBean
import com.veldevel.opensdk.function.beans.speech.SpeakStatus
import com.veldevel.opensdk.function.unit.interfaces.speech.RecognizeListener
import com.veldevel.opensdk.function.unit.interfaces.speech.SpeakListener
import com.veldevel.opensdk.function.unit.interfaces.speech.WakenListener
import com.veldevel.opensdk.function.unit.interfaces.system.KeyStatusListener
import com.veldevel.opensdk.function.unit.interfaces.system.ObstacleStatusListener
import com.veldevel.opensdk.function.unit.interfaces.system.WheelObstacleStatusListener
import com.veldevel.opensdk.insertRow
import com.veldevel.opensdk.setting
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.mainservice.MainServiceStub
import stubs.providers.FloatBarProviderStub

@RunWith(RobolectricTestRunner::class)
class SpeechSystemTest : ConnectedServiceTest() {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test; listeners
     * append one short text per callback, in the order the callbacks fire.
     */
    private val events = mutableListOf<String>()

    @Test
    fun speechCommands() {
        val speech = manager<SpeechManager>(FuncConstant.SPEECH_MANAGER)
        // Each call is compared with the cmd, subCmd and content it is expected to send; calls
        // without arguments are expected to send subCmd 0 and empty content.
        assertSent(speech.startSpeak("hello"), FuncConstant.TEXT_SPEAK, 0, "hello")
        assertSent(speech.pauseSpeak(), FuncConstant.PAUSE_SPEAK, 0, "")
        assertSent(speech.resumeSpeak(), FuncConstant.RESUME_SPEAK, 0, "")
        assertSent(speech.stopSpeak(), FuncConstant.STOP_SPEAK, 0, "")
        assertSent(speech.doSleep(), FuncConstant.DO_SLEEP, 0, "")
        // isSpeaking and getSpeechStatus are queries, yet they are expected to send an order just
        // like the commands above.
        assertSent(speech.isSpeaking(), FuncConstant.GET_SYNTHESIZE_STATUS, 0, "")
        assertSent(speech.getSpeechStatus(), FuncConstant.GET_SPEECH_STATUS, 0, "")
        assertSent(speech.cancelSemanticRequest(), FuncConstant.CANCEL_SEMANTIC_REQUEST, 0, "")
    }

    @Test
    fun speakOptionTakesMinusOneFromTheSettings() {
        val speech = manager<SpeechManager>(FuncConstant.SPEECH_MANAGER)
        // The option leaves speed unset, so the expected content takes speed 70 from
        // robot_speak_speed and intonation 30 from the option, as JSON joined to the text by ★.
        setting("robot_speak_speed", "70")
        val option = SpeakOption().apply { intonation = 30 }
        assertSent(speech.startSpeak("hi", option), FuncConstant.TEXT_SPEAK, 0, "hi★{\"speed\":70,\"intonation\":30}")
    }

    @Test
    fun wakeStatusOneWakesWithItsStatus() {
        val speech = manager<SpeechManager>(FuncConstant.SPEECH_MANAGER)
        speech.setOnSpeechListener(object : WakenListener {
            override fun onWakeUp() { events += "wake" }
            override fun onSleep() { events += "sleep" }
            override fun onWakeUpStatus(isWakeUp: Boolean) { events += "status $isWakeUp" }
        })
        // Content "1" is expected to fire both onWakeUp and onWakeUpStatus(true), so the push
        // waits for two events; onSleep must not be called.
        push(FuncConstant.WAKE_STATUS_TO_APP, 0, "1") { events.size == 2 }
        assertEquals(listOf("wake", "status true"), events)
    }

    @Test
    fun speakAndRecognizeEventsReachTheirListeners() {
        val speech = manager<SpeechManager>(FuncConstant.SPEECH_MANAGER)
        speech.setOnSpeechListener(object : SpeakListener {
            override fun onSpeakStatus(speakStatus: SpeakStatus) { events += "speak ${speakStatus.id} ${speakStatus.progress}" }
        })
        // Registering a listener of another type must not replace the SpeakListener, since the
        // speak status below is still expected to reach it.
        speech.setOnSpeechListener(object : RecognizeListener {
            // Returns false and records nothing; no grammar result is pushed in this test.
            override fun onRecognizeResult(grammar: Grammar) = false
            override fun onRecognizeText(recognizeTextBean: RecognizeTextBean) { events += "text ${recognizeTextBean.text}" }
            override fun onStartRecognize() { events += "start" }
            override fun onStopRecognize() { events += "stop" }
            override fun onRecognizeVolume(volume: Int) { events += "volume $volume" }
            override fun onError(engine: Int, errorCode: Int) { events += "error $engine $errorCode" }
        })
        // The id arrives as the JSON string "7" and progress as 0.5, which the listener records as
        // "speak 7 0.5".
        push(FuncConstant.SPEAK_STATUS_TO_APP, 0, "{\"id\":\"7\",\"text\":\"hi\",\"progress\":0.5,\"engine\":1}") { events.size == 1 }
        push(FuncConstant.START_RECOGNIZE_TO_APP, 0, "") { events.size == 2 }
        // The volume travels in subCmd (12) with empty content.
        push(FuncConstant.RECOGNIZE_VOLUME_TO_APP, 12, "") { events.size == 3 }
        push(FuncConstant.RECOGNIZE_TEXT_TO_APP, 0, "{\"text\":\"turn\"}") { events.size == 4 }
        // Engine 1 comes from subCmd, and error code 404 is parsed from the content string.
        push(FuncConstant.ERROR_RECOGNIZE_TO_APP, 1, "404") { events.size == 5 }
        push(FuncConstant.STOP_RECOGNIZE_TO_APP, 0, "") { events.size == 6 }
        assertEquals(listOf("speak 7 0.5", "start", "volume 12", "text turn", "error 1 404", "stop"), events)
    }

    @Test
    fun systemCommandsAndValuesFromTheSettings() {
        val system = manager<SystemManager>(FuncConstant.SYSTEM_MANAGER)
        assertSent(system.doHomeAction(), FuncConstant.GO_HOME, 0, "")
        // The emotion is expected in subCmd, 1 for SMILE, with empty content.
        assertSent(system.showEmotion(EmotionsType.SMILE), FuncConstant.SHOW_FACE_EMOTION, 1, "")
        assertSent(system.mcuUpdateStatus(), FuncConstant.MCU_UPDATE_TO_APP, 0, "")
        // MainServiceStub's default answer returns VERSION for GET_MAINSERVICE_VERSION, and the
        // call is expected to hand that string back.
        assertEquals(MainServiceStub.VERSION, system.getMainServiceVersion())
        // With no settings written yet, the values are expected to fall back to an empty id,
        // battery 0 and status 1.
        assertEquals(listOf("", 0, 1), listOf(system.deviceId, system.getBatteryValue(), system.getBatteryStatus()))
        setting("device_id", "R-42")
        // "57.5" is expected back as 57, so the fraction is dropped.
        setting("battery_quantity", "57.5")
        // Value 2 under battery_statue is expected to read as STATUS_CHARGE_PILE.
        setting("battery_statue", "2")
        assertEquals(listOf("R-42", 57, SystemManager.STATUS_CHARGE_PILE),
                listOf(system.deviceId, system.getBatteryValue(), system.getBatteryStatus()))
    }

    @Test
    fun floatBarInTheApplicationSucceedsOnlyWhenItsRowChanged() {
        val system = manager<SystemManager>(FuncConstant.SYSTEM_MANAGER)
        // t_setting has no rows yet, so there is nothing to update and the switch is expected to
        // fail with FAIL_PARAM_INVALID.
        assertEquals(ErrorCode.FAIL_PARAM_INVALID, system.switchFloatBarInApplication(false).errorCode)
        // Rows are seeded for the keys packageName and hide_floatbar with isHide "0" and no
        // className, so the switches below have a row to change.
        insertRow(FloatBarProviderStub.AUTHORITY, "t_setting", "key" to "packageName", "isHide" to "0")
        insertRow(FloatBarProviderStub.AUTHORITY, "t_setting", "key" to "hide_floatbar", "isHide" to "0")
        assertEquals(ErrorCode.SUCCESS, system.switchFloatBarInApplication(false).errorCode)
        assertEquals(ErrorCode.SUCCESS, system.switchFloatBar(false, "com.app.Main").errorCode)
        // No volumeView row is seeded and the result is not checked, yet a third row is expected
        // below, with isHide "0" for true.
        system.showVoluneViewInApplication(true)
        val rows = floatBarRows()
        val app = RuntimeEnvironment.getApplication().packageName
        // Passing false is expected to store isHide "1", with className set to the app's package
        // here and to the given class for switchFloatBar.
        assertEquals(listOf("packageName", app, "1"), rows[0])
        assertEquals(listOf("hide_floatbar", "com.app.Main", "1"), rows[1])
        assertEquals(listOf("volumeView", app, "0"), rows[2])
    }

    /**
     * Reads every t_setting row as key, className and isHide strings ordered by _id, which is
     * insertion order; the !! relies on TableProviderStub's query always returning a cursor.
     */
    private fun floatBarRows(): List<List<String>> {
        val cursor = RuntimeEnvironment.getApplication().contentResolver.query(
                Uri.parse("content://${FloatBarProviderStub.AUTHORITY}/t_setting"), arrayOf("key", "className", "isHide"), null, null, "_id")!!
        val rows = mutableListOf<List<String>>()
        while (cursor.moveToNext()) rows += listOf(cursor.getString(0), cursor.getString(1), cursor.getString(2))
        cursor.close()
        return rows
    }

    @Test
    fun keyObstacleAndWheelObstacleEvents() {
        val system = manager<SystemManager>(FuncConstant.SYSTEM_MANAGER)
        system.setKeyStatusListener(object : KeyStatusListener {
            override fun onKeyStatus(type: Int, status: String?) { events += "key $type $status" }
        })
        system.setOnObstacleStatusListener(object : ObstacleStatusListener {
            override fun onObstacleStatus(which: Byte, status: Int) { events += "obstacle $which $status" }
        })
        system.setOnWheelObstacleStatusListener(object : WheelObstacleStatusListener {
            override fun onWheelObstacleStatus(status: Int, subStatus: Int) { events += "wheel $status $subStatus" }
        })
        // The key type rides in subCmd (3) and the status text in content.
        push(FuncConstant.KEY_STATUS_TO_APP, 3, "down") { events.size == 1 }
        // bits 0x01 and 0x04 give codes 1 and 3; a clear status gives code 0
        push(FuncConstant.OBSTACLE_STATUS_TO_APP, 0, "{\"which\":2,\"status\":5}") { events.size == 3 }
        push(FuncConstant.OBSTACLE_STATUS_TO_APP, 0, "{\"which\":1,\"status\":0}") { events.size == 4 }
        // The wheel status comes from subCmd 1 and the subStatus from the content "6".
        push(FuncConstant.WHEEL_OBSTACLE_STATUS_TO_APP, 1, "6") { events.size == 5 }
        // Status 5 produces two callbacks that both keep which 2, which is why the first obstacle
        // push waits for size 3.
        assertEquals(listOf("key 3 down", "obstacle 2 1", "obstacle 2 3", "obstacle 1 0", "wheel 1 6"), events)
    }
}
