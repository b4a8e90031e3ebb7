/*
 * HardWareListener subtype with two callbacks: three float orientation angles, and two self-check
 * flags.
 */
package com.veldevel.opensdk.function.unit.interfaces.hardware

/**
 * 陀螺仪数据与自检监听
 */
interface GyroscopeListener : HardWareListener {
    fun gyroscopeData(driftAngle: Float, elevation: Float, rollAngle: Float)

    fun gyroscopeCheckResult(accelerometerStatus: Boolean, compassStatus: Boolean)
}
