package com.veldevel.opensdk.function.beans.handmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * Arm control.-Non-incremental
 */
class NoAngleHandMotion(part: Byte, direction: Byte, action: Byte, speed: Int) {
	/**
	 * Controlled part.
	 */
	var part: Byte

	/**
	 * Movement direction
	 */
	var direction: Byte

	/**
	 * Action control
	 */
	var action: Byte

	/**
	 * Move mode.
	 */
	val mode: Byte = 0x01

	/**
	 * LSB speed
	 */
	var lsbSpeed: Byte

	/**
	 * MSB speed
	 */
	var msbSpeed: Byte

	/**
	 * With speed limited to 0..255, msbSpeed is always 0, and for 200 lsbSpeed is 0xC8.
	 */
	fun setSpeed(speed: Int) {
		//##说明:发送值0~255
		val byteArrayS: ByteArray = ConvertUtils.integerToByteArray(speed, 2)
		lsbSpeed = byteArrayS[1]
		msbSpeed = byteArrayS[0]
	}

	companion object {
		/**
		 * Control Left hand.
		 */
		@JvmField
		val PART_LEFT: Byte = 0x01

		/**
		 * Control Right hand.
		 */
		@JvmField
		val PART_RIGHT: Byte = 0x02

		/**
		 * Control both hands.
		 */
		@JvmField
		val PART_BOTH: Byte = 0x03

		/**
		 * Large arm forward and backward.
		 */
		@JvmField
		val DIRECTION_SHOULDER_FRONT_BACK: Byte = 0x01

		/**
		 * Large arm left and right.
		 */
		@JvmField
		val DIRECTION_SHOULDER_LEFT_RIGHT: Byte = 0x02

		/**
		 * Small arm updown
		 */
		@JvmField
		val DIRECTION_ELBOW_UP_DOWN: Byte = 0x03

		/**
		 * Small arm rotate
		 */
		@JvmField
		val DIRECTION_ELBOW_ROTATE: Byte = 0x04

		/**
		 * All direction.
		 */
		@JvmField
		val DIRECTION_ALL: Byte = 0x05

		/**
		 * Stop movement
		 */
		@JvmField
		val ACTION_STOP = 0x00.toByte()

		/**
		 * Move up, left or anticlockwise
		 */
		@JvmField
		val ACTION_UP: Byte = 0x01
		/**
		 * Up, left and anticlockwise share the code 1. Which one applies depends only on the
		 * direction field.
		 */
		@JvmField
		val ACTION_LEFT: Byte = 0x01
		@JvmField
		val ACTION_ANTICLOCKWISE: Byte = 0x01

		/**
		 * Move down, right or clockwise
		 */
		@JvmField
		val ACTION_CLOCKWISE: Byte = 0x02
		/**
		 * Down, right and clockwise share the code 2, so an action value cannot be mapped back to
		 * a single name.
		 */
		@JvmField
		val ACTION_RIGHT: Byte = 0x02
		@JvmField
		val ACTION_DOWN: Byte = 0x02
	}

	/**
	 * Stop is 0, so an action of 0 halts the part whatever speed is given.
	 */
	init {
		this.part = part
		this.direction = direction
		this.action = action
		//##说明:发送值0~255
		val byteArrayS: ByteArray = ConvertUtils.integerToByteArray(speed, 2)
		lsbSpeed = byteArrayS[1]
		msbSpeed = byteArrayS[0]
	}
}
