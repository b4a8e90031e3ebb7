/*
 * Carries an operation's error code, description and result text through a Parcel. writeToParcel
 * writes the three fields in a fixed order, and CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in that same order.
 */
package com.veldevel.opensdk.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能: 执行结果信息
 */
class OperationResult : Parcelable {
    var errorCode = 0
    var description = ""
    var result = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errorCode)
        dest.writeString(description)
        dest.writeString(result)
    }

    constructor() {}
    constructor(errorCode: Int, description: String, result: String) {
        this.errorCode = errorCode
        this.description = description
        this.result = result
    }

    /**
     * Leaves result as its default empty string.
     */
    constructor(errorCode: Int, description: String) {
        this.errorCode = errorCode
        this.description = description
    }

    /**
     * Reads must match the writeToParcel order (an int, then two strings); changing either side
     * alone would put values in the wrong fields.
     */
    protected constructor(`in`: Parcel) {
        errorCode = `in`.readInt()
        description = `in`.readString()
        result = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OperationResult> = object : Parcelable.Creator<OperationResult> {
            override fun createFromParcel(source: Parcel): OperationResult {
                return OperationResult(source)
            }

            override fun newArray(size: Int): Array<OperationResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
