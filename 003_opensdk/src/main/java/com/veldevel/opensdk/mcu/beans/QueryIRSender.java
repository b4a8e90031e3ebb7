package com.veldevel.opensdk.mcu.beans;

/**
 * 红外发射状态
 */

public class QueryIRSender {
    /**
     * 发送管状态
     * 返回0表示（2，4）正常接收，返回1表示（0，5）正常接收，返回2表示（0，4）正常接收，返回3表示（2，5）正常接收。返回4表示（3）正常接收，返回5表示（2,3,4,5）正常接收，返回6表示（1）正常接收，返回7表示（0，1，2，5）正常接收.
     */
    public byte sender_number;
    /**外侧右第1个心跳轮询且接收异常*/
    public byte right_one_status;
    /**外侧右第2个心跳轮询且接收异常*/
    public byte rihgt_two_status;
    /**中间的发射对异常*/
    public byte middle_status;
    /**外侧左第1个心跳轮询且接收异常*/
    public byte left_one_status;
    /**外侧左第2个心跳轮询且接收异常*/
    public byte left_two_status;
}
