package com.veldevel.opensdk.mcu.beans;

/**
 * 电池容量信息
 */
public class BatteryValue {
    /**当前电池电量百分比 ，如果为-1，则没有电量信息*/
    public byte currentBattery = -1;
}
