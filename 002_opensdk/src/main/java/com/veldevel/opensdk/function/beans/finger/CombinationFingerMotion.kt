/*
 * Holds one preset hand-gesture command, with mode fixed at 6. It carries the hand in part, a
 * gesture code from the MOTION_ constants in direction, and a start or stop action.
 */
package com.veldevel.opensdk.function.beans.finger

/**
 * 组合手部动作命令实体类
 */
class CombinationFingerMotion(
		/**
		 * 哪个手
		 */
		var part: Byte,
		/**
		 * 动作名称
		 */
		var direction: Byte,
		/**
		 * 表示运动的状态，参考 [CombinationFingerMotion.ACTION_STOP] [CombinationFingerMotion.ACTION_START]
		 */
		var action: Byte) {
	/**
	 * 动作模式
	 */
	val mode: Byte

	/**
	 * mode is assigned here and nowhere else, so it is 6 for every instance; unlike the other
	 * finger commands, this one has no speed or angle bytes.
	 */
	init {
		this.mode = 6
	}

	/**
	 * The MOTION_ codes run from 1 to 11 and go into direction, not action; ACTION_STOP is 0 and
	 * ACTION_START is 1.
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
		 * ok手势
		 */
		@JvmField
		val MOTION_OK = 1.toByte()
		/**
		 * 拳
		 */
		@JvmField
		val MOTION_FIST = 2.toByte()
		/**
		 * 伸展手指
		 */
		@JvmField
		val MOTION_STRETCH_FINGER = 3.toByte()
		/**
		 * V 手势
		 */
		@JvmField
		val MOTION_V = 4.toByte()
		/**
		 * 大拇指
		 */
		@JvmField
		val MOTION_THUMB = 5.toByte()
		/**
		 * 中指
		 */
		@JvmField
		val MOTION_MIDDLE_FINGER = 6.toByte()
		/**
		 * 小拇指
		 */
		@JvmField
		val MOTION_LITTLE_FINGER = 7.toByte()
		/**
		 * 爱的手势
		 */
		@JvmField
		val MOTION_LOVE = 8.toByte()
		/**
		 * 数字1
		 */
		@JvmField
		val MOTION_NUM1 = 9.toByte()
		/**
		 * 数字3
		 */
		@JvmField
		val MOTION_NUM3 = 10.toByte()
		/**
		 * 数字4
		 */
		@JvmField
		val MOTION_NUM4 = 11.toByte()


		/**
		 * 停止
		 */
		@JvmField
		val ACTION_STOP = 0.toByte()
		/**
		 * 启动
		 */
		@JvmField
		val ACTION_START = 1.toByte()
	}
}
