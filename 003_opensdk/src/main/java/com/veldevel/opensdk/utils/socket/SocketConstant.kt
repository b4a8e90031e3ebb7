/*
 * Holds the server address and port that ClientSocketUtil connects to, plus fixed type, key and
 * message-number values.
 */
package com.veldevel.opensdk.utils.socket

object SocketConstant {
    /**
     * localhost is the device itself, so the server must listen on this device, on port 12000.
     */
    val SOCKET_IP = "localhost"
    val SOCKET_PORT = 12000

    val TYPE_STATUS_IN = "type_status_in"
    val TYPE_STATUS_OUT = "type_status_out"
    val TYPE_SET_STATUS = "type_set_status"

    val TYPE_CLIENT_RETURN = "type_client_return"
    val TYPE_CLINET_SEND = "type_client_send"
    val TYPE_CLIENT_TRANSPOND = "type_client_transpond"
    val TYPE_SERVER_SEND = "type_server_send"
    val TYPE_SERVER_RETURN = "type_server_return"
    val TYPE_CONTINUE_SEND = "type_continue_send"
    val TYPE_STOP_SEND = "type_stop_send"

    val MAP_FUNCTIONID = "functionId"
    val MAP_CLIENT = "client"
    val MAP_THREAD = "thread"
    val MAP_PORT = "port"
    val MAP_STATUS = "status"
    val MAP_ORDER = "order"
    val MAP_USERINFO = "userInfo"
    val MESSAGE_TYPE_MAIN_SERVICE = 0x0001
}
