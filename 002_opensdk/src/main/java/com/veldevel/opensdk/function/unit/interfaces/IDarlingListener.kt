/*
 * One-method callback carrying an integer alarm type, set through the system manager.
 */
package com.veldevel.opensdk.function.unit.interfaces

/**
 * 智能综合管理（报警）监听
 */
interface IDarlingListener {
    fun onAlarm(type: Int)
}
