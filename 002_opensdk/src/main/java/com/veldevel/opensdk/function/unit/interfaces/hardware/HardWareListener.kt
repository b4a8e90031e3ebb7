package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 硬件监听的基础接口，setOnHareWareListener按子接口类型分发
 */
interface HardWareListener
