/*
 * Keeps one Netty client connection to a local server and passes its events to named subscribers.
 * The constructor starts a thread that builds the pipeline, connects, and then blocks until the
 * channel closes, after which it shuts the event loop group down. The handler's listener sends
 * incoming objects to receiverBundle, and connect or disconnect events reach subscribers through
 * notifySubscribers. sendData writes to the saved channel, and close ends the connection from
 * another thread.
 */
package com.veldevel.opensdk.utils.socket

import android.content.Context
import android.util.Log
import com.sylarel.main.bean.SocketBundle
import io.netty.bootstrap.Bootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.serialization.ClassResolver
import io.netty.handler.codec.serialization.ObjectDecoder
import io.netty.handler.codec.serialization.ObjectEncoder
import java.io.InvalidClassException
import java.util.concurrent.ConcurrentHashMap

class ClientSocketUtil(private val context: Context):Publisher{
    val TAG = "ClientNettySocket"
    internal var isRunning = false
    private val subscribers = ConcurrentHashMap<String, Subscriber>()
    private val discardClientHandler: DiscardClientHandler
    private var channel: Channel? = null
    private var group: NioEventLoopGroup? = null

    init {
        discardClientHandler = DiscardClientHandler()
        // A separate thread is needed because connectServerSocket blocks until the channel closes;
        // the constructor returns at once, so channel may still be null when a caller first sends.
        object : Thread() {
            override fun run() {
                isRunning = true
                connectServerSocket()
            }
        }.start()
    }

    private fun connectServerSocket() {
        group = NioEventLoopGroup()
        try {
            val b = Bootstrap()
            b.group(group).channel(NioSocketChannel::class.java)
                    .handler(
                            object : ChannelInitializer<SocketChannel>() {
                                @Throws(Exception::class)
                                override fun initChannel(ch: SocketChannel) {
                                    // Inbound data passes through the decoder and then the
                                    // handler, and outbound writes pass through the encoder; the
                                    // decoder rejects any object larger than 1024 * 1024 =
                                    // 1,048,576 bytes.
                                    val pipeline = ch.pipeline()
                                    // 只解析主服务的SocketBundle，其他类拒绝
                                    // （不抛ClassNotFoundException，以免解码器改用默认的类加载）
                                    pipeline.addLast(ObjectDecoder(1024 * 1024, ClassResolver { name ->
                                        if (name == SocketBundle::class.java.name) SocketBundle::class.java
                                        else throw InvalidClassException(name, "not a SocketBundle") }))
                                    pipeline.addLast(ObjectEncoder())
                                    //客户端的逻辑
                                    pipeline.addLast("handler", discardClientHandler)
                                }
                            })
                    .option(ChannelOption.TCP_NODELAY, true)
            // The listener is set before connect is called, so events raised as soon as the
            // connection opens already find a listener.
            discardClientHandler.setClientSocketListener(object : ClientSocketListener {

                override fun receiveData(data: Any) {
                    // The cast throws ClassCastException for anything other than a SocketBundle.
                    receiverBundle(data as SocketBundle)
                }

                override fun connected() {
                    notifySubscribers("connect")
                }

                override fun disconnected() {
                    notifySubscribers("disconnect")
                }
            })
            // 先保存channel再等待连接完成，连接事件通知的订阅者随即发送的数据才不会被丢弃
            val connectFuture = b.connect(SocketConstant.SOCKET_IP, SocketConstant.SOCKET_PORT)
            channel = connectFuture.channel()
            connectFuture.sync()
            // Blocks this thread until the channel closes, whether through close() or from the
            // server side; the finally block then shuts the group down.
            channel!!.closeFuture().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (group != null) {
                group!!.shutdownGracefully()
            }
        }

    }


    fun close() {
        Log.e(TAG, "关闭socket流")
        isRunning = false
        // 连接结束后事件循环已关闭，只关闭仍打开的channel
        if (channel != null && channel!!.isOpen) {
            try {
                // sync waits for the close to finish, which also releases closeFuture().sync() in
                // the connection thread, whose finally block then shuts the group down too.
                channel!!.close().sync()
            } catch (e1: InterruptedException) {
                e1.printStackTrace()
            }

            if (group != null) {
                group!!.shutdownGracefully()
            }
        }

    }

    //=========================数据交互=========================
    fun sendDataToMainService(socketBundle: SocketBundle){
        sendData(socketBundle)
    }

    fun sendData(data:Any) {
        // Until the connection thread sets channel, data is dropped without notice; writeAndFlush
        // returns without waiting for the write.
        if (channel != null) {
            channel!!.writeAndFlush(data)
        }
    }

    override fun addSubscriber(name: String, subscriber: Subscriber) {
        // Adding a second subscriber under the same name replaces the first.
        subscribers.put(name,subscriber)
    }

    override fun removeSubscriber(name: String) {
        subscribers.remove(name)
    }

    override val count: Int
        get() = subscribers.size

    override fun notifySubscribers(event: String) {
        // Each value is read by key, so a subscriber removed in the meantime yields null and the
        // safe calls skip it; the map iterates in no fixed order.
        for (subscriber in subscribers.keys.map { subscribers[it] }) {
            // Only the strings connect and disconnect have an effect; any other event is ignored.
            if (event == "connect") {
                subscriber?.onSocketConnected()
            } else if (event == "disconnect") {
                subscriber?.onSocketDisconnected()
            }
        }
    }

    override fun receiverBundle(socketBundle: SocketBundle): Map<String, Any>? {
        // Because map is eager, every subscriber's onResult runs before the first non-null,
        // non-empty map is picked; for example, results null, {a=1}, {b=2} give {a=1}, and the
        // method returns null when no result qualifies.
        return subscribers.keys.map { subscribers[it] }.map { it?.onResult(socketBundle) }.firstOrNull { it != null && it.isNotEmpty() }
    }


}
