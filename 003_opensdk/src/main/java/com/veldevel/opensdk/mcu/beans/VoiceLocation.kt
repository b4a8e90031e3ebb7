/*
 * Builds a voice-location payload from marker 0x82, 0x02 and up to four angle bytes.
 * messageCommand wraps it in a USBCommand that requests an ack and then appends a trailing tag
 * byte of 1.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

/**
 * 语音定位命令
 * @hide
 */
class VoiceLocation {
    private var point_tag: Byte = -1

    /** 默认为-1, 值为-1的字段不发送  */
    var horizontalLSBAngle = (-1).toByte()
    var horizontalMSBAngle = (-1).toByte()
    var verticalLSBAngle = (-1).toByte()
    var verticalMSBAngle = (-1).toByte()

    /**
     * 获取命令的字节数组
     * @return 命令的字节数组
     */
    private val commandBytes: ByteArray
        get() {
            val commandByteList = ArrayList<Byte>()
            commandByteList.add(commandMode)
            commandByteList.add(gyroscope)
            commandByteList.add(horizontalLSBAngle)
            commandByteList.add(horizontalMSBAngle)
            commandByteList.add(verticalLSBAngle)
            commandByteList.add(verticalMSBAngle)
            // The filter works by value, so any byte equal to -1 (0xFF) is dropped, not only
            // angles that were never set. The two fixed leading bytes are never -1.
            val iterator = commandByteList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == (-1).toByte()) {
                    iterator.remove()
                }
            }
            val commandBytes = ByteArray(commandByteList.size)
            for (i in commandByteList.indices) {
                commandBytes[i] = commandByteList[i]
            }
            return commandBytes
        }

    /**
     * 获取最终的消息
     * @return 最终的消息
     */
    val messageCommand: ByteArray
        get() {
            val commandBytes = commandBytes
            //生成完整命令并设置
            val command = USBCommand()
            command.ack_flg = 1
            command.setMessageContent(commandBytes)
            val message = command.message
            // The extra byte holds point_tag. With no angles set, the payload is 2 bytes, the
            // USBCommand message is 24 bytes and the result is 25.
            val buffer = ByteBuffer.allocate(message.size + 1)
            buffer.put(message)
            // point_tag is overwritten on every call, so the appended byte is always 1.
            point_tag = 1
            buffer.put(point_tag)

            return buffer.array()
        }

    companion object {

        private val commandMode = 0x82.toByte() // 语音定位消息标识符
        private val gyroscope = 0x02.toByte()
    }
}
