/*
 * Converts objects to and from JSON through one Gson instance, which is created on first use and
 * then reused by both methods.
 */
package com.veldevel.opensdk.utils

import com.google.gson.Gson

object GsonUtil {

    private var gson: Gson? = null

    @JvmStatic
    fun objToJson(command: Any): String {
        if (gson == null) {
            gson = Gson()
        }
        return gson!!.toJson(command)
    }

    @JvmStatic
    fun jsonToObj(json: String, clazz: Class<*>): Any? {
        if (gson == null) {
            gson = Gson()
        }
        return gson!!.fromJson(json, clazz)
    }
}
