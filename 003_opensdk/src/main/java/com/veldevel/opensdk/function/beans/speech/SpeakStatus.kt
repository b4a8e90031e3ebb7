package com.veldevel.opensdk.function.beans.speech

/**
 * As a data class, equality and hashCode cover all four fields, including the float progress.
 */
data class SpeakStatus(
        var id: String?,
        var text: String?,
        var progress: Float,
        var engine: Int)
