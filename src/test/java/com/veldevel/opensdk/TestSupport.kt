package com.veldevel.opensdk

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.gson.Gson
import com.sylarel.main.bean.SocketBundle
import com.veldevel.opensdk.base.BindBaseService
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.beans.StatusInfo
import com.veldevel.opensdk.function.unit.BaseManager
import com.veldevel.opensdk.utils.socket.SocketConstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.face.FaceServiceStub
import stubs.mainservice.MainServiceStub
import stubs.providers.FloatBarProviderStub
import stubs.providers.SettingProviderStub
import stubs.providers.ZigbeeProviderStub

/** The app's service as a test starts it: registers itself and counts main-service connections. */
class TestService : BindBaseService() {
    /**
     * Counts calls to onMainServiceConnected; the tests wait for 1 after the first connect and 2
     * after a reconnect.
     */
    var connections = 0

    override fun onCreate() {
        // register() runs before super.onCreate(), as in TestActivity; keep that order.
        register(TestService::class.java)
        super.onCreate()
    }

    override fun onMainServiceConnected() {
        connections++
    }

    fun manager(name: String): BaseManager? = getUnitManager(name)
}

/** The host's part: the robot's face service and content providers that the SDK talks to. */
fun installHostStandIns(face: FaceServiceStub = FaceServiceStub()): FaceServiceStub {
    // The providers are set up before any service or view is created, so the first query to these
    // authorities finds them.
    Robolectric.setupContentProvider(SettingProviderStub::class.java, SettingProviderStub.AUTHORITY)
    Robolectric.setupContentProvider(FloatBarProviderStub::class.java, FloatBarProviderStub.AUTHORITY)
    Robolectric.setupContentProvider(ZigbeeProviderStub::class.java, ZigbeeProviderStub.AUTHORITY)
    // as on a device, unbinding does not report a disconnection
    shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false)
    // Robolectric hands face to a bind only when the intent equals this one in both action and
    // package.
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            Intent(FuncConstant.SA_HFISON).setPackage(FaceServiceStub.PACKAGE),
            ComponentName(FaceServiceStub.PACKAGE, FuncConstant.SA_HFISON), face)
    // Callers get the same instance back to compare against what the SDK reads, such as the face
    // bitmap.
    return face
}

/** Runs the main looper (where the SDK handles socket events) until [done] holds, for at most 5 s. */
fun runUntil(done: () -> Boolean) {
    // The deadline uses wall-clock time because socket events arrive from other threads, which
    // idling the looper does not wait for. With 10 ms sleeps, 5000 ms allows about 500 rounds.
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // done() is checked once more, so a condition that turns true right at the deadline still
    // passes.
    assertTrue("timed out", done())
}

/**
 * Each TYPE_SET_STATUS bundle is decoded as a StatusInfo, in the order received.
 */
fun MainServiceStub.statuses(): List<StatusInfo> = received.filter { it.dataType == SocketConstant.TYPE_SET_STATUS }
        .map { Gson().fromJson(it.data, StatusInfo::class.java) }

/**
 * Throws NoSuchElementException when no bundle of this type arrived.
 */
fun MainServiceStub.lastOf(type: String): SocketBundle = received.last { it.dataType == type }

/** A test with the stand-ins installed and the app's TestService connected to the main service. */
abstract class ConnectedServiceTest {
    val stub = MainServiceStub()
    lateinit var face: FaceServiceStub
    lateinit var controller: ServiceController<TestService>
    val service: TestService get() = controller.get()

    @Before
    fun connect() {
        face = installHostStandIns()
        stub.start()
        controller = Robolectric.buildService(TestService::class.java).create()
        // Waits for exactly one connection; a second one before the check would time out.
        runUntil { service.connections == 1 }
    }

    @After
    fun disconnect() {
        // The stub is stopped even if destroy() throws, so its port is not held into the next
        // test.
        try {
            controller.destroy()
        } finally {
            stub.stop()
        }
    }

    /**
     * The cast is unchecked, so a wrong T fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseManager> manager(name: String): T = service.manager(name) as T

    /** Pushes an order from the main service and runs the main looper until the app handled it. */
    fun push(cmd: Int, subCmd: Int, content: String, handled: () -> Boolean) {
        stub.push(Order(FuncConstant.FC_MAINSERVICE, cmd, subCmd, content))
        runUntil(handled)
    }

    /** Checks that [result] is the stand-in's success and that the last order it received is cmd/subCmd/content. */
    fun assertSent(result: OperationResult?, cmd: Int, subCmd: Int, content: String) {
        // A null result fails here with a NullPointerException.
        assertEquals(ErrorCode.SUCCESS, result!!.errorCode)
        val order = stub.orders().last()
        // The three values are compared as one list, so a mismatch shows all of them.
        assertEquals(listOf(cmd, subCmd, content), listOf(order.cmd, order.subCmd, order.content))
    }
}

/** Adds a row to a table of one of the content-provider stand-ins, as the robot's system would hold it. */
fun insertRow(authority: String, table: String, vararg columns: Pair<String, Any>) {
    val values = ContentValues()
    // Every value is stored as its toString(), so 40 is stored as "40".
    columns.forEach { (name, value) -> values.put(name, value.toString()) }
    RuntimeEnvironment.getApplication().contentResolver.insert(Uri.parse("content://$authority/$table"), values)
}

/**
 * The form is the key up to its first '_': "battery_quantity" gives "battery". A key without '_'
 * is its own form.
 */
fun setting(key: String, value: String) =
        insertRow(SettingProviderStub.AUTHORITY, "setting", "key" to key, "form" to key.substringBefore('_'), "value" to value)
