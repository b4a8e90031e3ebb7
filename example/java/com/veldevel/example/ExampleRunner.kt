package com.veldevel.example

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ServiceInfo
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
import stubs.face.FaceServiceStub
import stubs.providers.FloatBarProviderStub
import stubs.providers.SettingProviderStub
import stubs.providers.ZigbeeProviderStub

/**
 * Runs the example app under Robolectric against the main-service stand-in started as its own
 * program: does the host's part (the other stand-ins, starting and stopping the service) and
 * lets the app run for a while. Started by the README's example command, not by `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRunner {

    @Test
    fun run() {
        Robolectric.setupContentProvider(SettingProviderStub::class.java, SettingProviderStub.AUTHORITY)
        Robolectric.setupContentProvider(FloatBarProviderStub::class.java, FloatBarProviderStub.AUTHORITY)
        Robolectric.setupContentProvider(ZigbeeProviderStub::class.java, ZigbeeProviderStub.AUTHORITY)
        // the robot system's settings and float bar rows
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        for ((key, value) in listOf("robot_name" to "Robot", "robot_speak_speed" to "60", "device_id" to "R-0001",
                "battery_quantity" to "80", "battery_statue" to "1")) {
            resolver.insert(Uri.parse("content://${SettingProviderStub.AUTHORITY}/setting"),
                    ContentValues().apply { put("key", key); put("form", key.substringBefore('_')); put("value", value) })
        }
        for (key in listOf("packageName", "hide_floatbar")) {
            resolver.insert(Uri.parse("content://${FloatBarProviderStub.AUTHORITY}/t_setting"),
                    ContentValues().apply { put("key", key); put("isHide", "0") })
        }
        RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java).setWifiEnabled(true)
        val face = FaceServiceStub()
        // as on a device, unbinding does not report a disconnection
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false)
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                Intent(FuncConstant.SA_HFISON).setPackage(FaceServiceStub.PACKAGE),
                ComponentName(FaceServiceStub.PACKAGE, FuncConstant.SA_HFISON), face)

        // the app's manifest: the service with its meta-data
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = RuntimeEnvironment.getApplication().packageName
            name = ExampleService::class.java.name
            metaData = Bundle().apply { putBoolean(FuncConstant.MN_FORBID_TOUCH, true) }
        })
        val service = Robolectric.buildService(ExampleService::class.java).create()
        runMainLooper(4000)
        // the face service recognises someone
        face.sendFaceInfo("[{\"user\":\"Ann\",\"gender\":\"female\",\"w\":320,\"h\":240}]")
        runMainLooper(4000)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(FuncConstant.BR_ALARM_SAFETY).putExtra("alarmType", 2))
        runMainLooper(500)
        service.destroy()

        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup()
        // the window system: the animation's surface, a battery reading and a weak wifi signal
        val anim = activity.get().findViewById<SurfaceAnimView>(R.id.anim)
        shadowOf(anim).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(anim.holder) }
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Battery.BATTERY_ACTION)
                .putExtra(Battery.BATTERY_PROGRESS, 85).putExtra(Battery.BATTERY_STATUS, 2))
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -90))
        runMainLooper(3000)
        activity.pause().stop().destroy()
    }

    private fun runMainLooper(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
