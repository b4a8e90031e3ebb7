package com.veldevel.opensdk.function.unit.interfaces.media

/**
 * 媒体监听的基础接口，setMediaListener按子接口类型分发
 */
interface MediaListener
