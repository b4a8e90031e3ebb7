/*
 * Plain data holder for a hand-stop reply, with public byte fields for hand and finger status that
 * callers set and read directly; toString reports only the two hand statuses, not the finger ones.
 */
package com.veldevel.opensdk.function.beans.hardware;

public class HandStopReturn {
    private final static byte commandMode = (byte) 0x81;
    private final static byte QueryMotorStatus = 0x08;
    private final static byte motorMode = 0x0B;

    private final static byte hand_group_motor = 0x08;
    /**
     * Each status byte starts at -1 until a caller assigns it.
     */
    public byte left_hand_status = -1;
    public byte right_hand_status = -1;
    public byte left_finger_status = -1;
    public byte right_finger_status = -1;
    public byte ack_flag = 1;
    public byte point_tag = 2;

    @Override
    public String toString() {
        return "HandStopReturn{" +
                "left_hand_status=" + left_hand_status +
                ", right_hand_status=" + right_hand_status +
                '}';
    }
}
