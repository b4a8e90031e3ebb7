/*
 * Converts short and int values to and from byte arrays, turns binary digit strings into hex, and
 * checks a frame's trailing checksum byte; isComplete relies on binaryString2hexString to reduce
 * its sum to eight bits.
 */
package com.veldevel.opensdk.mcu.utils

object ConvertUtils {

    /**
     * Writes the high byte first, so 0x1234 becomes [0x12, 0x34].
     */
    fun shortToByteArray(s: Short): ByteArray {
        val shortBuf = ByteArray(2)

        var i = 0
        while (i <= 1) {
            val offset = (shortBuf.size - 1 - i) * 8
            shortBuf[i] = (s.toInt() shr offset and 0xff).toByte()
            i++
        }
        return shortBuf
    }


    /**
     * Reads bytes[0] as the low byte and bytes[1] as the high byte, so [0x34, 0x12] gives 0x1234.
     */
    fun byteArrayToShort(bytes: ByteArray): Short {
        return (bytes[0].toInt() and 0xff or (bytes[1].toInt() shl 8 and 0xff00)).toShort()
    }


    fun integerToByteArray(s: Int): ByteArray {
        val intBuf = ByteArray(4)
        var i = 0
        while (i <= 3) {
            val offset = (intBuf.size - 1 - i) * 8
            intBuf[i] = (s shr offset and 0xff).toByte()
            i++
        }
        return intBuf
    }


    /**
     * Big-endian and keeps only the low length bytes, so 0x1234 with length 2 gives [0x12, 0x34].
     */
    fun integerToByteArray(s: Int, length: Int): ByteArray {
        val intBuf = ByteArray(length)
        var i = 0
        while (i < length) {
            val offset = (intBuf.size - 1 - i) * 8
            intBuf[i] = (s shr offset and 0xff).toByte()
            i++
        }
        return intBuf
    }

    /**
     * Reads bytes[0] as the high byte, giving an unsigned value from 0 to 65535.
     */
    fun byteArrayToInteger(bytes: ByteArray): Int {
        return bytes[1].toInt() and 0xff or (bytes[0].toInt() shl 8 and 0xff00)
    }

    /**
     * Each four digits become one hex digit with no padding, so "10100001" gives "a1"; any
     * character other than a digit makes toInt throw.
     */
    fun binaryString2hexString(bString: String?): String? {
        if (bString == null || bString == "" || bString.length % 8 != 0) {
            return null
        }
        val tmp = StringBuffer()
        var iTmp = 0
        var i = 0
        while (i < bString.length) {
            iTmp = 0
            var j = 0
            while (j < 4) {
                iTmp += bString.substring(i + j, i + j + 1).toInt() shl 4 - j - 1
                j++
            }
            tmp.append(iTmp.toString(16))
            i += 4
        }
        return tmp.toString()
    }

    /**
     * Sums the signed bytes from index 16 up to, but not including, the last byte, then compares
     * the low eight bits with that last byte.
     */
    fun isComplete(command: ByteArray): Boolean {
        var checkSum = 0
        val tempCommand = ByteArray(command.size - 16)
        System.arraycopy(command, 16, tempCommand, 0, tempCommand.size)
        var length = 0
        while (length < tempCommand.size - 1) {
            checkSum += tempCommand[length]
            length++
        }
        var temps = Integer.toBinaryString(checkSum)
        if (temps.length < 9) {
            val sb = StringBuffer(temps)
            val len = 9 - temps.length
            for (j in 0 until len)
                sb.insert(0, "0")
            temps = sb.toString()
        }
        // For a sum of 3 this keeps "00000011", which converts to "03" and then to 3.
        val temp = temps.substring(temps.length - 8, temps.length)
        val temp2 = binaryString2hexString(temp)
        val temp3 = Integer.valueOf(temp2, 16)
        checkSum = temp3.toInt()
        return checkSum.toByte() == command[command.size - 1]
    }

    /**
     * Values above 0x7fff are mapped by 0x7fff minus the value, so 0x8000 gives -1 and 0xFFFF
     * gives -32768.
     */
    fun byteArrayToSignInt(bytes: ByteArray): Int {
        val data = bytes[1].toInt() and 0xff or (bytes[0].toInt() and 0xff shl 8)
        return if (data > 0x7fff) 0x7fff - data else data
    }
}
