/*
 * Mutable speech-result bean whose nullable fields start as null and whose integer engine and
 * route start at 0.
 */
package com.veldevel.opensdk.function.beans.speech

import kotlin.jvm.JvmField

class Grammar {
    var topic: String? = null
    var action: String? = null
    val initialData: String? = null

    var params: MutableMap<String, String>? = null
    var text: String? = null
    val isLast: Boolean? = null
    var engine: Int = 0
    var route: Int = 0

    @JvmField
    var EGN_IFLYTEK = 0
    @JvmField
    var EGN_DUMI = 1
    @JvmField
    var EGN_ZHIYIN = 2
    @JvmField
    var EGN_QAA = 3
}
