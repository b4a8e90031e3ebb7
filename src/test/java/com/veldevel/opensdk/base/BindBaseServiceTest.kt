/*
 * Drives BindBaseService through TestService against the main-service stub: connecting with status
 * reports and heartbeats, timeouts of unanswered commands, pushed events and their replies,
 * broadcasts to listeners, custom messages, and reconnecting after the main service goes away.
 * connect() builds and creates the service and waits for its first connection. tearDown destroys
 * the service only if a test built it and did not destroy it itself, then stops the stub in a
 * finally block, so the stub is stopped even when destroy throws. runUntil does the waiting, and
 * idleFor advances the main looper's clock so that timed work such as heartbeats and reconnect
 * ticks runs.
 */
package com.veldevel.opensdk.base

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import com.google.gson.Gson
import com.sylarel.main.bean.SocketBundle
import com.veldevel.opensdk.TestService
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.speech.Grammar
import com.veldevel.opensdk.function.beans.speech.RecognizeTextBean
import com.veldevel.opensdk.function.unit.SpeechManager
import com.veldevel.opensdk.function.unit.SystemManager
import com.veldevel.opensdk.function.unit.interfaces.IDarlingListener
import com.veldevel.opensdk.function.unit.interfaces.speech.RecognizeListener
import com.veldevel.opensdk.installHostStandIns
import com.veldevel.opensdk.lastOf
import com.veldevel.opensdk.runUntil
import com.veldevel.opensdk.statuses
import com.veldevel.opensdk.utils.socket.ClientSocketUtil
import com.veldevel.opensdk.utils.socket.SocketConstant
import io.netty.channel.EventLoopGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.mainservice.MainServiceStub
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BindBaseServiceTest {
    private val stub = MainServiceStub()
    private lateinit var controller: ServiceController<TestService>
    /**
     * Set by a test that destroyed the service itself, so tearDown does not destroy it a second
     * time.
     */
    private var destroyed = false
    private val service get() = controller.get()

    @Before
    fun setUp() {
        installHostStandIns()
        stub.start()
    }

    @After
    fun tearDown() {
        try {
            // The isInitialized check covers a test that fails before it builds the service.
            if (::controller.isInitialized && !destroyed) controller.destroy()
        } finally {
            stub.stop()
        }
    }

    private fun connect() {
        controller = Robolectric.buildService(TestService::class.java).create()
        runUntil { service.connections == 1 }
    }

    @Test
    fun startConnectsReportsStatusAndMetaDataThenHeartbeatAndStatusOut() {
        val app = RuntimeEnvironment.getApplication()
        // The service's package-manager entry carries MN_FORBID_TOUCH = true in its meta-data.
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = TestService::class.java.name
            metaData = Bundle().apply { putBoolean(FuncConstant.MN_FORBID_TOUCH, true) }
        })
        connect()
        // associate keeps the last value for each status name.
        val statuses = stub.statuses().associate { it.statusName to it.statusValue }
        assertEquals("0", statuses[FuncConstant.STATUS_IN])
        assertEquals("2.0.1", statuses[FuncConstant.STATUS_SDK_VERSION])
        assertEquals("1", statuses[FuncConstant.STATUS_FORBID_TOUCH])
        // The first order the stub received asks for the main service's version.
        assertEquals(FuncConstant.GET_MAINSERVICE_VERSION, stub.orders().first().cmd)
        // The first status names the service's class as its client.
        assertEquals(TestService::class.java.name, stub.statuses().first().clientName)

        // The heartbeats counted so far; after the clock moves 10 s, the test waits until there is
        // one more.
        val beats = stub.statuses().count { it.statusName == FuncConstant.STATUS_HEART_BEAT }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        runUntil { stub.statuses().count { it.statusName == FuncConstant.STATUS_HEART_BEAT } == beats + 1 }

        controller.destroy()
        // Marked before the wait, so tearDown skips destroy even if the wait times out.
        destroyed = true
        runUntil { stub.statuses().any { it.statusName == FuncConstant.STATUS_OUT } }
    }

    @Test
    fun unansweredCommandTimesOutAndALateReplyIsNotTakenForTheNext() {
        connect()
        stub.answer = { OperationResult(ErrorCode.SUCCESS, "success", "reply to ${it.cmd}") }
        // With each reply held back 400 ms, the command below reports CONNECTION_TIMEOUT.
        stub.replyDelayMillis = 400
        val first = service.sendCommandToMainService(Order(FuncConstant.GO_HOME, 0, ""), null)!!
        assertEquals(ErrorCode.CONNECTION_TIMEOUT, first.errorCode)
        // the first reply arrives while the second command waits for its own
        val second = service.sendCommandToMainService(Order(FuncConstant.DO_SLEEP, 0, ""), null)!!
        assertEquals(ErrorCode.CONNECTION_TIMEOUT, second.errorCode)
        // the second reply arrives while a custom message waits for its own
        val custom = SocketBundle(SocketConstant.TYPE_CLINET_SEND).apply { data = "ping" }
        // The result is the message's own data, "ping", not the late reply meant for the second
        // command.
        assertEquals("ping", Gson().fromJson(service.sendCommand(custom), OperationResult::class.java).result)
        // Without a delay, the reply arrives in time and is returned.
        stub.replyDelayMillis = 0
        val result = service.sendCommandToMainService(Order(FuncConstant.DO_SLEEP, 0, ""), null)!!
        // a result passes through a Parcel, as between an app's components
        val parcel = Parcel.obtain().apply { writeParcelable(result, 0); setDataPosition(0) }
        assertEquals("reply to ${FuncConstant.DO_SLEEP}", parcel.readParcelable<OperationResult>(javaClass.classLoader)!!.result)
    }

    @Test
    fun pushedEventsReachTheListenersAndARecognizeResultGoesBack() {
        connect()
        val speech = service.manager(FuncConstant.SPEECH_MANAGER) as SpeechManager
        var heard: String? = null
        speech.setOnSpeechListener(object : RecognizeListener {
            override fun onRecognizeResult(grammar: Grammar): Boolean {
                heard = grammar.text
                return true
            }
            override fun onRecognizeText(recognizeTextBean: RecognizeTextBean) {}
            override fun onStartRecognize() {}
            override fun onStopRecognize() {}
            override fun onRecognizeVolume(volume: Int) {}
            override fun onError(engine: Int, errorCode: Int) {}
        })
        // a wheel status for an app without a wheel manager is dropped, and later events still arrive
        stub.push(Order(FuncConstant.FC_MAINSERVICE, FuncConstant.WHEEL_MOTION_TO_APP, 0, "moving"))
        // push returns the msgId of the pushed bundle, which the app's reply must echo.
        val msgId = stub.push(Order(FuncConstant.FC_MAINSERVICE, FuncConstant.RECOGNIZE_RESULT_TO_APP, 0, "{\"text\":\"hello\"}"))
        // Waits for the app's TYPE_CLIENT_RETURN bundle.
        runUntil { stub.received.any { it.dataType == SocketConstant.TYPE_CLIENT_RETURN } }
        assertEquals("hello", heard)
        val reply = stub.lastOf(SocketConstant.TYPE_CLIENT_RETURN)
        assertEquals(msgId, reply.msgId)
        // The reply's result "true" is the value onRecognizeResult returned.
        assertEquals("true", Gson().fromJson(reply.data, OperationResult::class.java).result)
    }

    @Test
    fun alarmBroadcastReachesTheIDarlingListener() {
        connect()
        var alarm = 0
        (service.manager(FuncConstant.SYSTEM_MANAGER) as SystemManager).setOnIDarlingListener(object : IDarlingListener {
            override fun onAlarm(type: Int) {
                alarm = type
            }
        })
        // The alarmType extra 3 must reach onAlarm unchanged.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(FuncConstant.BR_ALARM_SAFETY).putExtra("alarmType", 3))
        runUntil { alarm == 3 }
    }

    @Test
    fun customMessagesGetTheReplyDataOrGoWithoutWaiting() {
        connect()
        val bundle = SocketBundle(SocketConstant.TYPE_CLINET_SEND)
        bundle.data = "ping"
        // sendCommand waits for the reply and returns it as a JSON string; here its result is the
        // data sent.
        val reply = Gson().fromJson(service.sendCommand(bundle), OperationResult::class.java)
        assertEquals("ping", reply.result)

        val async = SocketBundle(SocketConstant.TYPE_CLIENT_TRANSPOND)
        // anycSendCommand returns without a reply, so the bundle's arrival is polled by its msgId.
        service.anycSendCommand(async)
        runUntil { stub.received.any { it.msgId == async.msgId } }
        // The stub must hold exactly one bundle with this msgId, with orinalFunctionId set to the
        // app's package name.
        assertEquals(RuntimeEnvironment.getApplication().packageName, stub.received.single { it.msgId == async.msgId }.orinalFunctionId)
    }

    /** Waits, as the time before a reconnect tick does on a device, until the ended connection's event loop is gone. */
    private fun awaitConnectionLoopGone() {
        // Reads the private group field of ClientSocketUtil by reflection, on each poll, so a
        // newly assigned group is seen.
        val group = ClientSocketUtil::class.java.getDeclaredField("group").apply { isAccessible = true }
        // A null group counts as not yet terminated, so the wait continues.
        runUntil { (group.get(service.clientSocketUtil) as EventLoopGroup?)?.isTerminated == true }
    }

    @Test
    fun withoutTheMainServiceCommandsFailThenItConnectsWhenItComesUpReconnectsAfterARestartAndIsDestroyedAfterItWentAway() {
        stub.stop()
        controller = Robolectric.buildService(TestService::class.java).create()
        // With no main service running, a command fails at once with FAIL_NOT_CONNECT_MAINSERVICE.
        val result = service.sendCommandToMainService(Order(FuncConstant.GO_HOME, 0, ""), null)!!
        assertEquals(ErrorCode.FAIL_NOT_CONNECT_MAINSERVICE, result.errorCode)
        awaitConnectionLoopGone()
        stub.start()
        // Moving the clock 8 s lets a reconnect tick run now that the stub is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        runUntil { service.connections == 1 }

        stub.stop()
        awaitConnectionLoopGone()
        stub.start()
        // A restart of the main service leads to a second connection, counted by
        // onMainServiceConnected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        runUntil { service.connections == 2 }

        stub.stop()
        awaitConnectionLoopGone()
        // Set before destroy, so tearDown does not destroy again if destroy throws.
        destroyed = true
        controller.destroy()
    }
}
