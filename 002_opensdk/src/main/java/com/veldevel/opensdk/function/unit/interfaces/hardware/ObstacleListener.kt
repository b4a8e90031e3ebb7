/*
 * HardWareListener subtype reporting only whether an obstacle is present, as a boolean.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 障碍物监听
 */
interface ObstacleListener : HardWareListener {
    fun onObstacleStatus(hasObstacle: Boolean)
}
