/*
 * Builds the frame for the hidden obstacle-status query, function 0x0A under mode 0x81.
 * getCommandBytes puts the header and the which and status bytes into the payload, omitting each
 * one that equals 0xff. getMessageCommand wraps the payload through USBCommand with ack_flag and
 * always ends the frame with tag 0x02.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

/**
 * 隐藏式障碍物状态
 */
class QueryHideObstacleStatus {

    /**
     * Left at 0xff, this byte is omitted, so status then moves up to the third payload position.
     */
    var which: Byte = 0xff.toByte() //动力脚

    var status:Byte = 0xff.toByte() //障碍物状态

    // 0x01有障碍、0x00 无障碍
    var obs_front_low = 0x00.toByte() //0x01	 前方低障碍
    var obs_front_high = 0x00.toByte() //0x02	 前方高障碍
    var obs_front_fall = 0x00.toByte() //0x03	 掉落式障碍
    var obs_front_arm = 0x00.toByte() //0x04	 机械臂障碍
    var obs_left = 0x00.toByte() //0x05	 左边侧碰障碍
    var obs_right = 0x00.toByte() //0x07	 右边侧碰障碍
    var obs_mid = 0x00.toByte() //0x08	中部侧碰障碍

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

        // Reassigned on every call, so the frame always ends with 0x02 whatever the field held
        // before.
        point_tag = 0x02   //丢弃指令
        dst.put(point_tag)

        return dst.array()
    }

    companion object {
        private const val commandMode: Byte = 0x81.toByte() //指令模式
        private const val QueryHideObstacleStatus: Byte = 0x0a
    }

    /**
     * Example: which 0x01 with status unset gives 81 0A 01.
     */
    private fun getCommandBytes(): ByteArray {
        val msg = ArrayList<Byte>()
        msg.add(commandMode)
        msg.add(QueryHideObstacleStatus)
        msg.add(which)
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
