/*
 * Holds the infrared receive status as plain byte fields, each starting at -1 until filled in; -1
 * is also a documented receive_number value.
 */
package com.veldevel.opensdk.mcu.beans;

/**
 * 红外接收状态
 */
public class QueryIRReceiveStatus {
    /**
     * 正常且正在从红外发射器接收数据，返回0；
     * 红外接收管坏了或一次数据接收后断开，则返回-1；
     * 3.菲尼克斯存在且粉色Y是正常的（为了兼容以前的代码），返回1；
     * 4.有多个菲尼克斯，多个一体机、其它通信设备干扰等因素，导致数据产生阴影，读错，但是信号能够接收，返回2
     * 5.红外接收管没有插好，返回3
     * 6.主机断电以后，接收管供电会影响主机的供电，导致接收管不能使用，返回4.
     * */
    public byte receive_number = -1;
    /**正在接收红外数据的对象 0x01：门把手
     1：机器人菲尼克斯
     2：机器人陪护
     3：答题器、其它接收器设备*/
    public byte receive_head1 = -1;
    /**
     * Further receiving-object slots, starting at -1 like receive_head1.
     */
    public byte receive_head2 = -1;
    public byte receive_head3 = -1;
    public byte receive_head4 = -1;
    public byte receive_head5 = -1;
    public byte receive_head6 = -1;

}
