package com.veldevel.opensdk.custom

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.veldevel.example.R
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.installHostStandIns
import com.veldevel.opensdk.runUntil
import com.veldevel.opensdk.setting
import com.veldevel.opensdk.utils.AnimationHelper
import com.veldevel.opensdk.utils.BitmapLruCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiManager
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        installHostStandIns()
        // setting() stores the key with its form taken from the text before the first underscore,
        // so "battery_quantity" goes under "battery".
        setting("battery_quantity", "40")
        setting("battery_statue", "1")
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "12")
        app.getSystemService(WifiManager::class.java).setWifiEnabled(true)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inflated with no parent; nothing is attached until show() or setContentView.
        root = activity.layoutInflater.inflate(R.layout.example_views, null)
    }

    private lateinit var root: View

    private fun show() = activity.setContentView(root)

    @Test
    fun batteryShowsTheSettingThenEachBroadcastInItsTheme() {
        val battery = root.findViewById<Battery>(R.id.battery)
        val text = root.findViewById<TextView>(R.id.battery_text)
        battery.setBatteryText(text)
        battery.setTheme(FuncConstant.THEME.GRAY)
        // attached to the window, it shows the settings' reading
        show()
        // The stored 40 gives the text "40%" and a progress of 0.4, i.e. 40 / 100.
        assertEquals(listOf("40%", 0.4f), listOf(text.text.toString(), battery.progress))
        // Progress 85 with status 2 gives "85%", a progress of 0.85 and, in the GRAY theme, the
        // text color #989aac.
        app.sendBroadcast(Intent(Battery.BATTERY_ACTION).putExtra(Battery.BATTERY_PROGRESS, 85).putExtra(Battery.BATTERY_STATUS, 2))
        runUntil { text.text.toString() == "85%" }
        assertEquals(listOf(Color.parseColor("#989aac"), 0.85f), listOf(text.currentTextColor, battery.progress))
        battery.setTheme(FuncConstant.THEME.WHITE)
        // In the WHITE theme, the same progress without BATTERY_STATUS gives the text "0" in
        // white.
        app.sendBroadcast(Intent(Battery.BATTERY_ACTION).putExtra(Battery.BATTERY_PROGRESS, 85))
        runUntil { text.text.toString() == "0" }
        assertEquals(Color.WHITE, text.currentTextColor)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun batteryMadeInCodeDrawsWhileChargingAfterItIsAttachedAgain() {
        val battery = Battery(activity)
        // Attached, detached by replacing the content view, then attached again.
        activity.setContentView(battery)
        activity.setContentView(View(activity))
        activity.setContentView(battery)
        // drawing the charging icon, which native graphics refuses once it was recycled
        app.sendBroadcast(Intent(Battery.BATTERY_ACTION).putExtra(Battery.BATTERY_PROGRESS, 50).putExtra(Battery.BATTERY_STATUS, 2))
        // Runs the main looper so that the broadcast is handled before drawing.
        shadowOf(Looper.getMainLooper()).idle()
        val canvas = Canvas(Bitmap.createBitmap(100, 30, Bitmap.Config.ARGB_8888))
        // The test has no assertion: it passes if draw does not throw.
        battery.draw(canvas)
    }

    @Test
    fun timeViewShowsTheMorningOrAfternoonString() {
        show()
        val calendar = Calendar.getInstance()
        // Chooses the AM or PM string from the current hour, as the view does.
        val amPm = app.getString(if (calendar.get(Calendar.AM_PM) == Calendar.AM) com.veldevel.opensdk.R.string.top_time_is_am
                else com.veldevel.opensdk.R.string.top_time_is_pm)
        val text = root.findViewById<TimeView>(R.id.time).text.toString()
        // The text must begin with that string followed by two spaces; the text itself is the
        // failure message.
        assertTrue(text, text.startsWith("$amPm  "))
    }

    /**
     * A wifi NetworkInfo that is CONNECTED or DISCONNECTED, available, and connected only when
     * joined.
     */
    private fun wifiNetwork(joined: Boolean) = Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
            ShadowNetworkInfo.newInstance(if (joined) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, joined))

    @Test
    fun wifiViewShowsWhileJoinedWithTheSignalLevelsPicture() {
        val wifi = root.findViewById<WifiView>(R.id.wifi)
        show()
        // the radio is on but joined to no network, while another network is active
        app.sendBroadcast(wifiNetwork(false))
        shadowOf(Looper.getMainLooper()).idle()
        // Not joined hides the view; joined shows it.
        assertEquals(View.GONE, wifi.visibility)
        app.sendBroadcast(wifiNetwork(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, wifi.visibility)
        val pictures = mutableListOf<Int>()
        // under Robolectric the radio's level comes from ShadowWifiManager, not from the rssi
        for ((rssi, level) in listOf(-90 to 0f, -70 to 0.5f, -50 to 1f)) {
            // Levels of 0, 0.5 and 1 are expected to select the pictures top_wifi_01, 02 and 03,
            // in that order.
            ShadowWifiManager.setSignalLevelInPercent(level)
            app.sendBroadcast(Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, rssi))
            shadowOf(Looper.getMainLooper()).idle()
            // createdFromResId is the resource id the current drawable was loaded from.
            pictures += shadowOf(wifi.drawable).createdFromResId
        }
        val drawable = com.veldevel.opensdk.R.drawable::class.java
        // Resource ids are looked up by field name through reflection on the SDK's R.drawable
        // class.
        assertEquals(listOf("top_wifi_01", "top_wifi_02", "top_wifi_03").map { drawable.getField(it).getInt(null) }, pictures)
    }

    @Test
    fun zigBeeSignalFillsAsManyDotsAsItsNumber() {
        show()
        val signal = root.findViewById<ZigBeeSignal>(R.id.zigbee)
        signal.setNum(3)
        val canvas = Canvas(Bitmap.createBitmap(125, 10, Bitmap.Config.ARGB_8888))
        signal.draw(canvas)
        // With the number 3, drawing records eight circle draws on the canvas.
        assertEquals(8, shadowOf(canvas).circlePaintHistoryCount)
        // laid out without a height, it asks for a whole circle's
        signal.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        assertEquals(20, signal.measuredHeight)
    }

    @Test
    fun numberPickerGivesItsTextTheFixedGreyAndLocksIt() {
        show()
        val picker = root.findViewById<MyNumberPicker>(R.id.number)
        // The picker's only EditText child; single() fails if there are none or several.
        val edit = (0 until picker.childCount).map { picker.getChildAt(it) }.filterIsInstance<EditText>().single()
        assertEquals(Color.parseColor("#ff666666"), edit.currentTextColor)
        assertFalse(edit.isFocusable)
    }

    @Test
    fun animationFramesAndDurationsPlayOnTheSurface() {
        show()
        // getValue(1) throws if the parsed map has no entry for key 1.
        val frames = AnimationHelper.getInstance(app).getAnimFromXml("anim/blink.xml").getValue(1)
        assertEquals(listOf("anim/eyes_open.png" to 100L, "anim/eyes_closed.png" to 50L),
                frames.toSortedMap().values.map { it.iconUrl to it.duration })
        val view = root.findViewById<SurfaceAnimView>(R.id.anim)
        var played = 0
        var playedFor = 0L
        view.setImageList(frames)
        view.setCallback(object : SurfaceAnimView.AnimCallBack {
            override fun doTimes(times: Int) { played = times }
            // The duration is kept only while fewer than two loops have been counted, so it is
            // that of the loop with both frames.
            override fun doDuration(time: Long) { if (played < 2) playedFor = time }
        })
        // Calling surfaceCreated on the holder's callbacks starts playback, as a real surface
        // would.
        shadowOf(view).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(view.holder) }
        // the new list restarts the loop, which counts as the first time; the second plays both frames
        runUntil { played >= 2 }
        // surfaceDestroyed ends playback before the duration is checked.
        shadowOf(view).fakeSurfaceHolder.callbacks.forEach { it.surfaceDestroyed(view.holder) }
        // 150 = 100 + 50, the two frame durations together.
        assertEquals(150L, playedFor)
    }

    @Test
    fun bitmapCacheKeepsTheFirstBitmapForAUrl() {
        val cache = BitmapLruCache.getInstance()!!
        val first = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        cache.putBitmap("eyes", first)
        // A second put for the same key does not replace the first bitmap.
        cache.putBitmap("eyes", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        assertSame(first, cache.getBitmap("eyes"))
        // An unknown key returns null.
        assertNull(cache.getBitmap("mouth"))
    }
}
