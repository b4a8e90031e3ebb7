package com.veldevel.opensdk.utils.socket

import android.content.Context
import android.util.Log

import com.sylarel.main.bean.SocketBundle

import io.netty.bootstrap.Bootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.ChannelPipeline
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.serialization.ClassResolvers
import io.netty.handler.codec.serialization.ObjectDecoder
import io.netty.handler.codec.serialization.ObjectEncoder

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ClientSocketUtil(context: Context) : Publisher {
    val TAG: String

    /**
     * 是否正在运行
     */
    internal var isRunning = false

    /**
     * socket连接
     */
    private var channel: Channel? = null
    private var group: NioEventLoopGroup? = null

    /**
     * 接受数据监听
     */
    //消息处理类
    private val discardClientHandler: DiscardClientHandler
    /****** 发布订阅的简单封装 */
    private val subscribers: ConcurrentHashMap<String, Subscriber> = ConcurrentHashMap<String, Subscriber>()

    private fun connectServerSocket() {
        group = NioEventLoopGroup()
        try {
            //客户端启动类
            val b = Bootstrap()
            b.group(group) //设置工作线程组
                .channel(NioSocketChannel::class.java) //设置通道
                .handler(object : ChannelInitializer<SocketChannel>() {

                    //初始化管道
                    override fun initChannel(ch: SocketChannel) {
                        //获取pipeline
                        val p: ChannelPipeline = ch.pipeline()
                        //对象传输处理
                        p.addLast(
                            ObjectDecoder(
                                1048576,
                                ClassResolvers.cacheDisabled(this.javaClass.classLoader)
                            )
                        )
                        //返回对象
                        p.addLast(ObjectEncoder())
                        p.addLast("handler", discardClientHandler)
                    }
                }).option(ChannelOption.TCP_NODELAY, true)
            discardClientHandler.setClientSocketListener(object : ClientSocketListener {
                override fun receiveData(data: Any) {
                    receiverBundle(data as SocketBundle)
                }

                override fun connected() {
                    notifySubscribers("connect")
                }

                override fun disconnected() {
                    notifySubscribers("disconnect")
                }
            })
            channel = b.connect(SocketConstant.SOCKET_IP, SocketConstant.SOCKET_PORT).sync().channel()

            // 阻塞直到通道关闭
            channel!!.closeFuture().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            group?.shutdownGracefully()
        }
    }

    /**
     * 关闭通道
     */
    fun close() {
        Log.e(TAG, "关闭socket流")
        isRunning = false
        if (channel != null) {
            try {
                channel!!.closeFuture()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (group != null) {
                group!!.shutdownGracefully()
            }
        }
    }

    /**
     * 发送数据到主服务
     */
    fun sendDataToMainService(socketBundle: SocketBundle) {
        sendData(socketBundle)
    }

    fun sendData(data: Any) {
        if (channel != null) {
            channel!!.writeAndFlush(data)
        }
    }


    override fun addSubscriber(name: String, subscriber: Subscriber) {
        subscribers[name] = subscriber
    }

    override fun removeSubscriber(name: String) {
        subscribers.remove(name)
    }

    override val count: Int
        get() = subscribers.size

    override fun notifySubscribers(event: String) {
        val subs: MutableList<Subscriber?> = ArrayList<Subscriber?>()
        for (key in subscribers.keys()) {
            val subscriber: Subscriber? = subscribers[key]
            subs.add(subscriber)
        }

        for (sub in subs) {
            if (event == "connect") {
                sub?.onSocketConnected()
            } else if (event == "disconnect") {
                sub?.onSocketDisconnected()
            }
        }
    }

    override fun receiverBundle(socketBundle: SocketBundle): MutableMap<String?, Any?>? {
        val subs: MutableList<Subscriber?> = ArrayList<Subscriber?>()
        for (key in subscribers.keys()) {
            val subscriber: Subscriber? = subscribers[key]
            subs.add(subscriber)
        }
        // 每个订阅者都会收到数据，返回第一个非空结果
        val results = subs.map { it?.onResult(socketBundle) }
        for (data in results) {
            if (data != null && data.isNotEmpty()) {
                return data
            }
        }
        return null
    }

    private val context: Context

    private var contextWeakReference: WeakReference<Context>? = null

    init {
        this.context = context
        TAG = "ClientNettySocket"
        contextWeakReference = WeakReference(this.context)
        /******** 实例化helper  */discardClientHandler = DiscardClientHandler()
        ConnectThread(this).start()
    }

    class ConnectThread(clientSocketUtil: ClientSocketUtil) : Thread() {

        private var weakReference: WeakReference<ClientSocketUtil?>? = null

        init {
            this.weakReference = WeakReference<ClientSocketUtil?>(clientSocketUtil)
        }

        override fun run() {
            super.run()
            if (weakReference!!.get() != null) {
                weakReference!!.get()!!.isRunning = true
                weakReference!!.get()!!.connectServerSocket()
            }
        }
    }
}
