/*
 * HardWareListener subtype with two self-check callbacks: six receiver head bytes, and five sender
 * bytes ordered left to right.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 红外收发自检监听
 */
interface InfraredRedCheckListener : HardWareListener {
    fun onInfraredRedReceiveCheck(head1: Byte, head2: Byte, head3: Byte, head4: Byte, head5: Byte, head6: Byte)

    fun onInfraredRedSendCheck(leftOne: Byte, leftTwo: Byte, middle: Byte, rightOne: Byte, rightTwo: Byte)
}
