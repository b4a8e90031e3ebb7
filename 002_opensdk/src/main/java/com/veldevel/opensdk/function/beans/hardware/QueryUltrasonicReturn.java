/*
 * Plain data holder for an ultrasonic query reply, with public byte fields that callers fill
 * directly. Each reading, bottom or top, is kept as a pair of fields, a low byte and a high byte,
 * and every such field starts at -1.
 */
package com.veldevel.opensdk.function.beans.hardware;

public class QueryUltrasonicReturn {
    private final static byte commandMode = (byte) 0x81;
    private final static byte queryUltrasonicReturn = 0x09;
    private final static byte obstacle = 0x02;
    public byte model_number = -1;
    /**
     * Java bytes are signed, so a raw byte above 127 reads back as negative here; the -1 default
     * is the all-ones byte 0xFF.
     */
    public byte btm_back_lsb = -1;
    public byte btm_back_msb = -1;
    public byte btm_left1_lsb = -1;
    public byte btm_left1_msb = -1;
    public byte btm_left2_lsb = -1;
    public byte btm_left2_msb = -1;
    public byte btm_front_lsb = -1;
    public byte btm_front_msb = -1;
    public byte btm_right2_lsb = -1;
    public byte btm_right2_msb = -1;
    public byte btm_right1_lsb = -1;
    public byte btm_right1_msb = -1;
    public byte top_left_front_lsb = -1;
    public byte top_left_front_msb = -1;
    public byte top_right_front_lsb = -1;
    public byte top_right_front_msb = -1;
    public byte top_3d_lsb = -1;
    public byte top_3d_msb = -1;
    public byte left1_3d_lsb = -1;
    public byte left1_3d_msb = -1;
    public byte left2_3d_lsb = -1;
    public byte left2_3d_msb = -1;
    public byte left3_3d_lsb = -1;
    public byte left3_3d_msb = -1;
    public byte left4_3d_lsb = -1;
    public byte left4_3d_msb = -1;
    public byte right4_3d_lsb = -1;
    public byte right4_3d_msb = -1;
    public byte right3_3d_lsb = -1;
    public byte right3_3d_msb = -1;
    public byte right2_3d_lsb = -1;
    public byte right2_3d_msb = -1;
    public byte right1_3d_lsb = -1;
    public byte right1_3d_msb = -1;
    /**
     * ack_flag and point_tag start at 1 and 2 rather than -1, so they do not share the readings'
     * default.
     */
    public byte ack_flag = 1;
    public byte point_tag = 2;
}
