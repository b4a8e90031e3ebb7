package com.veldevel.opensdk.function.beans

/**
 * LED灯控制：指定部位的灯与显示模式，主服务转成LEDLightCommand发给MCU
 */
class LED(
        /**
         * 灯的部位
         */
        var part: Byte,
        /**
         * 显示模式
         */
        var mode: Byte)
