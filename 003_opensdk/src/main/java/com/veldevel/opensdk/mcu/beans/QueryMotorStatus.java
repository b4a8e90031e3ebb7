package com.veldevel.opensdk.mcu.beans;

/**电机状态
 * 1：堵转；2：撞到；3：跌倒；4：严重晕倒；5：受碰撞；6：抬头到极限*/
public class QueryMotorStatus {
    /**
     * 电机状态
     * 1：堵转；
     * 2：撞到；
     * 3：跌倒;
     * 4：轻微晕倒；
     * 5：严重晕倒；
     * 6: 抬头到极限
     * */
    public byte which_part = -1;
    /**
     *0x00 ：电机没有堵转    0x01 ：电机堵转
     * */
    public byte motor_status = -1;
}
