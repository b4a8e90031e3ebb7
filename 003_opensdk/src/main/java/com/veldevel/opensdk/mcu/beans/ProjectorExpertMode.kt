/*
 * Builds the frame for a projector expert-mode command from the public fields set beforehand.
 * getMessageCommand takes the payload from getCommandBytes, wraps it through USBCommand with
 * ack_flag, and appends one tag byte, so the result is always one byte longer than
 * USBCommand.message.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

/**
 * 投影仪专家模式
 */
class ProjectorExpertMode {

    /**
     * Defaults of -1 share the bit pattern of 0xff, so any field left unset is dropped from the
     * payload.
     */
    var adjustMode: Byte = -1 //二级模式  0x01调整模式；0x02 控制模式
    var controlMode: Byte = -1 //0x01幻灯片额配合控制
    var controlContent: Byte = -1 //0x01上一页；0x00下一页

    var ack_flag: Byte = 0x01

    private var point_tag = 0xff.toByte()

    fun getMessageCommand(): ByteArray {

        val commandContent: ByteArray = getCommandBytes()

        val usbCommand = USBCommand()
        usbCommand.setAck_flg(ack_flag)
        usbCommand.setMessageContent(commandContent)
        val cmd = usbCommand.message

        val dst = ByteBuffer.allocate(cmd.size + 1)
        dst.put(cmd)

        point_tag = 0x01   //需要ACK确认的非丢弃指令
        dst.put(point_tag)


        return dst.array()
    }

    companion object {
        private const val commandMode: Byte = 0x04  //指令模式
        private const val projectorSetting: Byte = 0x0a  //投影仪设定
        private const val projectorExpertMode: Byte = 0x04  //投影仪专家模式
    }

    /**
     * Example: adjustMode 0x02, controlMode 0x01 and controlContent 0x00 give 04 0A 04 02 01 00;
     * with all three unset the payload is just 04 0A 04.
     */
    private fun getCommandBytes(): ByteArray {
        val msg = ArrayList<Byte>()
        msg.add(commandMode)
        msg.add(projectorSetting)
        msg.add(projectorExpertMode)
        msg.add(adjustMode)
        msg.add(controlMode)
        msg.add(controlContent)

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
