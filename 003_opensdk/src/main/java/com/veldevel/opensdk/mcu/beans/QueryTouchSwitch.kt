/*
 * Builds the frame for the touch and sensor switch query, function 0x05 under mode 0x81.
 * getCommandBytes puts touchTurnal and touchInformation after the header, dropping either one when
 * it equals 0xff. getMessageCommand wraps the payload through USBCommand with ack flag 1. The
 * trailing tag byte is chosen from touchTurnal.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

/**
 * 触摸检测开关
 */
class QueryTouchSwitch {

    //0x01	全局触摸检测开关
    //该召唤函数用于质询整机的触摸传感器检测开关。
    //
    //0x02	局部触摸检测开关
    //      ----0x01开
    //      ----0x00关
    //该召唤函数用于质询整机的局部触摸传感器检测开关。
    //
    //0x05	人体红外传感器状态
    //人体红外传感器状态反馈函数用于质询系统中人体红外传感器的状态数据。
    //
    //0x06	人体红外传感器开关
    //人体红外传感器开关函数用于质询系统中人体红外传感器检测的开关状态。
    //
    //0x0B 体脂秤检测开关是否开启
    //
    //0x0c 触屏灯条开关
    //
    //0x0d 充电桩是否固定
    //
    //0x93 重力震荡传感器状态
    //----0x01 震荡


    var touchTurnal: Byte = -1 //触摸开关
    /**
     * Both fields default to -1, the bit pattern of 0xff, so unset values are left out of the
     * payload.
     */
    var touchInformation: Byte = -1 //触摸状态

    private var point_tag = 0xff.toByte()

    fun getMessageCommand(): ByteArray {

        val commandContent: ByteArray = getCommandBytes()

        val usbCommand = USBCommand()
        usbCommand.setAck_flg(1.toByte())
        usbCommand.setMessageContent(commandContent)
        val cmd = usbCommand.message

        val dst = ByteBuffer.allocate(cmd.size + 1)
        dst.put(cmd)

        // Codes 0x01, 0x02, 0x05, 0x06, 0x0B, 0x0C and 0x0D get tag 0x01, 0x93 gets 0x03, and
        // anything else, including the unset default, gets 0x02. For example, touchTurnal 0x93
        // with touchInformation unset yields payload 81 05 93 and tag 03.
        if (touchTurnal==0x01.toByte() || touchTurnal==0x02.toByte() || touchTurnal==0x05.toByte()
                || touchTurnal==0x06.toByte() || touchTurnal==0x0B.toByte() || touchTurnal==0x0C.toByte() || touchTurnal==0x0D.toByte()) {
            point_tag = 0x01   //需要ACK确认的非丢弃指令
        }else if (touchTurnal==0x93.toByte()){
            point_tag = 0x03   //不要ACK确认的非丢弃指令
        }else {
            point_tag = 0x02   //丢弃型指令
        }
        dst.put(point_tag)


        return dst.array()

    }

    companion object {
        private const val commandMode: Byte =  0x81.toByte() //指令模式
        private const val QueryTouchSwitch: Byte = 0x05
    }

    private fun getCommandBytes(): ByteArray {
        val msg = ArrayList<Byte>()
        msg.add(commandMode)
        msg.add(QueryTouchSwitch)
        msg.add(touchTurnal)
        msg.add(touchInformation)

        // 0xff 表示未设置的字段，不发送
        val iterator = msg.iterator()
        while (iterator.hasNext()){
            val content = iterator.next()
            if (content == 0xff.toByte()){
                iterator.remove()
            }
        }

        val cmd_array = ByteArray(msg.size)
        for (i in msg.indices) {
            cmd_array[i] = msg[i]
        }
        return cmd_array
    }
}
