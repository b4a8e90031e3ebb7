/*
 * HardWareListener subtype reporting an integer status, unlike the string status
 * WheelMotionManager passes on.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 轮子状态监听
 */
interface WheelStatusListener : HardWareListener {
    fun onWheelStatus(status: Int)
}
