package com.veldevel.opensdk.mcu

import com.veldevel.opensdk.mcu.beans.QueryTouchSwitch
import com.veldevel.opensdk.mcu.beans.WhiteLightCommand
import com.veldevel.opensdk.mcu.utils.ConvertUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class McuFramingTest {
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

    @Test
    fun conversionsSignedAndUnsigned() {
        assertArrayEquals(bytes("12 34"), ConvertUtils.shortToByteArray(0x1234))
        assertArrayEquals(bytes("00 00 01 2c"), ConvertUtils.integerToByteArray(300))
        assertArrayEquals(bytes("34 56"), ConvertUtils.integerToByteArray(0x123456, 2))
        assertEquals(300, ConvertUtils.byteArrayToSignInt(bytes("01 2c")))
        assertEquals(-2, ConvertUtils.byteArrayToSignInt(bytes("80 01")))
    }
}
