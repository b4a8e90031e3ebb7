/*
 * Registers itself, then runs BindBaseActivity's onCreate, inflates its layout, and sets up the
 * battery, signal and animation views while logging with println. onPause prints what the time,
 * battery and wifi views currently show. onMainServiceConnected takes the speech manager and logs
 * the error codes of two wake-up calls, one plain and one with a centre point, followed by the
 * face image size.
 */
package com.veldevel.example

import com.veldevel.opensdk.base.BindBaseActivity
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.function.beans.WakeUpOption
import com.veldevel.opensdk.function.unit.SpeechManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.veldevel.opensdk.custom.Battery
import com.veldevel.opensdk.custom.SurfaceAnimView
import com.veldevel.opensdk.custom.TimeView
import com.veldevel.opensdk.custom.WifiView
import com.veldevel.opensdk.custom.ZigBeeSignal
import com.veldevel.opensdk.utils.AnimationHelper

/**
 * An app's robot activity: shows the SDK's views, wakes the robot (allowed only from an activity)
 * and reads the face image, printing what it gets.
 */
class ExampleActivity : BindBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate, so the class is already registered when
        // BindBaseActivity starts the inner service's onCreate.
        register(ExampleActivity::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.example_views)
        val battery = findViewById<Battery>(R.id.battery)
        battery.setBatteryText(findViewById(R.id.battery_text))
        battery.setTheme(FuncConstant.THEME.GRAY)
        findViewById<ZigBeeSignal>(R.id.zigbee).setNum(3)
        val anim = findViewById<SurfaceAnimView>(R.id.anim)
        val blink = AnimationHelper.getInstance(this).getAnimFromXml("anim/blink.xml").getValue(1)
        // toSortedMap orders the frames by key for this log line only; setImageList still receives
        // blink exactly as it was returned.
        println("example activity: animation frames " + blink.toSortedMap().values.joinToString { "${it.iconUrl} ${it.duration} ms" })
        anim.setImageList(blink)
        anim.setCallback(object : SurfaceAnimView.AnimCallBack {
            var played = 0L
            // played holds the latest time passed to doDuration, and it is printed once doTimes
            // reports the second play.
            override fun doTimes(times: Int) {
                if (times == 2) println("example activity: animation played, $played ms")
            }
            override fun doDuration(time: Long) {
                played = time
            }
        })
    }

    override fun onPause() {
        super.onPause()
        val battery = findViewById<TextView>(R.id.battery_text)
        // currentTextColor is printed as unsigned hex, so opaque white (-1 as an Int) prints as
        // ffffffff.
        println("example activity: views: time='${findViewById<TimeView>(R.id.time).text}' battery='${battery.text}'"
                + " (${Integer.toHexString(battery.currentTextColor)}) wifi visible=${findViewById<WifiView>(R.id.wifi).visibility == View.VISIBLE}")
    }

    override fun onMainServiceConnected() {
        println("example activity: connected to the main service")
        val speech = getUnitManager(FuncConstant.SPEECH_MANAGER) as SpeechManager
        // The safe call prints null instead of throwing when doWakeUp returns no OperationResult.
        println("example activity: speech.doWakeUp -> errorCode=" + speech.doWakeUp()?.errorCode)
        println("example activity: speech.doWakeUp(WakeUpOption) -> errorCode=" + speech.doWakeUp(WakeUpOption(640, 360))?.errorCode)
        // If getFaceImage returns null, the size prints as null.
        println("example activity: getFaceImage -> " + getFaceImage()?.size + " bytes")
    }
}
