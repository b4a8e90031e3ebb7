/*
 * Holds the choices for pulling a video stream, each given as one of the companion object's
 * integer constants: the decode mode, whether only key frames are pulled, and main or sub stream.
 */
package com.veldevel.opensdk.function.beans

import kotlin.jvm.JvmField

/**
 * ProjectName: MyTest
 * Description：选择拉流方式
 */
class StreamOption {
    var decodType = HARDWARE_DECODE//解码数据模式，硬解码，或软解RGB565,NV21
    var isJustIframe = false //是否只拉关键帧
    var channel = MAIN_STREAM //选择主子码流 MAIN_STREAM，SUB_STREAM

    /**
     * Keeps the defaults: hardware decoding, all frames, main stream.
     */
    constructor() {}

    constructor(decodType: Int, isJustIframe: Boolean, channel: Int) {
        this.decodType = decodType
        this.isJustIframe = isJustIframe
        this.channel = channel
    }

    companion object {
        @JvmField
        val HARDWARE_DECODE = 1
        @JvmField
        val SOFTWARE_DECODE_RGB565 = 2
        @JvmField
        val SOFTWARE_DECODE_NV21 = 3
        @JvmField
        val MAIN_STREAM = 0
        @JvmField
        val SUB_STREAM = 1
    }
}
