package com.veldevel.example

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.net.wifi.WifiManager
import android.os.Looper
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.custom.Battery
import com.veldevel.opensdk.custom.SurfaceAnimView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.face.FaceServiceStub
import stubs.providers.FloatBarProviderStub
import stubs.providers.SettingProviderStub
import stubs.providers.ZigbeeProviderStub
import java.time.Duration

/**
 * Runs the example app under Robolectric against the main-service stand-in started as its own
 * program: does the host's part (the other stand-ins, starting and stopping the service) and
 * lets the app run for a while. Started by the README's example command, not by `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRunner {

    @Test
    fun run() {
        // The providers must be registered before the service or activity resolves their
        // authorities.
        Robolectric.setupContentProvider(SettingProviderStub::class.java, SettingProviderStub.AUTHORITY)
        Robolectric.setupContentProvider(FloatBarProviderStub::class.java, FloatBarProviderStub.AUTHORITY)
        Robolectric.setupContentProvider(ZigbeeProviderStub::class.java, ZigbeeProviderStub.AUTHORITY)
        // the robot system's settings and float bar rows
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // form is the key's text before the first '_'. So robot_name and robot_speak_speed fall in
        // form "robot", device_id in "device" and led_grade in "led".
        for ((key, value) in listOf("robot_name" to "Robot", "robot_speak_speed" to "60", "device_id" to "R-0001",
                "battery_quantity" to "80.0", "battery_statue" to "1", "led_grade" to "1")) {
            resolver.insert(Uri.parse("content://${SettingProviderStub.AUTHORITY}/setting"),
                    ContentValues().apply { put("key", key); put("form", key.substringBefore('_')); put("value", value) })
        }
        // Both float bar rows start with isHide "0".
        for (key in listOf("packageName", "hide_floatbar")) {
            resolver.insert(Uri.parse("content://${FloatBarProviderStub.AUTHORITY}/t_setting"),
                    ContentValues().apply { put("key", key); put("isHide", "0") })
        }
        RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java).setWifiEnabled(true)
        val face = FaceServiceStub()
        // as on a device, unbinding does not report a disconnection
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false)
        // An intent for SA_HFISON in the face package now binds to this in-process face object.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                Intent(FuncConstant.SA_HFISON).setPackage(FaceServiceStub.PACKAGE),
                ComponentName(FaceServiceStub.PACKAGE, FuncConstant.SA_HFISON), face)

        // the app's manifest: the service and the activity with their meta-data
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = RuntimeEnvironment.getApplication().packageName
            name = ExampleService::class.java.name
            metaData = Bundle().apply { putBoolean(FuncConstant.MN_FORBID_TOUCH, true) }
        })
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = RuntimeEnvironment.getApplication().packageName
            name = ExampleActivity::class.java.name
            metaData = Bundle().apply { putInt(FuncConstant.MN_SPEECH_MODE, 1) }
        })
        // create() runs onCreate, which registers the service and starts the connection.
        val service = Robolectric.buildService(ExampleService::class.java).create()
        // the main service may be started after the app, which retries every ten seconds
        runMainLooper(60000) { service.get().connected }
        // Four more seconds let the calls made on connect deliver their results and callbacks.
        runMainLooper(4000)
        // the face service recognises someone
        face.sendFaceInfo("[{\"user\":\"Ann\",\"gender\":\"female\",\"w\":320,\"h\":240}]")
        // Gives the face result time to reach the registered FaceRecognizeListener.
        runMainLooper(500)
        // The alarm broadcast carries alarmType 2.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(FuncConstant.BR_ALARM_SAFETY).putExtra("alarmType", 2))
        // time for a `restart` of the main service, after which the app connects again
        runMainLooper(25000)
        // The service is destroyed before the activity is built, so the two never run at the same
        // time.
        service.destroy()

        // setup() takes the activity through create, start, post-create, resume and visible.
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup()
        // the window system: the animation's surface, a battery reading and a joined wifi network with a weak signal
        val anim = activity.get().findViewById<SurfaceAnimView>(R.id.anim)
        // Robolectric's fake surface holder never fires surfaceCreated itself, so every registered
        // callback is called here by hand.
        shadowOf(anim).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(anim.holder) }
        // A battery reading of 85 with status 2.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Battery.BATTERY_ACTION)
                .putExtra(Battery.BATTERY_PROGRESS, 85).putExtra(Battery.BATTERY_STATUS, 2))
        // The network info is Wi-Fi, subtype 0, available and connected.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)))
        // -90 dBm is a weak signal.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -90))
        runMainLooper(3000)
        // pause() runs onPause and its printout before the activity is torn down.
        activity.pause().stop().destroy()
    }

    /** Runs the main looper with its clock moving as real time does, for [millis] or until [done]. */
    private fun runMainLooper(millis: Long, done: () -> Boolean = { false }) {
        // If done is already true, the loop body never runs and no time passes.
        var now = System.currentTimeMillis()
        val end = now + millis
        while (now < end && !done()) {
            // The real sleep lets the other process answer while the looper clock waits.
            Thread.sleep(20)
            // The looper advances by the measured time, not a fixed 20 ms. If the sleep overshoots
            // to 23 ms, it moves 23 ms, so timed retries fire at their real time.
            val last = now
            now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
        }
    }
}
