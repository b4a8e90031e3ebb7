/*
 * Draws a row of five white circles showing a signal level: each circle is stroked as an outline,
 * then the first num of them are filled. onMeasure fixes the slot width each circle occupies, and
 * onDraw steps across the view by that width. setNum changes the filled count and requests a
 * redraw.
 */
package com.veldevel.opensdk.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 *
 * ProjectName: Veldevel
 */
class ZigBeeSignal : View {
    private val totleNum = 5
    private var num = 0 // 显示信号条数（1~5）
    private var itemWidth = 25
    private val itemRadius = 10
    private var centerY = 0f
    private lateinit var mPaint: Paint

    init {
        mPaint = Paint()
        mPaint.color = Color.WHITE
        mPaint.isAntiAlias = true
    }

    /**
     * 设置信号条数（1~5）
     *
     * @param num int
     */
    fun setNum(num: Int) {
        this.num = num
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        if (widthMode != View.MeasureSpec.EXACTLY) {
            // Without an exact width, five default 25 px slots are requested, giving 125 px.
            sizeWidth = itemWidth * totleNum
        }
        if (heightMode != View.MeasureSpec.EXACTLY) {
            // Without an exact height a circle's diameter (2 * itemRadius, 20 px) is requested.
            sizeHeight = itemRadius * 2
        }
        // Splits the final width evenly into five slots. An exact 200 px width gives 40 px slots,
        // so circles are centred at 20, 60, 100, 140 and 180; integer division drops any
        // remainder.
        itemWidth = sizeWidth / totleNum
        centerY = sizeHeight.toFloat() / 2
        setMeasuredDimension(sizeWidth, sizeHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Circles start at the middle of the first slot and move one slot width per step.
        var x = (itemWidth / 2).toFloat()
        val y = (height / 2).toFloat()
        mPaint.style = Paint.Style.STROKE
        for (i in 0 until totleNum) {
            canvas.drawCircle(x, y, itemRadius.toFloat(), mPaint)
            x += itemWidth.toFloat()
        }
        x = (itemWidth / 2).toFloat()
        // The fill pass draws over the outlines from the left, so a num of 0 leaves all five
        // hollow.
        mPaint.style = Paint.Style.FILL
        for (i in 0 until num) {
            canvas.drawCircle(x, y, itemRadius.toFloat(), mPaint)
            x += itemWidth.toFloat()
        }
    }


    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
