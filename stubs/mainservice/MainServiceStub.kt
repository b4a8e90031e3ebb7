package stubs.mainservice

import com.google.gson.Gson
import com.sylarel.main.bean.SocketBundle
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.beans.UserInfo
import com.veldevel.opensdk.utils.socket.SocketConstant
import io.netty.bootstrap.ServerBootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.group.DefaultChannelGroup
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioServerSocketChannel
import io.netty.handler.codec.serialization.ClassResolvers
import io.netty.handler.codec.serialization.ObjectDecoder
import io.netty.handler.codec.serialization.ObjectEncoder
import io.netty.util.concurrent.GlobalEventExecutor
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * STAND-IN for the robot's main service, which is not part of this project. A Netty server on
 * SocketConstant's host and port speaking the SDK's protocol (Java-serialized SocketBundles):
 * every TYPE_SET_STATUS and TYPE_CLINET_SEND gets a TYPE_SERVER_RETURN with the same msgId and an
 * OperationResult JSON (success; the version for GET_MAINSERVICE_VERSION; a message that holds no
 * order, such as an app's custom message, gets its own data back as the result), everything
 * received is kept in [received], and [push] sends a TYPE_SERVER_SEND order to the connected apps.
 */
class MainServiceStub {
    val received = CopyOnWriteArrayList<SocketBundle>()
    /** Called for each bundle received (on Netty's thread). */
    var onReceive: (SocketBundle) -> Unit = {}
    /** The answer to an order. */
    var answer: (Order) -> OperationResult = { order ->
        OperationResult(ErrorCode.SUCCESS, "success",
                if (order.cmd == FuncConstant.GET_MAINSERVICE_VERSION) VERSION else "")
    }
    /** How long replies wait before they go out. */
    var replyDelayMillis = 0L
    /** Called when an app connects (on Netty's thread). */
    var onConnect: () -> Unit = {}

    private val gson = Gson()
    private val clients = DefaultChannelGroup(GlobalEventExecutor.INSTANCE)
    private var group: NioEventLoopGroup? = null
    private var server: Channel? = null

    fun start(): MainServiceStub {
        val loop = NioEventLoopGroup()
        group = loop
        server = ServerBootstrap().group(loop).channel(NioServerSocketChannel::class.java)
                .childHandler(object : ChannelInitializer<SocketChannel>() {
                    override fun initChannel(ch: SocketChannel) {
                        ch.pipeline().addLast(ObjectDecoder(1024 * 1024,
                                ClassResolvers.cacheDisabled(SocketBundle::class.java.classLoader)))
                        ch.pipeline().addLast(ObjectEncoder())
                        ch.pipeline().addLast(Handler())
                    }
                }).option(ChannelOption.SO_REUSEADDR, true)
                .bind(SocketConstant.SOCKET_IP, SocketConstant.SOCKET_PORT).sync().channel()
        return this
    }

    fun stop() {
        clients.close().awaitUninterruptibly()
        server?.close()?.awaitUninterruptibly()
        group?.shutdownGracefully(0, 1, TimeUnit.SECONDS)?.awaitUninterruptibly()
        server = null
    }

    /** The orders that apps sent with TYPE_CLINET_SEND, oldest first. */
    fun orders(): List<Order> = received.filter { it.dataType == SocketConstant.TYPE_CLINET_SEND }
            .mapNotNull { orderOf(it) }

    /** Sends an order to every connected app as the main service does; returns the bundle's msgId. */
    fun push(order: Order, userInfo: UserInfo? = null): String {
        val map = HashMap<String, String>()
        map[SocketConstant.MAP_ORDER] = gson.toJson(order)
        if (userInfo != null) {
            map[SocketConstant.MAP_USERINFO] = gson.toJson(userInfo)
        }
        val bundle = SocketBundle(SocketConstant.TYPE_SERVER_SEND)
        bundle.orinalFunctionId = FuncConstant.FC_MAINSERVICE
        bundle.data = gson.toJson(map)
        clients.writeAndFlush(bundle).awaitUninterruptibly()
        return bundle.msgId
    }

    private fun orderOf(bundle: SocketBundle): Order? = try {
        val map = gson.fromJson(bundle.data ?: "", HashMap::class.java) as Map<*, *>?
        (map?.get(SocketConstant.MAP_ORDER) as String?)?.let { gson.fromJson(it, Order::class.java) }
    } catch (e: Exception) {
        null
    }

    private fun reply(ctx: ChannelHandlerContext, bundle: SocketBundle) {
        val result = when (bundle.dataType) {
            SocketConstant.TYPE_SET_STATUS -> OperationResult(ErrorCode.SUCCESS, "success")
            SocketConstant.TYPE_CLINET_SEND -> orderOf(bundle)?.let(answer)
                    ?: OperationResult(ErrorCode.SUCCESS, "success", bundle.data ?: "")
            else -> return
        }
        val returnBundle = SocketBundle(SocketConstant.TYPE_SERVER_RETURN)
        returnBundle.orinalFunctionId = FuncConstant.FC_MAINSERVICE
        returnBundle.targetFunctionId = bundle.orinalFunctionId
        returnBundle.msgId = bundle.msgId
        returnBundle.data = gson.toJson(result)
        ctx.executor().schedule({ ctx.writeAndFlush(returnBundle) }, replyDelayMillis, TimeUnit.MILLISECONDS)
    }

    private inner class Handler : SimpleChannelInboundHandler<SocketBundle>() {
        override fun channelActive(ctx: ChannelHandlerContext) {
            clients.add(ctx.channel())
            onConnect()
        }

        override fun channelRead0(ctx: ChannelHandlerContext, bundle: SocketBundle) {
            received.add(bundle)
            onReceive(bundle)
            reply(ctx, bundle)
        }
    }

    companion object {
        const val VERSION = "mainservice-stub-1.0"

        private fun order(words: List<String>) = Order(FuncConstant.FC_MAINSERVICE,
                Integer.decode(words[0]), Integer.decode(words[1]), words.getOrElse(2) { "" })

        /**
         * Runs the stand-in as its own program and prints what it receives. Each argument
         * `CMD,SUBCMD[,CONTENT]` is an order pushed to an app two seconds after it connects. Lines
         * on standard input: `push CMD SUBCMD [CONTENT]` pushes an order, `restart` stops and
         * starts it again.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = MainServiceStub().start()
            val pushOnConnect = args.map { order(it.split(",", limit = 3)) }
            stub.onConnect = {
                Thread {
                    Thread.sleep(2000)
                    pushOnConnect.forEach { println("pushed order ${it.cmd} to the app: " + stub.push(it)) }
                }.start()
            }
            stub.onReceive = { bundle ->
                val order = stub.orderOf(bundle)
                println("received ${bundle.dataType} from ${bundle.orinalFunctionId}: " +
                        (order?.let { "order cmd=0x%x subCmd=%d content=%s".format(it.cmd, it.subCmd, it.content) } ?: bundle.data))
            }
            println("main service stand-in listening on ${SocketConstant.SOCKET_IP}:${SocketConstant.SOCKET_PORT}")
            while (true) {
                // without standard input it serves until it is killed
                val line = readLine() ?: return Thread.currentThread().join()
                val words = line.trim().split(" ", limit = 4)
                when (words[0]) {
                    "push" -> println("pushed " + stub.push(order(words.drop(1))))
                    "restart" -> { stub.stop(); stub.start(); println("restarted") }
                }
            }
        }
    }
}
