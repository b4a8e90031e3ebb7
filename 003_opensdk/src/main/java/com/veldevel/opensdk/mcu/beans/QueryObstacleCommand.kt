/*
 * Builds the frame for the obstacle query, function 0x02 under mode 0x81. getCommandBytes lists
 * the header, obstacleDirection, distance and data1 to data17 in that order, then removes every
 * byte equal to 0xff, so the payload holds 2 to 21 bytes. getMessageCommand wraps the payload
 * through USBCommand with ack_flag and appends tag 0x02.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

/**
 * 障碍物质询
 */
class QueryObstacleCommand {

    var obstacleDirection: Byte = 0xff.toByte()
    var distance: Byte = 0xff.toByte() //障碍物距离
    var ack_flag = 0x01.toByte()

    // retain
    var data1: Byte = 0xff.toByte()
    var data2: Byte = 0xff.toByte()
    var data3: Byte = 0xff.toByte()
    var data4: Byte = 0xff.toByte()
    var data5: Byte = 0xff.toByte()
    var data6: Byte = 0xff.toByte()
    var data7: Byte = 0xff.toByte()
    var data8: Byte = 0xff.toByte()
    var data9: Byte = 0xff.toByte()
    var data10: Byte = 0xff.toByte()
    var data11: Byte = 0xff.toByte()
    var data12: Byte = 0xff.toByte()
    var data13: Byte = 0xff.toByte()
    var data14: Byte = 0xff.toByte()
    var data15: Byte = 0xff.toByte()
    var data16: Byte = 0xff.toByte()
    var data17: Byte = 0xff.toByte()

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
        private const val obstacle: Byte = 0x02
    }

    /**
     * Because removal closes the gaps, positions are not fixed: obstacleDirection 0x01 with
     * distance unset and data1 0x00 yields 81 02 01 00, the same bytes as direction 0x01 with
     * distance 0x00.
     */
    private fun getCommandBytes(): ByteArray {
        val msg = ArrayList<Byte>()
        msg.add(commandMode)
        msg.add(obstacle)
        msg.add(obstacleDirection)
        msg.add(distance)
        msg.add(data1)
        msg.add(data2)
        msg.add(data3)
        msg.add(data4)
        msg.add(data5)
        msg.add(data6)
        msg.add(data7)
        msg.add(data8)
        msg.add(data9)
        msg.add(data10)
        msg.add(data11)
        msg.add(data12)
        msg.add(data13)
        msg.add(data14)
        msg.add(data15)
        msg.add(data16)
        msg.add(data17)

        // 0xff 表示未设置的字段，不发送
        val iterator = msg.iterator()
        while (iterator.hasNext()){
            val content = iterator.next()
            if (content == 0xff.toByte()){
                iterator.remove()
            }
        }

        // Copies the remaining boxed bytes into a primitive array in the same order.
        val cmd_array = ByteArray(msg.size)
        for (i in msg.indices) {
            cmd_array[i] = msg[i]
        }
        return cmd_array
    }
}
