/*
 * Holds a finger command that moves a joint one way at a given speed with no target angle, with
 * mode fixed at 1. It carries the hand, the finger or wrist, an action code, and the speed split
 * into a high and a low byte. speed is a plain constructor parameter, not a property, so it
 * survives only as lsbSpeed and msbSpeed, and setSpeed rewrites both later.
 */
package com.veldevel.opensdk.function.beans.finger

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * 无角度运动手部命令实体类
 */
class NoAngleFingerMotion(
		/**
		 * 哪个手
		 */
		var part: Byte,
		/**
		 * 动作名称
		 */
		var direction: Byte,
		/**
		 * 表示运动的状态，参考 [NoAngleFingerMotion.ACTION_STOP] [NoAngleFingerMotion.ACTION_UP] [NoAngleFingerMotion.ACTION_DOWN]
		 * [NoAngleFingerMotion.ACTION_LEFT] [NoAngleFingerMotion.ACTION_RIGHT]
		 * [NoAngleFingerMotion.ACTION_ANTICLOCKWISE] [NoAngleFingerMotion.ACTION_CLOCKWISE]
		 */
		var action: Byte,
		speed: Int) {
	/**
	 * 动作模式
	 */
	val mode: Byte
	/**
	 * 速度值低位
	 */
	var lsbSpeed: Byte = 0
	/**
	 * 速度值高位
	 */
	var msbSpeed: Byte = 0

	/**
	 * Runs after the constructor parameters are assigned. mode 1 marks the no-angle form, and
	 * element 0 of the helper's array becomes the high byte while element 1 becomes the low byte.
	 */
	init {
		this.mode = 1
		val b = ConvertUtils.integerToByteArray(speed, 2)
		this.lsbSpeed = b[1]
		this.msbSpeed = b[0]
	}


	/**
	 * @param speed 设置速度值
	 */
	fun setSpeed(speed: Int) {
		// Overwrites both speed bytes together; part, direction and action are untouched.
		val b = ConvertUtils.integerToByteArray(speed, 2)
		this.lsbSpeed = b[1]
		this.msbSpeed = b[0]
	}

	/**
	 * The action codes overlap: UP, LEFT and ANTICLOCKWISE are all 1, and DOWN, RIGHT and
	 * CLOCKWISE are all 2. The byte alone therefore says only stop (0), one way (1) or the other
	 * (2).
	 */
	companion object {

		/**
		 * 左手
		 */
		@JvmField
		val PART_LEFT = 1.toByte()
		/**
		 * 右手
		 */
		@JvmField
		val PART_RIGHT = 2.toByte()
		/**
		 * 双手
		 */
		@JvmField
		val PART_BOTH = 3.toByte()

		/**
		 * 大拇指
		 */
		@JvmField
		val DIRECTION_THUMB = 1.toByte()
		/**
		 * 食指
		 */
		@JvmField
		val DIRECTION_INDEX_FINGER = 2.toByte()
		/**
		 * 中指
		 */
		@JvmField
		val DIRECTION_MIDDLE_FINGER = 3.toByte()
		/**
		 * 无名指
		 */
		@JvmField
		val DIRECTION_RING_FINGER = 4.toByte()
		/**
		 * 小拇指
		 */
		@JvmField
		val DIRECTION_LITTLE_FINGER = 5.toByte()
		/**
		 * 手腕
		 */
		@JvmField
		val DIRECTION_WRIST = 6.toByte()
		/**
		 * 全部
		 */
		@JvmField
		val DIRECTION_ALL = 7.toByte()

		/**
		 * 停止
		 */
		@JvmField
		val ACTION_STOP = 0.toByte()
		/**
		 * 向上
		 */
		@JvmField
		val ACTION_UP = 1.toByte()
		/**
		 * 左边
		 */
		@JvmField
		val ACTION_LEFT = 1.toByte()
		/**
		 * 逆时针
		 */
		@JvmField
		val ACTION_ANTICLOCKWISE = 1.toByte()
		/**
		 * 顺时针
		 */
		@JvmField
		val ACTION_CLOCKWISE = 2.toByte()
		/**
		 * 右边
		 */
		@JvmField
		val ACTION_RIGHT = 2.toByte()
		/**
		 * 向下
		 */
		@JvmField
		val ACTION_DOWN = 2.toByte()
	}
}
