package com.veldevel.opensdk.function.beans.speech

/**
 * Broadcast data entity class
 * 特有说话状态回调
 */
data class SpeakStatus(
    /**
     * 说话ID
     */
    var id: String?,
    /**
     * 实时text
     * 为实时说话状态值
     */
    var text: String?,
    /**
     * 进度条百分比
     */
    var progress: Float,
    /**
     * 说话时所用引擎。
     */
    var engine: Int
)
