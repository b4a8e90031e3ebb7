/*
 * Builds a fixed three-byte white-light switch payload (marker 0x04, light 0x01, switchMode),
 * wraps it in a USBCommand with this object's ack_flag and appends a trailing tag byte of 1.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

class WhiteLightCommand {

    var switchMode: Byte = 0x00 //开0x01  关0x00

    var ack_flag: Byte = 0x01

    private var point_tag: Byte = -1

    /**
     * 获取命令的字节数组
     * @return 命令的字节数组
     */
    private val commandBytes: ByteArray
        get() = byteArrayOf(
                commandMode,
                whiteLight,
                switchMode)


    /**
     * 获取最终的消息
     * @return 最终的消息
     */
    val messageCommand: ByteArray
        get() {
            val commandBytes = commandBytes
            //生成完整命令并设置
            val command = USBCommand()
            command.ack_flg = ack_flag
            command.setMessageContent(commandBytes)
            val message = command.message
            // The payload is always 3 bytes, so the USBCommand message is 3+6+16 = 25 bytes and
            // the result is 26.
            val buffer = ByteBuffer.allocate(message.size + 1)
            buffer.put(message)
            point_tag = 1
            buffer.put(point_tag)

            return buffer.array()
        }

    companion object {

        private val commandMode: Byte = 0x04 //白光标识符

        private val whiteLight: Byte = 0x01//白灯
    }
}
