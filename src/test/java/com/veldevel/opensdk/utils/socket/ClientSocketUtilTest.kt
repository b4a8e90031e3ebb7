package com.veldevel.opensdk.utils.socket

import org.robolectric.RuntimeEnvironment
import com.sylarel.main.bean.SocketBundle
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.mainservice.MainServiceStub
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ClientSocketUtilTest {
    private val stub = MainServiceStub()

    @Before
    fun setUp() {
        stub.start()
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    @Test
    fun orderReachesMainServiceAndReplyWithSameMsgIdComesBack() {
        val connected = CountDownLatch(1)
        val replied = CountDownLatch(1)
        var reply: SocketBundle? = null
        val client = ClientSocketUtil(RuntimeEnvironment.getApplication())
        client.addSubscriber("test", object : Subscriber {
            override fun onResult(socketBundle: SocketBundle): Map<String, Any>? {
                reply = socketBundle
                replied.countDown()
                return null
            }

            override fun onSocketConnected() = connected.countDown()

            override fun onSocketDisconnected() {}
        })
        assertTrue(connected.await(5, TimeUnit.SECONDS))

        val bundle = SocketBundle(SocketConstant.TYPE_CLINET_SEND)
        bundle.data = Gson().toJson(mapOf(SocketConstant.MAP_ORDER to
                Gson().toJson(Order("app", FuncConstant.GET_MAINSERVICE_VERSION, 0, ""))))
        client.sendDataToMainService(bundle)

        assertTrue(replied.await(5, TimeUnit.SECONDS))
        assertEquals(SocketConstant.TYPE_SERVER_RETURN, reply!!.dataType)
        assertEquals(bundle.msgId, reply!!.msgId)
        val result = Gson().fromJson(reply!!.data, OperationResult::class.java)
        assertEquals(ErrorCode.SUCCESS, result.errorCode)
        assertEquals(MainServiceStub.VERSION, result.result)
        assertEquals(FuncConstant.GET_MAINSERVICE_VERSION, stub.orders().single().cmd)
        client.close()
    }
}
