/*
 * Plain data holder for a head pressure sensor query, carrying the sensor number and the sensor's
 * quality value split into a low byte and a high byte.
 */
package com.veldevel.opensdk.function.beans.hardware;

/**
 * 头部电容式压力传感器查询
 */

public class QueryPressSensor {
    private final static byte commandMode = (byte) 0x82;
    private final static byte QueryPressSensor = 0x05;

    /**
     * 压力传感器的编号
     * 0x01表示查询头部
     */
    public byte sensorNumber = 1;
    /**
     * 传感器的质量值低字节
     */
    public byte qualityLsb;
    /**
     * 传感器的质量值高字节
     */
    public byte qualityMsb;

    public byte ack_flag = 1;
    public byte point_tag = 3;

}
