package com.veldevel.opensdk.function.beans.handmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * Arm control.-Relative angle
 */
class RelativeAngleHandMotion(part: Byte, direction: Byte, action: Byte, speed: Int, angle: Int) {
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
	 * 1 - Non-incremental mode
	 * 2 - Increment mode
	 * 3 - Absolute angle mode.
	 */
	val mode: Byte = 2

	/**
	 * Angle LSB
	 */
	var lsbAngle: Byte

	/**
	 * LSB speed
	 */
	var lsbSpeed: Byte

	/**
	 * Angle MSB
	 */
	var msbAngle: Byte

	/**
	 * MSB speed
	 */
	var msbSpeed: Byte

	/**
	 * The angle is encoded big-endian in two bytes. Mode 2 makes it an increment from the current
	 * position, not a target angle.
	 */
	fun setAngle(angle: Int) {
		//发送值需在0~9000
		val byteArray: ByteArray = ConvertUtils.integerToByteArray(angle, 2)
		// Index 1 is the low byte, so for 90 lsbAngle = 0x5A and msbAngle = 0.
		lsbAngle = byteArray[1]
		msbAngle = byteArray[0]
	}

	/**
	 * Speed uses the same two-byte split. Within 0..255 the high byte is always 0.
	 */
	fun setSpeed(speed: Int) {
		//发送值0~255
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
		 * Codes 1 and 2 each have three names; direction decides which sense of movement is meant.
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
		@JvmField
		val ACTION_RIGHT: Byte = 0x02
		@JvmField
		val ACTION_DOWN: Byte = 0x02
	}

	/**
	 * Same encoding as setAngle and setSpeed; keep the byte order identical in all three places.
	 */
	init {
		this.part = part
		this.direction = direction
		this.action = action
		//发送值需在0~9000
		val byteArray: ByteArray = ConvertUtils.integerToByteArray(angle, 2)
		lsbAngle = byteArray[1]
		msbAngle = byteArray[0]
		//发送值0~255
		val byteArrayS: ByteArray = ConvertUtils.integerToByteArray(speed, 2)
		lsbSpeed = byteArrayS[1]
		msbSpeed = byteArrayS[0]
	}
}
