package com.veldevel.opensdk.utils.socket;

import android.util.Log;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * Marked sharable so one instance can sit in several pipelines; the listener field is then shared
 * across all of them.
 */
@ChannelHandler.Sharable
public class DiscardClientHandler extends ChannelInboundHandlerAdapter {
	private static final String TAG = "ClientNettySocket";

	private ClientSocketListener clientSocketListener;

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg)
			throws Exception {

		// Listener is optional; with none set, inbound messages are dropped.
		if (clientSocketListener != null) {
			clientSocketListener.receiveData(msg);
		}
	}

	public void setClientSocketListener(
			ClientSocketListener clientSocketListener) {
		this.clientSocketListener = clientSocketListener;
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		Channel incoming = ctx.channel();
		Log.e(TAG, "Client:---" + incoming.remoteAddress() + "---在线");
		if (clientSocketListener != null) {
			clientSocketListener.connected();
		}
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		Channel incoming = ctx.channel();
		Log.e(TAG, "Client:---" + incoming.remoteAddress() + "---掉线");
		if (clientSocketListener != null) {
			clientSocketListener.disconnected();
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		Channel incoming = ctx.channel();
		Log.e(TAG, "Client:---" + incoming.remoteAddress() + "---异常:"+cause.getMessage());
		cause.printStackTrace();
		// Closing the channel after any exception triggers channelInactive, so the listener also
		// gets disconnected().
		ctx.close();
	}

}
