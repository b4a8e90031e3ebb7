/*
 * Builds the query frame for function 0x1A under mode 0x81. getCommandBytes lays out the header,
 * then retain_data and status, dropping each byte equal to 0xff. getMessageCommand wraps that
 * payload through USBCommand with ack_flag and appends point_tag.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

/**
 * 隐藏式猫机脚状态
 */
class QueryHideCatStatus {

    // retain
    var retain_data: Byte = 0xff.toByte()
    var status: Byte = 0xff.toByte()

    var ack_flag = 0x01.toByte()

    /**
     * Unlike the sibling builders, this tag is public and never overwritten here, so a caller may
     * change it before building; it defaults to 0x02.
     */
    var point_tag = 0x02.toByte()

    fun getMessageCommand(): ByteArray {

        val commandContent: ByteArray = getCommandBytes()

        val usbCommand = USBCommand()
        usbCommand.setAck_flg(ack_flag)
        usbCommand.setMessageContent(commandContent)
        val cmd = usbCommand.message

        val dst = ByteBuffer.allocate(cmd.size + 1)
        dst.put(cmd)

        dst.put(point_tag)


        return dst.array()
    }

    companion object {
        private const val commandMode: Byte = 0x81.toByte() //指令模式
        private const val queryHideCatStatus: Byte = 0x1a
    }

    /**
     * With both fields left at 0xff the payload is just 81 1A.
     */
    private fun getCommandBytes(): ByteArray {
        val msg = ArrayList<Byte>()
        msg.add(commandMode)
        msg.add(queryHideCatStatus)
        msg.add(retain_data)
        msg.add(status)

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
