package com.veldevel.opensdk.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.veldevel.opensdk.TestService
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.WakeUpOption
import com.veldevel.opensdk.function.unit.BaseManager
import com.veldevel.opensdk.function.unit.SpeechManager
import com.veldevel.opensdk.function.unit.interfaces.speech.WakenListener
import com.veldevel.opensdk.installHostStandIns
import com.veldevel.opensdk.runUntil
import com.veldevel.opensdk.statuses
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.face.FaceServiceStub
import stubs.mainservice.MainServiceStub

class TestActivity : BindBaseActivity() {
    /**
     * Raised only by onMainServiceConnected; the tests wait for it to reach 1 before using any
     * manager.
     */
    var connections = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        register(TestActivity::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onMainServiceConnected() {
        connections++
    }

    fun manager(name: String): BaseManager? = getUnitManager(name)
}

@RunWith(RobolectricTestRunner::class)
class BindBaseActivityTest {
    private val stub = MainServiceStub()
    private lateinit var face: FaceServiceStub

    @Before
    fun setUp() {
        face = installHostStandIns()
        stub.start()
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    @Test
    fun activityConnectsReportsItsMetaDataWakesTheRobotReadsTheFaceAndReceivesEvents() {
        val app = RuntimeEnvironment.getApplication()
        // The activity's package-manager entry carries MN_FORBID_TOUCH = true, which the test
        // expects back as a STATUS_FORBID_TOUCH status with the value "1".
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = app.packageName
            name = TestActivity::class.java.name
            metaData = Bundle().apply { putBoolean(FuncConstant.MN_FORBID_TOUCH, true) }
        })
        val controller = Robolectric.buildActivity(TestActivity::class.java).create()
        val activity = controller.get()
        runUntil { activity.connections == 1 }
        // last { } throws if no such status arrived, which fails the test.
        assertEquals("1", stub.statuses().last { it.statusName == FuncConstant.STATUS_FORBID_TOUCH }.statusValue)
        val speech = activity.manager(FuncConstant.SPEECH_MANAGER) as SpeechManager
        assertEquals(ErrorCode.SUCCESS, speech.doWakeUp()!!.errorCode)
        // Without an option the order's content is empty; WakeUpOption(640, 360) is sent as the
        // Gson JSON checked below.
        assertEquals(ErrorCode.SUCCESS, speech.doWakeUp(WakeUpOption(640, 360))!!.errorCode)
        // Only DO_WAKE_UP orders are kept, in the order the stub received them.
        val wakeUps = stub.orders().filter { it.cmd == FuncConstant.DO_WAKE_UP }
        assertEquals(listOf("", "{\"centerX\":640,\"centerY\":360}"), wakeUps.map { it.content })
        assertArrayEquals(face.faceBitmap, activity.getFaceImage())

        var slept = false
        speech.setOnSpeechListener(object : WakenListener {
            override fun onWakeUp() {}
            override fun onSleep() {
                slept = true
            }
            override fun onWakeUpStatus(isWakeUp: Boolean) {}
        })
        // Content "0" on WAKE_STATUS_TO_APP must reach the listener's onSleep.
        stub.push(Order(FuncConstant.FC_MAINSERVICE, FuncConstant.WAKE_STATUS_TO_APP, 0, "0"))
        runUntil { slept }
        controller.destroy()
        // Destroying the activity must send a STATUS_OUT status; it arrives asynchronously, so it
        // is polled.
        runUntil { stub.statuses().any { it.statusName == FuncConstant.STATUS_OUT } }
    }

    @Test
    fun wakeUpFromAServiceIsRefusedWithoutSending() {
        val controller = Robolectric.buildService(TestService::class.java).create()
        runUntil { controller.get().connections == 1 }
        val speech = controller.get().manager(FuncConstant.SPEECH_MANAGER) as SpeechManager
        // Both doWakeUp overloads return FAIL_FORBID_IN_SERVICE when the caller is a service.
        assertEquals(ErrorCode.FAIL_FORBID_IN_SERVICE, speech.doWakeUp()!!.errorCode)
        assertEquals(ErrorCode.FAIL_FORBID_IN_SERVICE, speech.doWakeUp(WakeUpOption(0, 0))!!.errorCode)
        assertTrue(stub.orders().none { it.cmd == FuncConstant.DO_WAKE_UP })
        // tearDown only stops the stub, so the service is destroyed here.
        controller.destroy()
    }
}
