package com.veldevel.opensdk.custom

/**
 * 功能：扩展头饰 参数
 */
class AnimItem {
    var iconUrl: String? = null  //LED灯的数据
    /**
     * Defaults to zero until it is set.
     */
    var duration: Long = 0 //表情时长
}
