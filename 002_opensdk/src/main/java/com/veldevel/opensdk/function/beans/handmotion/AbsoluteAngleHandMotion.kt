package com.veldevel.opensdk.function.beans.handmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * Arm control.-Absolute angle
 */
class AbsoluteAngleHandMotion(part: Byte, direction: Byte, action: Byte, speed: Int, angle: Int) {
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
	val mode: Byte = 3

	/**
	 * Angle LSB
	 */
	var lsbAngle: Byte

	/**
	 * Speed LSB
	 */
	var lsbSpeed: Byte

	/**
	 * Angle MSB
	 */
	var msbAngle: Byte

	/**
	 * Speed MSB
	 */
	var msbSpeed: Byte

	/**
	 * Stores the angle as two bytes, index 0 being the most significant. The existing note limits
	 * it to 0..9000, so only the low 16 bits of a larger value would fit.
	 */
	fun setAngle(angle: Int) {
		// ##说明:发送值需在0~9000
		val byteArray: ByteArray = ConvertUtils.integerToByteArray(angle, 2)
		// Index 1 is the low byte: for 9000 the array is {0x23, 0x28}, so lsbAngle = 0x28 and
		// msbAngle = 0x23.
		lsbAngle = byteArray[1]
		msbAngle = byteArray[0]
	}

	/**
	 * Speed is split into two bytes the same way. With the 0..255 range in the note, msbSpeed
	 * stays 0 and lsbSpeed holds the whole value.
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
		val ACTION_STOP: Byte = 0x00

		/**
		 * Start movement
		 */
		@JvmField
		val ACTION_START: Byte = 0x01
	}

	/**
	 * The constructor repeats the split done by setAngle and setSpeed, so a change to the byte
	 * order must be made in both places.
	 */
	init {
		this.part = part
		this.direction = direction
		this.action = action
		//##说明:发送值需在0~9000
		val byteArray: ByteArray = ConvertUtils.integerToByteArray(angle, 2)
		lsbAngle = byteArray[1]
		msbAngle = byteArray[0]
		//##说明:发送值0~255
		val byteArrayS: ByteArray = ConvertUtils.integerToByteArray(speed, 2)
		lsbSpeed = byteArrayS[1]
		msbSpeed = byteArrayS[0]
	}
}
