package com.veldevel.opensdk.mcu.beans;

/**
 * 白灯亮度
 */
public class QueryWhiteBrightness {
    /**
     * 白灯亮度值，最亮为0x20  最暗为0x40
     * */
    public byte brightness;
}
