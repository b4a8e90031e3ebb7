/*
 * Mutable holder of a topic, action and item whose strings start empty, plus an optional params
 * map that starts null.
 */
package com.veldevel.opensdk.function.beans.speech

class LocalGrammar {
    var item: String = ""
    var packageName: String = ""
    var topic: String = ""
    var action: String = ""
    var params: MutableMap<String, String>? = null
}
