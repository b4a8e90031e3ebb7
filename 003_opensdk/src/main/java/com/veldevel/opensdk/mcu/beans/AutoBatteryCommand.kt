/*
 * Builds the automatic battery message. The mode and an optional threshold form a payload,
 * USBCommand frames it with the ack flag, and a point tag of 2 is appended after the frame.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

class AutoBatteryCommand {
    var switchMode: Byte = 0
    var threshold: Byte = 0
    var ack_flag: Byte = 1
    private var point_tag: Byte = -1

    fun getMessageCommand(): ByteArray {
        val command: ByteArray

        // Mode 0 sends three bytes, 04 05 00, with no threshold. Mode 1 with threshold 30 gives 04
        // 05 01 1E.
        if (switchMode == 0x0.toByte()) command =
                byteArrayOf(commandMode, autoBattery, switchMode)
        else
            command =
                    byteArrayOf(commandMode, autoBattery, switchMode, threshold)
        val usbCommand = USBCommand()
        usbCommand.setAck_flg(ack_flag)
        usbCommand.setMessageContent(command)
        val message = usbCommand.getMessage()
        // byte point_tag
        val buffer = ByteBuffer.allocate(message.size + 1)
        buffer.put(message)
        point_tag = 2
        buffer.put(point_tag)
        return buffer.array()
    }

    companion object {
        private val commandMode = 0x04.toByte()
        private val autoBattery = 0x05.toByte()

    }
}
