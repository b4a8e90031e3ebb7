/*
 * Builds the frame for the human-presence sensor query, function 0x06 under mode 0x81. pir_type
 * and pir_status follow the header unless they equal 0xff, and getMessageCommand wraps them
 * through USBCommand with ack_flag and appends tag 0x02.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

/**
 * 人体检测
 */
class QueryPIRCommand {

    //  0x01 人体红外传感器

    var pir_type: Byte = 0xff.toByte()

    // 0x01有人信号、0x00无人信号
    var pir_status: Byte = 0xff.toByte()

    /**
     * Public, and passed unchanged to USBCommand.setAck_flg; it defaults to 0x01.
     */
    var ack_flag = 0x01.toByte()

    private var point_tag = 0xff.toByte()

    fun getMessageCommand(): ByteArray {

        val commandContent: ByteArray = getCommandBytes()

        val usbCommand = USBCommand()
        usbCommand.setAck_flg(ack_flag)
        usbCommand.setMessageContent(commandContent)
        val cmd = usbCommand.message

        val dst = ByteBuffer.allocate(cmd.size + 1)
        dst.put(cmd)

        point_tag = 0x02   //丢弃指令
        dst.put(point_tag)

        return dst.array()

    }

    companion object {
        private const val commandMode: Byte = 0x81.toByte() //指令模式
        private const val queryPIRCommand: Byte = 0x06
    }

    /**
     * Example: pir_type 0x01 and pir_status 0x00 give 81 06 01 00; with pir_type unset, the status
     * byte takes the third position.
     */
    private fun getCommandBytes(): ByteArray {
        val msg = ArrayList<Byte>()
        msg.add(commandMode)
        msg.add(queryPIRCommand)
        msg.add(pir_type)
        msg.add(pir_status)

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
