/*
 * Receives bundles, returning an optional map, and connect or disconnect notifications.
 */
package com.veldevel.opensdk.utils.socket

import com.sylarel.main.bean.SocketBundle

interface Subscriber {
    fun onResult(socketBundle: SocketBundle):Map<String,Any>?

    fun onSocketConnected()

    fun onSocketDisconnected()
}
