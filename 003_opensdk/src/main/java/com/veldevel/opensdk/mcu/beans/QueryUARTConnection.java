package com.veldevel.opensdk.mcu.beans;

/**
 * 开始AT检测状态
 */
public class QueryUARTConnection {
    /**
     * 0xFF//保留数据位
     * */
    public byte retain_data = -1;
    /**
     * 0：成功
     * 1：失败
     * */
    public byte status = -1;
}
