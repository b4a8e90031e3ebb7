package com.veldevel.opensdk.mcu

import com.veldevel.opensdk.mcu.beans.HandUSBCommand
import com.veldevel.opensdk.mcu.beans.QueryTouchSwitch
import com.veldevel.opensdk.mcu.beans.WheelUSBCommand
import com.veldevel.opensdk.mcu.beans.WhiteLightCommand
import com.veldevel.opensdk.mcu.utils.ConvertUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class McuFramingTest {
    /**
     * Parses space-separated hex. toByte keeps the low 8 bits, so "ff" becomes -1.
     */
    private fun bytes(hex: String) = hex.split(" ").map { it.toInt(16).toByte() }.toByteArray()

    private val header = "a4 23 00 00 00 00 00 09 01 00 00 00 00 00 00 00"

    @Test
    fun commandsAreFramedWithHeaderAckLengthChecksumAndTag() {
        val whiteLight = WhiteLightCommand().apply { switchMode = 1 }
        assertArrayEquals(bytes("$header ff a5 01 00 04 04 01 01 af 01"), whiteLight.messageCommand)
        // an unset touch field is left out, and the switch query needs an ACK (tag 01)
        val touch = QueryTouchSwitch().apply { touchTurnal = 2 }
        assertArrayEquals(bytes("$header ff a5 01 00 04 81 05 02 31 01"), touch.getMessageCommand())
    }

    /** The command bytes between the frame's head, ack and length and its checksum and tag. */
    private fun content(frame: ByteArray) = frame.copyOfRange(21, frame.size - 2)

    /**
     * Keeps the low 8 bits: b(0xff) is -1 and b(0xf4) is -12.
     */
    private fun b(value: Int) = value.toByte()

    @Test
    fun motionCommandsSendTheFieldsOfTheirMode() {
        // a hand moving for 255 ms keeps its time's low byte 0xff
        assertArrayEquals(bytes("03 10 01 ff 00 2c 01"), content(HandUSBCommand(b(0x10), b(1), b(0xff), b(0), b(0x2c), b(1)).getMessageCommand()))
        // timed wheel commands carry both time bytes, whatever their direction
        assertArrayEquals(bytes("01 10 01 f4 01"), content(WheelUSBCommand(b(0x10), b(1), b(0xf4), b(1)).messageCommand))
        assertArrayEquals(bytes("01 10 02 f4 01 00"), content(WheelUSBCommand(b(0x10), b(2), b(0xf4), b(1), b(0)).messageCommand))
    }

    @Test
    fun conversionsSignedAndUnsigned() {
        // The high byte is written first.
        assertArrayEquals(bytes("12 34"), ConvertUtils.shortToByteArray(0x1234))
        assertArrayEquals(bytes("00 00 01 2c"), ConvertUtils.integerToByteArray(300))
        // With a length of 2, only the low two bytes are kept, high first: 0x123456 gives 34 56.
        assertArrayEquals(bytes("34 56"), ConvertUtils.integerToByteArray(0x123456, 2))
        assertEquals(300, ConvertUtils.byteArrayToSignInt(bytes("01 2c")))
        // A set top bit gives a negative result, but not the 16-bit two's complement one, which
        // would be -32767.
        assertEquals(-2, ConvertUtils.byteArrayToSignInt(bytes("80 01")))
        // byteArrayToShort reads low byte first ("34 12" is 0x1234), while byteArrayToInteger
        // reads high byte first ("01 2c" is 300).
        assertEquals(listOf<Number>(0x1234.toShort(), 300), listOf(ConvertUtils.byteArrayToShort(bytes("34 12")), ConvertUtils.byteArrayToInteger(bytes("01 2c"))))
    }
}
