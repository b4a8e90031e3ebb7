/*
 * Standalone callback taking integer status and sub-status values, set through SystemManager.
 */
package com.veldevel.opensdk.function.unit.interfaces.system

/**
 * 万向轮避障状态监听
 */
interface WheelObstacleStatusListener {
    fun onWheelObstacleStatus(status: Int, subStatus: Int)
}
