/*
 * Builds the head movement message. Fields are set through the constructors or as properties, then
 * getMessageCommand lays out a payload of 0x02, the mode, the direction and mode-specific bytes.
 * USBCommand frames it with the ack flag, and a point tag of 1 is appended. Fields left null are
 * omitted, so a mode whose fields are unset sends a shorter payload.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

class HeadUSBCommand {
    var moveHeadMode: Byte? = null
    var moveHeadLSBTime: Byte? = null
    var moveHeadMSBTime: Byte? = null
    var moveHeadDegree: Byte? = null
    var moveHeadLSBDegree: Byte? = null
    var moveHeadMSBDegree: Byte? = null
    var moveHeadSpeed: Byte? = null
    var moveHeadDirection: Byte? = null
    var horizontalLSBDegree: Byte? = null
    var horizontalMSBDegree: Byte? = null
    var verticalLSBDegree: Byte? = null
    var verticalMSBDegree: Byte? = null
    var horizontal_relative_direction: Byte? = null
    var horizontalDegree: Byte? = null
    var vertical_relative_direction: Byte? = null
    var verticalDegree: Byte? = null
    var ack_flag: Byte = 1
    /**
     * This is public, but getMessageCommand overwrites it with 1, so a value the caller sets is
     * never sent.
     */
    var point_tag: Byte = -1

    fun getMessageCommand(): ByteArray {
        val command = commandBytes
        val usbCommand = USBCommand()
        usbCommand.setAck_flg(ack_flag)
        usbCommand.setMessageContent(command)
        val message = usbCommand.getMessage()
        // byte point_tag
        val buffer = ByteBuffer.allocate(message.size + 1)
        buffer.put(message)
        point_tag = 1
        buffer.put(point_tag)
        return buffer.array()
    }

    private val commandBytes: ByteArray
        get() {
            val list = ArrayList<Byte?>()
            list.add(commandMode)
            list.add(moveHeadMode)
            // The direction always follows the mode, before any mode-specific bytes.
            list.add(moveHeadDirection)
            // 0x10 adds time (LSB, MSB) and a one-byte degree; 0x02 and 0x03 add speed and a
            // two-byte degree; 0x01 adds speed; 0x21 adds two-byte horizontal and vertical
            // degrees; 0x22 adds direction and a one-byte degree per axis. For example, mode 0x01,
            // direction 2 and speed 10 give 02 01 02 0A.
            if (moveHeadMode == 0x10.toByte()) {
                list.add(moveHeadLSBTime)
                list.add(moveHeadMSBTime)
                list.add(moveHeadDegree)
            } else if (moveHeadMode == 0x02.toByte() || moveHeadMode == 0x03.toByte()) {
                list.add(moveHeadSpeed)
                list.add(moveHeadLSBDegree)
                list.add(moveHeadMSBDegree)
            } else if (moveHeadMode == 0x01.toByte()) {
                list.add(moveHeadSpeed)
            } else if (moveHeadMode == 0x21.toByte()) {
                list.add(horizontalLSBDegree)
                list.add(horizontalMSBDegree)
                list.add(verticalLSBDegree)
                list.add(verticalMSBDegree)
            } else if (moveHeadMode == 0x22.toByte()) {
                list.add(horizontal_relative_direction)
                list.add(horizontalDegree)
                list.add(vertical_relative_direction)
                list.add(verticalDegree)
            }
            // Unset fields (null) are stripped; a genuine 0xFF value, such as an MSB of 0xFF, is
            // kept.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove()
                }
            }
            val command = ByteArray(list.size)
            for (i in 0 until list.size) {
                // This is non-null by construction, because the loop above removed every null.
                command[i] = list[i]!!
            }
            return command
        }

    constructor() {}

    /**
     * Suits mode 0x01 only if the speed is set later; otherwise it sends 02, the mode and the
     * direction.
     */
    constructor(data1: Byte, data2: Byte) {
        moveHeadMode = data1
        moveHeadDirection = data2
    }

    /**
     * Matches the layout of mode 0x01: mode, direction, speed.
     */
    constructor(data1: Byte, data2: Byte, data3: Byte) {
        moveHeadMode = data1
        moveHeadDirection = data2
        moveHeadSpeed = data3
    }

    /**
     * data3 to data5 are mapped only for 0x10, 0x02 and 0x03. Any other mode keeps just the mode
     * and the direction.
     */
    constructor(data1: Byte, data2: Byte, data3: Byte, data4: Byte, data5: Byte) {
        moveHeadMode = data1
        moveHeadDirection = data2
        if (moveHeadMode == 0x10.toByte()) {
            moveHeadLSBTime = data3
            moveHeadMSBTime = data4
            moveHeadDegree = data5
        } else if (moveHeadMode == 0x02.toByte() || moveHeadMode == 0x03.toByte()) {
            moveHeadSpeed = data3
            moveHeadLSBDegree = data4
            moveHeadMSBDegree = data5
        }
    }

    /**
     * Always fills the absolute horizontal and vertical fields, but they reach the payload only
     * when data1 is 0x21. Mode 0x22's relative fields have no constructor and must be set as
     * properties.
     */
    constructor(data1: Byte, data2: Byte, data3: Byte, data4: Byte, data5: Byte, data6: Byte) {
        moveHeadMode = data1
        moveHeadDirection = data2
        horizontalLSBDegree = data3
        horizontalMSBDegree = data4
        verticalLSBDegree = data5
        verticalMSBDegree = data6
    }

    companion object {
        private val commandMode = 0x02.toByte()
    }
}
