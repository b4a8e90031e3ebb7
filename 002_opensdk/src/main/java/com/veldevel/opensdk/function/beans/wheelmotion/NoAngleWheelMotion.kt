/*
 * Holds a wheel command in mode 0x01 in which speed, duration and angle are each kept as split
 * high and low bytes, with speed also kept as a single truncated byte. In setDuration and the
 * three-argument constructor, a duration greater than zero marks the command as timed
 * (STATUS_TIME) and writes its bytes, while zero or less selects STATUS_KEEP. The constructors
 * fill the fields directly, and the setters let a caller change speed, duration or angle
 * afterwards. Angle is only set by the five-argument constructor or setAngle.
 */
package com.veldevel.opensdk.function.beans.wheelmotion

import com.veldevel.opensdk.mcu.utils.ConvertUtils

/**
 * 左右轮独立运动bean类
 */
class NoAngleWheelMotion {

    //模式
    val mode = 0x01.toByte()
    //动作
    var action: Byte = 0
    //速度
    var speed: Byte = 0
    //速度低位
    var lsbSpeed: Byte = 0
    //速度高位
    var msbSpeed: Byte = 0
    //时间低位
    var lsbDuration: Byte = 0
    //时间高位
    var msbDuration: Byte = 0
    //角度高位
    var msbAngle: Byte = 0
    //角度低位
    var lsbAngle: Byte = 0
    //速度时间状态
    var status: Byte = 0
    //状态
    var durationMode: Byte = 0
        private set

    /**
     * 设置速度
     * @param speed 速度
     */
    fun setSpeed(speed: Int) {
        // Element 0 of the two-byte array is stored as the high byte and element 1 as the low
        // byte, the layout every split field here uses.
        val byteArrSpeed = ConvertUtils.integerToByteArray(speed, 2)
        this.lsbSpeed = byteArrSpeed[1]
        this.msbSpeed = byteArrSpeed[0]
        // toByte keeps only the low 8 bits, so 300 is stored as 44, while the split bytes come
        // from the full Int.
        this.speed = speed.toByte()
    }

    /**
     * 设置时间
     * @param duration 时间
     */
    fun setDuration(duration: Int) {
        // Only durationMode is updated here, and status keeps whatever the constructor set. For 0
        // or a negative value the old duration bytes stay unchanged.
        if (duration > 0) {
            val byteArr = ConvertUtils.integerToByteArray(duration, 2)
            this.lsbDuration = byteArr[1]
            this.msbDuration = byteArr[0]
            durationMode = STATUS_TIME
        } else {
            durationMode = STATUS_KEEP
        }
    }

    /**
     * 设置角度
     * @param angle 角度
     */
    fun setAngle(angle: Int) {
        val byteArrAngle = ConvertUtils.integerToByteArray(angle, 2)
        this.lsbAngle = byteArrAngle[1]
        this.msbAngle = byteArrAngle[0]
    }

    /**
     * 构造函数
     * @param action 动作
     * @param speed 速度
     * @param duration 时间
     */
    constructor(action: Byte, speed: Int, duration: Int) {
        this.action = action
        this.speed = speed.toByte()
        val byteArrSpeed = ConvertUtils.integerToByteArray(speed, 2)
        this.lsbSpeed = byteArrSpeed[1]
        this.msbSpeed = byteArrSpeed[0]
        // status and durationMode follow the same test: a duration of 500 gives STATUS_TIME with
        // its bytes written, and a duration of 0 gives STATUS_KEEP with the duration bytes left at
        // 0.
        if (duration > 0) {
            val byteArr = ConvertUtils.integerToByteArray(duration, 2)
            this.lsbDuration = byteArr[1]
            this.msbDuration = byteArr[0]
            durationMode = STATUS_TIME
            status = STATUS_TIME
        } else {
            durationMode = STATUS_KEEP
            status = STATUS_KEEP
        }

    }

    /**
     * 构造函数
     * @param action 动作
     * @param speed 速度
     */
    constructor(action: Byte, speed: Int) {
        this.action = action
        this.speed = speed.toByte()
        val byteArrSpeed = ConvertUtils.integerToByteArray(speed, 2)
        this.lsbSpeed = byteArrSpeed[1]
        this.msbSpeed = byteArrSpeed[0]
        // status is not written and stays at its default 0, which equals STATUS_KEEP, and the
        // duration and angle bytes stay 0.
        durationMode = STATUS_KEEP
    }

    /**
     * 构造NoAngleWheelMotion
     * @param action 运动方向
     * @param speed 运动速度 1-4
     */
    constructor(action: Byte, speed: Byte) : this(action, speed.toInt())

    /**
     * 构造函数
     * @param action 动作
     * @param speed 速度
     * @param angle 角度
     * @param duration 时间
     * @param status  状态
     */
    constructor(action: Int, speed: Int, angle: Int, duration: Int, status: Byte) {
        // action arrives as an Int and is narrowed with toByte, so values above 255 lose their
        // high bits, e.g. 256 becomes 0.
        this.action = action.toByte()
        this.speed = speed.toByte()
        val byteArrSpeed = ConvertUtils.integerToByteArray(speed, 2)
        this.lsbSpeed = byteArrSpeed[1]
        this.msbSpeed = byteArrSpeed[0]
        val byteArr = ConvertUtils.integerToByteArray(angle, 2)
        this.lsbAngle = byteArr[1]
        this.msbAngle = byteArr[0]
        this.status = status
        // The caller's status drives both status and durationMode without checking duration, and
        // the duration bytes below are written whatever the status is.
        this.durationMode = status

        val durationArr = ConvertUtils.integerToByteArray(duration, 2)
        this.lsbDuration = durationArr[1]
        this.msbDuration = durationArr[0]
    }

    /**
     * STATUS_KEEP and STATUS_TIME are the values that status and durationMode take; the action
     * codes follow.
     */
    companion object {
        //保持
        @JvmField
        val STATUS_KEEP = 0x00.toByte()
        //有时间
        @JvmField
        val STATUS_TIME = 0x01.toByte()


        //前进
        @JvmField
        val ACTION_FORWARD = 0x01.toByte()
        //后退
        @JvmField
        val ACTION_BACK = 0x02.toByte()
        //向左
        @JvmField
        val ACTION_LEFT = 0x03.toByte()
        //向右
        @JvmField
        val ACTION_RIGHT = 0x04.toByte()
        //左前行
        @JvmField
        val ACTION_LEFT_FORWARD = 0x05.toByte()
        //右前行
        @JvmField
        val ACTION_RIGHT_FORWARD = 0x06.toByte()
        //左后行
        @JvmField
        val ACTION_LEFT_BACK = 0x07.toByte()
        //右后行
        @JvmField
        val ACTION_RIGHT_BACK = 0x08.toByte()
        //复位
        @JvmField
        val ACTION_RESET = 0x09.toByte()
        //向左平移
        @JvmField
        val ACTION_LEFT_TRANSLATION = 0x0a.toByte()
        //向右平移
        @JvmField
        val ACTION_RIGHT_TRANSLATION = 0x0b.toByte()
        //向左旋转
        @JvmField
        val ACTION_TURN_LEFT = 0x0c.toByte()
        //向右旋转
        @JvmField
        val ACTION_TURN_RIGHT = 0x0d.toByte()
        //停止旋转
        @JvmField
        val ACTION_STOP_TURN = 0xF0.toByte()
        //向左转角度
        @JvmField
        val ACTION_TURN_LEFT_BY_ANGLE = 0x14.toByte()
        //向右转角度
        @JvmField
        val ACTION_TURN_RIGHT_BY_ANGEL = 0x15.toByte()
        //停止
        @JvmField
        val ACTION_STOP = 0x00.toByte()

        /**
         * A second set of action names reuses the same byte values as the set above, e.g.
         * ACTION_LEFT_CIRCLE and ACTION_LEFT are both 0x03, so either name yields the same command
         * byte.
         */
        @JvmField val ACTION_FORWARD_RUN: Byte = 0x01            //前进
        @JvmField val ACTION_BACK_RUN = 0x02.toByte()             //后退
        @JvmField val ACTION_LEFT_CIRCLE = 0x03.toByte()          //左旋
        @JvmField val ACTION_RIGHT_CIRCLE = 0x04.toByte()         //右旋
        @JvmField val ACTION_LEFT_FORWARD_RUN = 0x05.toByte()     //左前进
        @JvmField val ACTION_RIGHT_FORWARD_RUN = 0x06.toByte()    //右前进
        @JvmField val ACTION_LEFT_BACK_RUN = 0x07.toByte()        //左后退
        @JvmField val ACTION_RIGHT_BACK_RUN = 0x08.toByte()       //右后退
        @JvmField val ACTION_STOP_RUN: Byte = 0x00               //停止运动
    }
}
