package com.veldevel.opensdk.function.beans

/**
 * 电子锁实体类
 */
class ElectronicLock
/**
 * @param part 哪个部件
 * @param status 锁的状态，参考 [ElectronicLock.STATUS_OPEN] [ElectronicLock.STATUS_CLOSE]
 */
(
        /**
         * 哪个部件 参考 [ElectronicLock.PART_BACK] [ElectronicLock.PART_FRONT]
         */
        var part: Byte,
        /**
         * 锁的状态，参考 [ElectronicLock.STATUS_OPEN] [ElectronicLock.STATUS_CLOSE]
         */
        var status: Byte) {
    // Part and status values overlap: 1 is both PART_BACK and STATUS_CLOSE, so the field a byte
    // sits in decides its meaning, not the byte itself.
    companion object {

        /**
         * 背面
         */
        @JvmField
        val PART_BACK: Byte = 1
        /**
         * 前面
         */
        @JvmField
        val PART_FRONT: Byte = 2

        /**
         * 打开
         */
        @JvmField
        val STATUS_OPEN: Byte = 0
        /**
         * 关闭
         */
        @JvmField
        val STATUS_CLOSE: Byte = 1
    }

}
