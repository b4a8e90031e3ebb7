/*
 * Frames a command payload as a USB message. setMessageContent stores the payload and derives
 * msg_size, mmnn and checkSum, and message then writes a 16-byte header and the frame body from
 * those fields. Set ack_flg before calling setMessageContent, because the checksum includes it.
 */
package com.veldevel.opensdk.mcu.beans

import com.veldevel.opensdk.mcu.utils.ConvertUtils
import java.nio.ByteBuffer

/**
 * USB命令  类
 */
class USBCommand {
    private var content_len: Int = 0 //content=msg+frame_head+ack_flg

    var frame_head: Short = 0xffa5.toShort() //帧头  定,必须是ffa5

    @JvmField
    var ack_flg: Byte = 0 //是否应答标志, 1是应答, 其他的无应答, 由串口接收端处理

    fun setAck_flg(ack_flg: Byte) {
        this.ack_flg = ack_flg
    }

    var mmnn: Short = 0 // 命令长度+1

    private var checkSum: Byte = 0 //校验值

    private var data_sum: Int = 0

    private lateinit var datas: ByteArray //消息体

    val MSG_HEAD_LEN = 16 //消息头部字节数组长度

    var type: Short = 0xa423.toShort() // 消息类型   定,必须是a423


    var subtype: Short = 0 // 子消息类型, 就是USBCommand,一般填0

    var msg_size: ByteArray = ByteArray(4) // USBCommand内容长度

    var unuse: ByteArray = ByteArray(7) // 暂不使用


    /**
     * 1.按照协议组成格式
     * 2.计算校验值,获取校验码,并设置
     * 3.返回总数据
     *
     * @param command 命令
     */
    fun setMessageContent(command: ByteArray) {
        /** 一.初始化  1.content_len=0 2.checkSum =0*/
        content_len = 0
        checkSum = 0
        data_sum = 0
        this.datas = command

        /** 二.一Content体 命令+帧头+应答标识*/
        content_len = command.size + 5 + 1 //帧头2 + 应答符1  dataLen + CheckSum 暂固定
        mmnn = (command.size + 1).toShort() //命令长度+1

        val framehead = ConvertUtils.shortToByteArray(frame_head)
        val bytes = ConvertUtils.integerToByteArray(content_len)
        msg_size[3] = bytes[3]
        msg_size[2] = bytes[2]
        msg_size[1] = bytes[1]
        msg_size[0] = bytes[0]

        //计算校验技术
        data_sum += framehead[0].toInt() + framehead[1].toInt()
        data_sum += ack_flg
        data_sum += mmnn + command.sumBy { it.toInt() }

        // Only the low 8 bits of the sum remain, and they are the same whether the bytes were
        // summed signed or unsigned.
        checkSum = data_sum.toByte()
    }


    /**
     * 设置并生成完整命令
     *
     * @return 完整命令
     */
    val message: ByteArray
        @JvmName("message") get() {
            // The 16 header bytes (type 2, subtype 2, msg_size 4, ack 1, unuse 7) plus content_len
            // fill the buffer exactly. datas is lateinit, so reading this before setMessageContent
            // throws.
            val bf = ByteBuffer.allocate(content_len + MSG_HEAD_LEN)
            bf.put(ConvertUtils.shortToByteArray(type))
            bf.put(ConvertUtils.shortToByteArray(subtype))
            bf.put(msg_size)
            bf.put(ack_flg)
            bf.put(unuse)
            bf.put(ConvertUtils.shortToByteArray(frame_head))
            bf.put(ack_flg)
            bf.put(ConvertUtils.shortToByteArray(mmnn))
            bf.put(datas)
            bf.put(checkSum)
            return bf.array()
        }

    fun getMessage(): ByteArray = message
}
