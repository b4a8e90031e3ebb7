package com.veldevel.opensdk.mcu.beans;

/**
 * 陀螺仪的状态
 */
public class QueryGyroscopeStatus {
    /**
     * 加速度状态
     * 1：工作正常
     * 0：工作失效
     */
    public byte accelerometer_status = -1;

    /**
     * 指南针
     * 1：工作正常  0： 工作失效
     */
    public byte compass_status = -1;
}
