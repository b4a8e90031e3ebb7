/*
 * Builds the arm movement message. Callers set fields directly or through the constructors, then
 * getMessageCommand lays out a payload that depends on moveHandMode, frames it with USBCommand and
 * the ack flag, and appends a point tag of 2. Fields left null do not appear in the payload.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

class HandUSBCommand {
    var moveHandMode: Byte? = null
    var whichHand: Byte? = null
    var moveHandLSBTime: Byte? = null
    var moveHandMSBTime: Byte? = null
    var moveHandLSBDegree: Byte? = null
    var moveHandMSBDegree: Byte? = null
    var moveHandSpeed: Byte? = null
    var moveHandDirection: Byte? = null
    var ack_flag: Byte = 1
    private var point_tag: Byte = -1

    fun getMessageCommand(): ByteArray {
        val command = commandBytes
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

    private val commandBytes: ByteArray
        get() {
            // The list is nullable so that unset fields can be added without checks and filtered
            // out afterwards.
            val list = ArrayList<Byte?>()
            list.add(commandMode)
            list.add(moveHandMode)
            list.add(whichHand)


            // Mode 0x10 carries time then degree; 0x02 and 0x03 carry speed, direction and degree;
            // 0x01 carries only speed and direction; any other mode sends just 03, the mode and
            // the hand. For example, mode 0x01, hand 1, speed 5 and direction 0 give 03 01 01 05
            // 00.
            if (moveHandMode == 0x10.toByte()) {
                list.add(moveHandLSBTime)
                list.add(moveHandMSBTime)
                list.add(moveHandLSBDegree)
                list.add(moveHandMSBDegree)
            } else if (moveHandMode == 0x02.toByte() || moveHandMode == 0x03.toByte()) {
                list.add(moveHandSpeed)
                list.add(moveHandDirection)
                list.add(moveHandLSBDegree)
                list.add(moveHandMSBDegree)
            } else if (moveHandMode == 0x01.toByte()) {
                list.add(moveHandSpeed)
                list.add(moveHandDirection)
            }

            // Unset fields (null) are dropped; a real value of 0xFF is kept.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove()
                }
            }


            val command = ByteArray(list.size)
            for (i in 0 until list.size) {
                // This cannot throw, because every null was removed above.
                command[i] = list[i]!!
            }
            return command
        }

    constructor() {}

    /**
     * Sets only speed and direction, which fit mode 0x01. With modes 0x02 or 0x03 the degree stays
     * null and is omitted.
     */
    constructor(data1: Byte, data2: Byte, data3: Byte, data4: Byte) {
        moveHandMode = data1
        whichHand = data2
        moveHandSpeed = data3
        moveHandDirection = data4

    }

    /**
     * The mode decides what data3 to data6 mean. For modes other than 0x10, 0x02 and 0x03 they are
     * ignored and only mode and hand are kept.
     */
    constructor(data1: Byte, data2: Byte, data3: Byte, data4: Byte, data5: Byte, data6: Byte) {
        moveHandMode = data1
        whichHand = data2
        if (moveHandMode == 0x10.toByte()) {
            moveHandLSBTime = data3
            moveHandMSBTime = data4
            moveHandLSBDegree = data5
            moveHandMSBDegree = data6
        } else if (moveHandMode == 0x02.toByte() || moveHandMode == 0x03.toByte()) {
            moveHandSpeed = data3
            moveHandDirection = data4
            moveHandLSBDegree = data5
            moveHandMSBDegree = data6
        }

    }

    companion object {
        private val commandMode = 0x03.toByte()
    }


}
