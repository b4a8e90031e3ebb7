/*
 * Styles the text field inside a NumberPicker. Every addView overload passes the new child to
 * updateView, which gives any EditText a fixed color and makes it non-focusable. The attribute-set
 * constructor reads a numTextColor attribute into textColor, with a default color when it is
 * absent.
 */
package com.veldevel.opensdk.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker

import com.veldevel.opensdk.utils.ResUtils

class MyNumberPicker : NumberPicker {
    private var textColor = 0
    /**
     * Calls super first so the child is attached before updateView changes it.
     */
    override fun addView(child: View) {
        super.addView(child)
        updateView(child)
    }

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        updateView(child)
    }

    override fun addView(child: View, width: Int, height: Int) {
        super.addView(child, width, height)
        updateView(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        updateView(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        updateView(child)
    }

    /**
     * Stores the color in the field only, without passing it to the superclass.
     */
    override fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    fun updateView(view: View) {
        // Only EditText children are changed; other views pass through untouched.
        if (view is EditText) {
            view.setTextColor(Color.parseColor("#ff666666"))
            view.isFocusable = false
        }
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The attribute array holds one id, resolved by name through ResUtils, so index 0 refers
        // to numTextColor.
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(ResUtils.getAttrId(context, "numTextColor")), 0, 0)
        val index = typedArray.getIndex(0)
        textColor = typedArray.getColor(index, Color.parseColor("#ffcccccc"))
        // The TypedArray is recycled after the color is read and must not be used afterward.
        typedArray.recycle()
    }
}
