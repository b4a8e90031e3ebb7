/*
 * Plain data holder for a hide-obstacle status query, with public which, status and ack_flag bytes
 * and a private point_tag.
 */
package com.veldevel.opensdk.function.beans.system;

public class QueryHideObstacleStatus {
    private final static byte commandMode = (byte) 0x81;
    private final static byte QueryHideObstacleStatus = 0x0A;
    public byte which = -1;
    public byte status = -1;
    public byte ack_flag = 1;
    private byte point_tag = -1;
}
