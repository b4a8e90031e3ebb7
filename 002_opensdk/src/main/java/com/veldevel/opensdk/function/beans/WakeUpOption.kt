package com.veldevel.opensdk.function.beans

/**
 * 唤醒配置：唤醒动画的中心点
 */
class WakeUpOption(var centerX: Int, var centerY: Int)
