/*
 * Netty inbound handler that hands channel events to an optional ClientSocketListener. Channel
 * activation calls connected, deactivation calls disconnected, and each read message goes
 * unchanged to receiveData. An exception is logged and closes the channel. A listener set before
 * the channel goes active receives every event; with no listener, events are only logged or
 * dropped.
 */
package com.veldevel.opensdk.utils.socket;

import android.util.Log;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * Sharable lets one instance sit in several pipelines, so all of them report to the same single
 * listener field.
 */
@ChannelHandler.Sharable
public class DiscardClientHandler extends ChannelInboundHandlerAdapter {

    private final static String TAG = "ClientNettySocket";
    private ClientSocketListener clientSocketListener;
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The message is passed as-is; its type depends on whatever decoders run earlier in the
        // pipeline.
        if (clientSocketListener != null) {
            clientSocketListener.receiveData(msg);
        }
    }

    /**
     * May be set or replaced at any time; null stops further callbacks.
     */
    public void setClientSocketListener(ClientSocketListener clientSocketListener) {
        this.clientSocketListener = clientSocketListener;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Channel incoming = ctx.channel();
        Log.e(TAG, "Client:---" + incoming.remoteAddress()+"---在线");
        if (null != clientSocketListener) {
            clientSocketListener.connected();
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Channel incoming = ctx.channel();
        Log.e(TAG, "Client:---" + incoming.remoteAddress()+"---掉线");
        if (null != clientSocketListener) {
            clientSocketListener.disconnected();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Channel incoming = ctx.channel();
        Log.e(TAG, "Client:---" + incoming.remoteAddress()+"---异常:"+cause.getMessage());
        // 当出现异常就关闭连接
        cause.printStackTrace();
        // Closing the channel makes Netty fire channelInactive, so the listener still gets
        // disconnected after an error.
        ctx.close();
    }
}
