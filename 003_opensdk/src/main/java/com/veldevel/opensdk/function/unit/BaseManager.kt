package com.veldevel.opensdk.function.unit

/**
 * @desc Manager的基类，所有Manager都应该继承于此接口
 */
interface BaseManager
