/*
 * Contract for registering named subscribers, forwarding received bundles and broadcasting
 * connection events.
 */
package com.veldevel.opensdk.utils.socket

import com.sylarel.main.bean.SocketBundle

interface Publisher {

    fun addSubscriber(name: String, subscriber: Subscriber)

    fun removeSubscriber(name: String)

    val count: Int

    fun receiverBundle(socketBundle: SocketBundle):Map<String,Any>?

    fun notifySubscribers(event:String)
}
