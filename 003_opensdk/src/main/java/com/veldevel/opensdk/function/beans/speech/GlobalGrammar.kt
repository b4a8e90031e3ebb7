/*
 * Mutable holder of four string fields that start as empty strings, never null.
 */
package com.veldevel.opensdk.function.beans.speech

class GlobalGrammar {
    var type = ""
    var className = ""
    var packageName = ""
    var item = ""
}
