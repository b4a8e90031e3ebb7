package com.veldevel.opensdk.mcu.beans;

/**
 * 投影仪状态
 */
public class QueryProjectorSwitch {
    /**
     * 保留数据位，为0xFF supercode=0x10  childcode=0x07
     * */
    public byte retain_data = -1;
    /**
     * 投影仪状态 0：关机  1：开机
     * */
    public byte status = -1;
}
