package com.veldevel.opensdk.custom

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView

import com.veldevel.opensdk.setting.Setting
import com.veldevel.opensdk.utils.ResUtils

/**
 * Battery outline with a fill whose look depends on statue: 2 or 3 is charging, 1 is normal,
 * anything else is drawn red with a cross.
 */
class Battery : View {
    private var batteryText: TextView? = null
    private var currentBatteryStatue = 1
    /**
     * Fraction of full charge in 0..1, not a percent; setting it redraws at once.
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var chargeProgress = 0f
    private var mContext: Context? = null
    private var mResolver: ContentResolver? = null
    private lateinit var mPaint: Paint
    private val headWidth = 5.0F
    private val headHeight = 16.0F
    private val strokeWidth = 3.0F
    private lateinit var chargingBitmap: Bitmap
    private var statue = 1
    /**
     * Runs 0 to 1 and drives chargeProgress, the fill width drawn while charging below full.
     */
    private val chargeAnimatior = ValueAnimator.ofFloat(0.0F, 1.0F)
    private val animListener = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = (animation.animatedValue.toString()).toFloat()
            chargeProgress = value
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = Color.WHITE
        chargingBitmap = BitmapFactory.decodeResource(resources, ResUtils.getDrawableId(context, "charing"))
        chargeAnimatior.repeatCount = ValueAnimator.INFINITE
        chargeAnimatior.duration = 3000L
        chargeAnimatior.repeatMode = ValueAnimator.RESTART
        chargeAnimatior.addUpdateListener(animListener)
    }


    fun setBatteryText(batteryText: TextView){
        this.batteryText = batteryText
    }


    private fun init(context: Context) {
        mContext = context
        mResolver = mContext!!.contentResolver
    }

    /**
     * Only the first charging update starts the animator and the 102 redraw loop, so repeated
     * charging reports do not restart the animation.
     */
    fun setStatue(statue: Int) {
        this.statue = statue
        when {
            statue == 2 || statue == 3 -> {
                if (!chargeAnimatior.isRunning) {
                    chargeAnimatior.start()
                    // Clearing pending 102 first keeps only one redraw loop running.
                    mHandler.removeMessages(102)
                    mHandler.sendEmptyMessage(102)
                }
            }
            statue == 1 -> {
                if (chargeAnimatior.isRunning)
                    chargeAnimatior.end()
                // Leaving charging snaps the fill back to the real level instead of the last
                // animated width.
                chargeProgress = progress
                invalidate()
            }
            else -> {
                invalidate()
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                101 -> {
                    val hProgress = msg.arg1
                    val hStatue = msg.arg2
                    // arg1 is a percent, so 75 becomes a fill of 0.75.
                    this@Battery.progress = (hProgress.toFloat() / 100)
                    when (hStatue) {
                        1 -> {
                            batteryText?.setTextColor(Color.WHITE)
                            batteryText?.text = hProgress.toString()+"%"
                            setStatue(1)
                        }
                        // Both charging codes go through setStatue(2), so this.statue is 2 in
                        // either case.
                        2, 3 -> {
                            setStatue(2)
                            batteryText?.setTextColor(Color.WHITE)
                            batteryText?.text = hProgress.toString()+"%"
                        }
                        else -> {
                            setStatue(0)
                            batteryText?.setTextColor(Color.RED)
                            batteryText?.text = "0"
                        }
                    }
                    currentBatteryStatue = hStatue
                }

                // Redraws repeatedly to animate the charging fill
                102 -> {
                    invalidate()
                    removeMessages(102)
                    sendEmptyMessageDelayed(102, 100)
                }

            }
        }
    }

    private val mReceiver = object : BroadcastReceiver() {
        private var originalProgress = -1
        private var originalState = -1
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Last seen values start at -1, so the first broadcast always gets through.
            if (BATTERY_ACTION == action) {
                val receiveProgress = intent.getIntExtra(BATTERY_PROGRESS, 0)
                val receiveStatue = intent.getIntExtra(BATTERY_STATUS, -1)
                Log.i("VeldevelOpenSDK", " 头部电量广播  progress: $progress  state:$statue" + "  originalProgress:" + originalProgress + "  originalState:" + originalState)
                // Repeats of the same level and state are dropped, so the view only updates on a
                // change.
                if (receiveProgress != originalProgress || originalState != receiveStatue) {
                    originalProgress = receiveProgress
                    originalState = receiveStatue
                    val message = Message.obtain()
                    message.what = 101
                    message.arg1 = originalProgress
                    message.arg2 = originalState
                    // A pending older update is discarded so only the newest one is applied.
                    mHandler.removeMessages(101)
                    mHandler.sendMessage(message)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupBatteryProgress()
        val mFilter = IntentFilter()
        mFilter.addAction(BATTERY_ACTION)
        mContext!!.registerReceiver(mReceiver, mFilter)
    }

    /**
     * Reads the stored level as a percent string and the state as an int, so the view shows
     * something before the first broadcast arrives.
     */
    private fun setupBatteryProgress() {
        var progress = Setting.getString(mResolver!!, Setting.Key.BATTERY_QUANTITY_F, "0").toFloat()
        currentBatteryStatue = Setting.getString(mResolver!!, Setting.Key.BATTERY_STATUE_I, "1").toInt()
        // State 0 shows a red "0" and leaves the fill unchanged.
        if (currentBatteryStatue == 0) {
            batteryText?.setTextColor(Color.RED)
            batteryText?.text = "0"
            progress = 0f
        } else {
            setProgressValue(progress / 100)
            batteryText?.setTextColor(Color.WHITE)
            batteryText?.text = progress.toInt().toString()+"%"
        }
    }

    fun setProgressValue(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the 102 redraw loop, which would otherwise keep posting to itself.
        mHandler.removeCallbacksAndMessages(null)
        // Pairs with the registration in onAttachedToWindow.
        mContext!!.unregisterReceiver(mReceiver)
        chargeAnimatior.removeAllUpdateListeners()
        chargeAnimatior.cancel()
        chargingBitmap.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The head takes headWidth on the right, so the body spans width - headWidth. With width
        // 105 the body is 100 wide, and progress 0.5 puts the fill's right edge at x = 50.
        val width = width.toFloat()
        val height = height.toFloat()
        var rect: RectF? = null
        mPaint.style = Paint.Style.FILL
        when {
            statue == 2 || statue == 3 -> {
                mPaint.color = Color.WHITE
                // At full charge the fill is solid green and the animation and charging icon are
                // not drawn.
                if (progress >= 1) {
                    mPaint.color = Color.GREEN
                    rect = RectF(strokeWidth, strokeWidth, (width - headWidth) * progress, height - strokeWidth)
                    canvas.drawRoundRect(rect, 1F, 1F, mPaint)
                } else {
                    var bodyWidth = width - headWidth
                    // Centres the charging icon inside the body and leaves out the head.
                    val bitmapX = (bodyWidth - chargingBitmap.width) / 2
                    val bitmapY = (height - chargingBitmap.height) / 2
                    canvas.drawBitmap(chargingBitmap, bitmapX.toFloat(), bitmapY.toFloat(), mPaint)
                    // Grows from empty to the full body every 3 seconds, whatever the real level.
                    rect = RectF(strokeWidth, strokeWidth, (width - headWidth) * chargeProgress, height - strokeWidth)
                    canvas.drawRoundRect(rect, 1F, 1F, mPaint)
                }
            }
            statue == 1 -> {
                mPaint.color = Color.WHITE
                rect = RectF(strokeWidth, strokeWidth, (width - headWidth) * progress, height - strokeWidth)
                canvas.drawRoundRect(rect, 1F, 1F, mPaint)
            }
            else -> {
                mPaint.color = Color.RED
                rect = RectF(strokeWidth, strokeWidth, (width - headWidth) * progress, height - strokeWidth)
                canvas.drawRoundRect(rect, 1F, 1F, mPaint)
                // Two diagonals cross the body to mark an unknown or faulty state.
                canvas.drawLine(0F, 0F, width - headWidth, height, mPaint)
                canvas.drawLine(0F, height, width - headWidth, 0F, mPaint)
            }
        }
        rect = RectF(0F, 0F, width - headWidth, height)
        mPaint.style = Paint.Style.STROKE
        canvas.drawRoundRect(rect, 1F, 1F, mPaint)
        mPaint.style = Paint.Style.FILL
        // The head is centred vertically. With height 30 and headHeight 16 it spans y = 7 to 23.
        canvas.drawRect(width - headWidth, (height - headHeight) / 2, width, height - (height - headHeight) / 2, mPaint)
    }

    companion object {
        @JvmField
        val BATTERY_ACTION = "com.sylarel.battery"
        @JvmField
        val BATTERY_STATUS = "status"
        @JvmField
        val BATTERY_PROGRESS = "battery"
    }
}
