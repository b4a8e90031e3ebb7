/*
 * Callbacks for connection up, connection down and each received message.
 */
package com.veldevel.opensdk.utils.socket;

public interface ClientSocketListener {
    public void connected();
    public void disconnected();
    public void receiveData(Object object);
}
