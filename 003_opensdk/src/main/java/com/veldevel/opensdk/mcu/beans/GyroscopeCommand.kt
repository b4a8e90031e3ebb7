/*
 * Builds the gyroscope message. A fixed eight-byte payload of 0x82, 0x01 and three angles, each
 * split into low and high bytes, is framed by USBCommand with the ack flag, and a point tag of 2
 * is appended.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

class GyroscopeCommand {
    var LSBDriftAngle = 0x00.toByte()
    var MSBDriftAngle = 0x00.toByte()
    var LSBElevation = 0x00.toByte()
    var MSBElevation = 0x00.toByte()
    var LSBRollAngle = 0x00.toByte()
    var MSBRollAngle = 0x00.toByte()
    var ack_flag: Byte = 1
    private var point_tag: Byte = -1


    fun getMessageCommand(): ByteArray {
        val command = commandBytes
        val usbCommand = USBCommand()
        usbCommand.setAck_flg(ack_flag)
        usbCommand.setMessageContent(command)
        val message = usbCommand.getMessage()
        // One extra byte is reserved past the frame so the point tag comes last; point_tag is
        // overwritten on every call.
        val buffer = ByteBuffer.allocate(message.size + 1)
        buffer.put(message)
        point_tag = 2
        buffer.put(point_tag)
        return buffer.array()
    }

    /**
     * The order is fixed, with the low byte before the high byte for drift, elevation and roll. A
     * drift of 300 (0x012C) is sent as 2C then 01.
     */
    private val commandBytes: ByteArray
        get() {
            val list = ArrayList<Byte>()
            list.add(commandMode)
            list.add(gyroscope)
            list.add(LSBDriftAngle)
            list.add(MSBDriftAngle)
            list.add(LSBElevation)
            list.add(MSBElevation)
            list.add(LSBRollAngle)
            list.add(MSBRollAngle)

            val command = ByteArray(list.size)
            for (i in 0 until list.size) {
                command[i] = list[i]
            }
            return command
        }

    companion object {
        private val commandMode = 0x82.toByte()
        private val gyroscope = 0x01.toByte()
    }
}
