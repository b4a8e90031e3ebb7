package com.veldevel.example

import com.veldevel.opensdk.base.BindBaseActivity
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.function.beans.WakeUpOption
import com.veldevel.opensdk.function.unit.SpeechManager
import android.os.Bundle

/**
 * An app's robot activity: wakes the robot (allowed only from an activity) and reads the face
 * image, printing what it gets.
 */
class ExampleActivity : BindBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        register(ExampleActivity::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onMainServiceConnected() {
        println("example activity: connected to the main service")
        val speech = getUnitManager(FuncConstant.SPEECH_MANAGER) as SpeechManager
        println("example activity: speech.doWakeUp -> errorCode=" + speech.doWakeUp()?.errorCode)
        println("example activity: speech.doWakeUp(WakeUpOption) -> errorCode=" + speech.doWakeUp(WakeUpOption(640, 360))?.errorCode)
        println("example activity: getFaceImage -> " + getFaceImage()?.size + " bytes")
    }
}
