/*
 * Holds a relative-angle finger command, with mode fixed at 2. It carries the hand, the finger or
 * wrist, an action code, and speed and angle each split into a high and a low byte. angle and
 * speed are plain constructor parameters, so after init only their byte pairs remain. setAngle and
 * setSpeed are the way to change them afterwards.
 */
package com.veldevel.opensdk.function.beans.finger

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * 相对角度手指命令实体类
 */
class RelativeAngleFingerMotion(
		/**
		 * 哪个手
		 */
		var part: Byte,
		/**
		 * 哪根手指
		 */
		var direction: Byte,
		/**
		 * 表示运动的状态，参考
		 *
		 * [RelativeAngleFingerMotion.ACTION_STOP] [RelativeAngleFingerMotion.ACTION_UP] [RelativeAngleFingerMotion.ACTION_DOWN] [RelativeAngleFingerMotion.ACTION_LEFT] [RelativeAngleFingerMotion.ACTION_RIGHT] [RelativeAngleFingerMotion.ACTION_ANTICLOCKWISE] [RelativeAngleFingerMotion.ACTION_CLOCKWISE]
		 */
		var action: Byte,
		speed: Int,
		angle: Int) {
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
	 * 角度高位
	 */
	var msbAngle: Byte = 0
	/**
	 * 角度低位
	 */
	var lsbAngle: Byte = 0

	/**
	 * mode 2 marks the relative form. angle is split first, then the same array variable is reused
	 * for speed, each time storing element 0 as the high byte and element 1 as the low byte.
	 */
	init {
		this.mode = 2
		var b = ConvertUtils.integerToByteArray(angle, 2)
		this.lsbAngle = b[1]
		this.msbAngle = b[0]
		b = ConvertUtils.integerToByteArray(speed, 2)
		this.lsbSpeed = b[1]
		this.msbSpeed = b[0]
	}

	/**
	 * @param angle 设置角度值
	 */
	fun setAngle(angle: Int) {
		// Replaces both angle bytes at once, so the pair always comes from a single value; the
		// speed bytes keep their previous contents.
		val b = ConvertUtils.integerToByteArray(angle, 2)
		this.lsbAngle = b[1]
		this.msbAngle = b[0]
	}

	/**
	 * @param speed 设置速度值
	 */
	fun setSpeed(speed: Int) {
		// Same two-byte split for speed; the angle bytes and the action stay as they were.
		val b = ConvertUtils.integerToByteArray(speed, 2)
		this.lsbSpeed = b[1]
		this.msbSpeed = b[0]
	}

	/**
	 * As in the no-angle command, UP, LEFT and ANTICLOCKWISE share 1, DOWN, RIGHT and CLOCKWISE
	 * share 2, and 0 means stop. PART_BOTH and DIRECTION_ALL address both hands or every joint in
	 * one command.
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
		 * 上
		 */
		@JvmField
		val ACTION_UP = 1.toByte()
		/**
		 * 左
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
		 * 右
		 */
		@JvmField
		val ACTION_RIGHT = 2.toByte()
		/**
		 * 下
		 */
		@JvmField
		val ACTION_DOWN = 2.toByte()
	}
}
