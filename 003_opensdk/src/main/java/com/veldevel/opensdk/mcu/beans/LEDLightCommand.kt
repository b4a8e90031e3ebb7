/*
 * Builds the LED light message. A payload of 0x04, 0x02, light, switch mode, rate and random
 * number is framed by USBCommand with the ack flag, and a point tag chosen by the light is
 * appended. Fields left at their default of -1 drop out of the payload.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

class LEDLightCommand {
    var whichLight = (-1).toByte()
    var switchMode = (-1).toByte()
    var led_rate = (-1).toByte()
    var led_random_number = (-1).toByte()
    var ack_flag: Byte = 1
    var point_tag: Byte = -1

    fun getMessageCommand(): ByteArray {
        val command = commandBytes
        val usbCommand = USBCommand()
        usbCommand.setAck_flg(ack_flag)
        usbCommand.setMessageContent(command)
        val message = usbCommand.getMessage()
        val buffer = ByteBuffer.allocate(message.size + 1)
        buffer.put(message)
        // Light 0 gets tag 3; lights 4, 5 and 0x0A get tag 1; every other value, including the
        // default -1, gets tag 2.
        if (whichLight != 0x00.toByte()) {
            if (whichLight != 0x04.toByte() && whichLight != 0x05.toByte() && whichLight != 0x0A.toByte()) {
                point_tag = 2
            } else {
                point_tag = 1
            }
        } else {
            point_tag = 3
        }
        buffer.put(point_tag)
        return buffer.array()
    }


    private val commandBytes: ByteArray
        get() {
            val list = ArrayList<Byte>()
            list.add(commandMode)
            list.add(ledLight)
            // Light 0x0A is sent as 0 in the payload, so on the wire it differs from light 0 only
            // in its point tag, 1 rather than 3.
            if (whichLight!=0x0A.toByte())
            {
                list.add(whichLight)
            }else
                list.add(0x00.toByte())

            list.add(switchMode)
            list.add(led_rate)
            list.add(led_random_number)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                // Any byte equal to 0xFF (that is, -1) is removed, whichever field it came from.
                // With all defaults the payload shrinks to 04 02.
                if (iterator.next().equals(255.toByte())) {
                    iterator.remove()
                }
            }
            val command = ByteArray(list.size)
            for (i in 0 until list.size) {
                command[i] = list[i]
            }
            return command
        }


    companion object {
        private val commandMode = 0x04.toByte()
        private val ledLight = 0x02.toByte()
    }
}
