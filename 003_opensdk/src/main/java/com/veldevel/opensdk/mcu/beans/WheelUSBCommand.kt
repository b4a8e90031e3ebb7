/*
 * Builds a wheel-motion command from nullable fields. The constructors place their positional
 * bytes into fields chosen by the mode byte. commandBytes picks the fields that the mode sends and
 * drops unset ones. messageCommand wraps the result in a USBCommand with this object's ack_flag
 * and appends a tag byte of 2. The constructors and commandBytes must agree on which fields each
 * mode uses, because a field that is set but not listed for the mode is not sent.
 */
package com.veldevel.opensdk.mcu.beans

import java.nio.ByteBuffer

/**
 * 轮子命令类
 */

class WheelUSBCommand {

    var moveWheelMode: Byte? = null//运动模式
    /**
     * Every field defaults to null, which means unset. Unset fields are dropped when the bytes are
     * built.
     */
    var moveWheelDirection: Byte? = null  // 0f  为停止  1前进 2后退  3左移 4右移
    var moveWheelSpeed: Byte? = null  //  1f   (cm/s)
    var moveWheelLSBDegree: Byte? = null  // 2f    角度的低位
    var moveWheelMSBDegree: Byte? = null  // 3f    角度的高位
    var moveWheelLSBTime: Byte? = null   // 4f   时间的低位
    var moveWheelMSBTime: Byte? = null   // 5f   时间的高位
    var moveWheelDegree: Byte? = null //    6f   回正时

    var moveWheelLSBDistance: Byte? = null  //    7f     里程低位
    var moveWheelMSBDistance: Byte? = null  //    7f     里程高位

    var isCircle: Byte? = null //0f自传运动 1转弯

    /**
     * This is copied into USBCommand.ack_flg before the checksum is computed.
     */
    var ack_flag: Byte = 1


    private var point_tag: Byte = -1

    constructor()

    constructor(data1: Byte, data2: Byte) {
        this.moveWheelMode = data1
        this.moveWheelDirection = data2
    }

    /**
     * For modes 0x02 and 0x03 only speed and LSB degree are set, so MSB degree stays null and is
     * dropped. For 0x10 moveWheelDegree stays null. Any other mode leaves data3 and data4 unused.
     */
    constructor(data1: Byte, data2: Byte, data3: Byte, data4: Byte) {
        this.moveWheelMode = data1
        this.moveWheelDirection = data2
        // Like commandBytes, this switches on the mode byte.
        when (data1) {
            0x02.toByte() -> {
                this.moveWheelSpeed = data3
                this.moveWheelLSBDegree = data4
            }
            0x03.toByte() -> {
                this.moveWheelSpeed = data3
                this.moveWheelLSBDegree = data4
            }
            0x10.toByte() -> {
                this.moveWheelLSBTime = data3
                this.moveWheelMSBTime = data4
            }
        }
    }

    /**
     * Modes not matched here, such as 0x01, keep only the mode and direction.
     */
    constructor(data1: Byte, data2: Byte, data3: Byte, data4: Byte, data5: Byte) {
        this.moveWheelMode = data1
        this.moveWheelDirection = data2

        // Modes 0x02 and 0x03 are checked first, then the timed and distance modes.
        when (data1) {
            0x02.toByte() -> {
                this.moveWheelSpeed = data3
                this.moveWheelLSBDegree = data4
                this.moveWheelMSBDegree = data5
            }
            0x03.toByte() -> {
                this.moveWheelSpeed = data3
                this.moveWheelLSBDegree = data4
                this.moveWheelMSBDegree = data5
            }
            else -> when (data1) {
                0x10.toByte() -> {
                    this.moveWheelLSBTime = data3
                    this.moveWheelMSBTime = data4
                    this.moveWheelDegree = data5
                }
                0x11.toByte() -> {
                    this.moveWheelSpeed = data3
                    this.moveWheelLSBDistance = data4
                    this.moveWheelMSBDistance = data5
                }
            }
        }
    }

    /**
     * This assigns fields whatever the mode is. commandBytes sends the time bytes and isCircle
     * only for mode 0x01, so for other modes they are ignored.
     */
    constructor(data1: Byte, data2: Byte, data3: Byte, data4: Byte, data5: Byte, data6: Byte) {
        this.moveWheelMode = data1
        this.moveWheelDirection = data2
        this.moveWheelSpeed = data3
        this.moveWheelLSBTime = data4
        this.moveWheelMSBTime = data5
        this.isCircle = data6
    }


    /**
     * 获取命令的字节数组
     * @return 命令的字节数组
     */
    private val commandBytes: ByteArray
        get() {


            val commandByteList = ArrayList<Byte?>()
            // The leading bytes are the wheel marker, the mode and the direction. If moveWheelMode
            // is null, no branch below matches and only the marker and direction are sent.
            commandByteList.add(commandMode)
            commandByteList.add(moveWheelMode)
            commandByteList.add(moveWheelDirection)

            // Example: WheelUSBCommand(0x02, 1, 20, 10, 0) gives 0x01, 0x02, 1, 20, 10, 0. That is
            // six bytes, a 28-byte USBCommand message and 29 bytes from messageCommand.
            if (moveWheelMode == 0x10.toByte()) {
                commandByteList.add(moveWheelLSBTime)
                commandByteList.add(moveWheelMSBTime)
                commandByteList.add(moveWheelDegree)
            } else if (moveWheelMode == 0x02.toByte()
                    || moveWheelMode == 0x03.toByte()) {
                commandByteList.add(moveWheelSpeed)
                commandByteList.add(moveWheelLSBDegree)
                commandByteList.add(moveWheelMSBDegree)
            } else if (moveWheelMode == 0x01.toByte()) {
                //添加速度、时间和转弯标志
                commandByteList.add(moveWheelSpeed)
                commandByteList.add(moveWheelLSBTime)
                commandByteList.add(moveWheelMSBTime)
                commandByteList.add(isCircle)
            } else if (moveWheelMode == 0x11.toByte()) {
                commandByteList.add(moveWheelSpeed)
                commandByteList.add(moveWheelLSBDistance)
                commandByteList.add(moveWheelMSBDistance)
            }


            val iterator = commandByteList.iterator()
            while (iterator.hasNext()) {
                // An unset field is removed, which shifts the later bytes. If a field in the middle
                // is missing, the receiver reads the remaining bytes at the wrong positions.
                if (iterator.next() == null) {
                    iterator.remove()
                }
            }


            val commandBytes = ByteArray(commandByteList.size)

            for (i in commandByteList.indices) {
                // The !! cannot fail, because every null was removed above.
                commandBytes[i] = commandByteList[i]!!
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
            command.ack_flg = ack_flag
            command.setMessageContent(commandBytes)
            val message = command.message
            // The extra byte holds the trailing point_tag, which is set to 2 on every call.
            val buffer = ByteBuffer.allocate(message.size + 1)
            buffer.put(message)
            point_tag = 2
            buffer.put(point_tag)

            return buffer.array()
        }

    companion object {

        private const val commandMode: Byte = 0x01 //轮子消息标识符
    }

}
