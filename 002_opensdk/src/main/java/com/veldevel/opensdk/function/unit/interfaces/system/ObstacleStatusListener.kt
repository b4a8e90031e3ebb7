/*
 * Standalone callback taking a which byte and an integer status, set through SystemManager.
 */
package com.veldevel.opensdk.function.unit.interfaces.system

/**
 * 避障状态监听
 */
interface ObstacleStatusListener {
    fun onObstacleStatus(which: Byte, status: Int)
}
