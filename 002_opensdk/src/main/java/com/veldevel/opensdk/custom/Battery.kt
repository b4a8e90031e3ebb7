/*
 * Draws a battery icon whose fill follows the charge level and state, fed by stored settings and
 * by a broadcast. On attach it reads the stored level, in percent, and the state through the
 * ContentResolver, then registers a receiver. Each changed broadcast is posted to the handler,
 * which updates progress, the optional TextView and the state through setStatue. While charging, a
 * repeating 0 to 1 animator writes chargeProgress, and a self-posting handler message redraws
 * every 100 ms, so onDraw shows a sweeping bar. Detach undoes the receiver, the handler messages,
 * the listener and the bitmap, so attach and detach must alternate.
 */
package com.veldevel.opensdk.custom

import android.animation.ValueAnimator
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
import android.view.View
import android.widget.TextView
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.setting.Setting
import com.veldevel.opensdk.utils.ResUtils
import java.lang.ref.WeakReference

/**
 * 自绘电池控件
 */
class Battery : View {
    private var mContext: Context? = null
    private var mResolver: ContentResolver? = null
    /**
     * Charge level as a fraction from 0 to 1. The setter redraws, so the handler's plain
     * assignment refreshes the view. onDraw multiplies it by the body width: with width 45 and
     * progress 0.5, the fill ends at (45 - 5) * 0.5 = 20.
     */
    var progress = 0f
        set(progress) {
            field = progress
            invalidate()
        }
    /**
     * Animated fill fraction, used only while charging below full. The update listener writes it
     * on each animator frame.
     */
    private var chargeProgress = 0f
    private lateinit var mPaint: Paint
    private val headWidth = 5.0f
    private val headHeight = 16.0f
    private val strokeWidth = 3.0f
    private lateinit var chargingBitmap: Bitmap
    /**
     * Drawing state read by onDraw: 2 or 3 is charging, 1 is not charging, and any other value is
     * drawn as unknown.
     */
    private var statue = 1
    private var batteryText: TextView? = null
    private var currentBatteryStatue = 1

    private var textColor = Color.WHITE
    private var batteryColor = Color.WHITE

    /**
     * 设置文字
     *
     * @param batteryText TextView
     */
    fun setBatteryText(batteryText: TextView) {
        this.batteryText = batteryText
    }

    /**
     * 初始化
     *
     * @param context
     */
    private fun init(context: Context) {
        mContext = context
        mResolver = context.contentResolver
    }

    /**
     * 主题设置 若是灰色，则设置文字蓝色，电池绿色
     *
     * @param theme [FuncConstant.THEME.WHITE] or [FuncConstant.THEME.GRAY]
     */
    fun setTheme(theme: Int) {
        // Only the colors change here. Nothing is redrawn or recolored until the next onDraw or
        // text update, and any other theme value leaves the colors as they were.
        when (theme) {
            FuncConstant.THEME.WHITE -> {
                textColor = Color.WHITE
                batteryColor = Color.WHITE
            }
            FuncConstant.THEME.GRAY -> {
                textColor = Color.parseColor("#989aac")
                batteryColor = Color.GREEN
            }
        }
    }

    /**
     * 设置充电状态
     *
     * @param statue 0 未知 1 未充电 2 充电中 3充满为
     */
    fun setStatue(statue: Int) {
        this.statue = statue
        // The animator and the 102 redraw loop start only when the animator is not already
        // running, so repeated charging updates do not restart the sweep.
        if (statue == 2 || statue == 3) {
            if (!chargeAnimatior.isRunning) {
                chargeAnimatior.start()
                mHandler.removeMessages(102)
                mHandler.sendEmptyMessage(102)
            }
        } else if (statue == 1) {
            if (chargeAnimatior.isRunning) {
                // end() jumps the animator to its final value, which the listener writes into
                // chargeProgress. The next line overwrites it with the real level.
                chargeAnimatior.end()
            }
            chargeProgress = progress
            invalidate()
        } else {
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attached again after a detach: the charging icon and the sweep's listener come back.
        if (animListener == null) {
            chargingBitmap = BitmapFactory.decodeResource(resources, ResUtils.getDrawableId(context, "charing"))
            animListener = ValueAnimatorUpdateListener(this)
            chargeAnimatior.addUpdateListener(animListener)
        }
        setupBatteryProgress()
        val mFilter = IntentFilter()
        mFilter.addAction(BATTERY_ACTION)
        // The receiver is registered on every attach and unregistered in onDetachedFromWindow. The
        // two calls must stay paired, or unregisterReceiver throws.
        mContext!!.registerReceiver(mReceiver, mFilter)
    }

    /**
     * 初始化电量视图
     */
    private fun setupBatteryProgress() {
        // Stored values are strings: the level in percent and the state as an int. Missing keys
        // give 0% and state 1.
        var progress = Setting.getString(mResolver!!, Setting.Key.BATTERY_QUANTITY_F, "0").toFloat()
        currentBatteryStatue = Setting.getString(mResolver!!, Setting.Key.BATTERY_STATUE_I, "1").toInt()
        // State 0 means unknown: the view shows "0" in red and skips setProgressValue, so the
        // previous fill stays on screen. The stored state is drawn as setStatue draws it.
        if (currentBatteryStatue == 0) {
            batteryText?.setTextColor(Color.RED)
            batteryText?.text = "0"
            progress = 0f
        } else {
            // Percent is scaled to a fraction: a stored "76" becomes 0.76, and the text shows
            // "76%".
            setProgressValue(progress / 100)
            batteryText?.setTextColor(textColor)
            batteryText?.text = progress.toInt().toString() + "%"
        }
        setStatue(currentBatteryStatue)
    }

    /**
     * 设置电池进度
     *
     * @param progress 0.0~1.0
     */
    fun setProgressValue(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null removes every pending message, which stops the 102 redraw loop and any
        // queued 101 update.
        mHandler.removeCallbacksAndMessages(null)
        mContext!!.unregisterReceiver(mReceiver)
        chargeAnimatior.removeAllUpdateListeners()
        animListener = null
        chargeAnimatior.cancel()
        // The bitmap is recycled here; onAttachedToWindow decodes it again.
        chargingBitmap.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        mPaint.style = Paint.Style.FILL
        // At progress 1 or above, the charging view is a plain green full bar with no icon or
        // sweep, although the animator keeps running.
        if (statue == 2 || statue == 3) {
            mPaint.color = batteryColor
            if (progress >= 1) {
                mPaint.color = Color.GREEN
                canvas.drawRoundRect(RectF(strokeWidth, strokeWidth, (width - headWidth)
                        * progress, height - strokeWidth), 1f, 1f, mPaint)
            } else {
                // Centers the icon inside the body, excluding the head. The fill is drawn after
                // it, so the sweeping bar paints over the icon as it passes.
                val l = (width - headWidth - chargingBitmap.width) / 2
                val t = (height - chargingBitmap.height) / 2
                canvas.drawBitmap(chargingBitmap, l, t, mPaint)
                canvas.drawRoundRect(RectF(strokeWidth, strokeWidth, (width - headWidth)
                        * chargeProgress, height - strokeWidth), 1f, 1f, mPaint)
            }
        } else if (statue == 1) {
            mPaint.color = batteryColor
            canvas.drawRoundRect(RectF(strokeWidth, strokeWidth, (width - headWidth)
                    * progress, height - strokeWidth), 1f, 1f, mPaint)
        } else {
            // Unknown state: a red fill plus red diagonals crossing the body from corner to
            // corner.
            mPaint.color = Color.RED
            canvas.drawRoundRect(RectF(strokeWidth, strokeWidth, (width - headWidth)
                    * progress, height - strokeWidth), 1f, 1f, mPaint)
            canvas.drawLine(0f, 0f, width - headWidth, height, mPaint)
            canvas.drawLine(0f, height, width - headWidth, 0f, mPaint)
        }
        // Outline and head are drawn last in textColor, so they sit on top of the fill.
        val boundsRoundRect = RectF(0f, 0f, width - headWidth, height)
        mPaint.style = Paint.Style.STROKE
        mPaint.color = textColor
        canvas.drawRoundRect(boundsRoundRect, 1f, 1f, mPaint)
        mPaint.style = Paint.Style.FILL
        // The head is headWidth wide and headHeight tall, centered vertically: for a height of 24
        // it spans 4 to 20.
        canvas.drawRect(width - headWidth, (height - headHeight) / 2, width, height
                - (height - headHeight) / 2, mPaint)
    }

    /**
     * Null after detach. onAttachedToWindow treats null as the sign to rebuild the listener and
     * the bitmap.
     */
    private var animListener: ValueAnimatorUpdateListener? = null

    /**
     * 电量监听
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Both start at -1, so the first broadcast always passes the change check.
        private var originalProgress = -1
        private var originalState = -1
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BATTERY_ACTION == action) {
                val receiveProgress = intent.getIntExtra(BATTERY_PROGRESS, 0)
                // A missing status gives -1, which the handler draws as unknown (state 0). A
                // missing level gives 0.
                val receiveStatue = intent.getIntExtra(BATTERY_STATUS, -1)
                if (receiveProgress != originalProgress || originalState != receiveStatue) {
                    originalProgress = receiveProgress
                    originalState = receiveStatue
                    val message = Message.obtain()
                    message.what = 101
                    message.arg1 = originalProgress
                    message.arg2 = originalState
                    // Only the newest pending update is kept in the queue.
                    mHandler.removeMessages(101)
                    mHandler.sendMessage(message)
                }
            }
        }
    }

    /**
     * Handler
     */
    private val mHandler: Handler = object : Handler() {
        // Built with the no-argument Handler constructor, so it runs on the looper of the thread
        // that creates the view.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Redraws, then reposts itself every 100 ms, until onDetachedFromWindow clears the
                // queue.
                102 -> {
                    invalidate()
                    removeMessages(102)
                    sendEmptyMessageDelayed(102, 100)
                }
                101 -> {
                    val hProgress = msg.arg1
                    val hStatue = msg.arg2
                    // The level arrives in percent and is stored as a fraction: 42 becomes 0.42.
                    progress = hProgress / 100.toFloat()
                    when (hStatue) {
                        1 -> {
                            batteryText?.setTextColor(textColor)
                            batteryText?.text = "$hProgress%"
                            setStatue(1)
                        }
                        2, 3 -> {
                            // States 2 and 3 both map to drawing state 2, so a full charge is
                            // drawn like charging.
                            setStatue(2)
                            batteryText?.setTextColor(textColor)
                            batteryText?.text = "$hProgress%"
                        }
                        else -> {
                            // Any other status, including -1 from a missing extra, is drawn as
                            // unknown with the text "0". Unlike setupBatteryProgress, the text
                            // keeps textColor.
                            setStatue(0)
                            batteryText?.setTextColor(textColor)
                            batteryText?.text = "0"
                        }
                    }
                    currentBatteryStatue = hStatue
                }
                else -> {
                }
            }
        }
    }

    class ValueAnimatorUpdateListener(battery: Battery) : ValueAnimator.AnimatorUpdateListener {
        /**
         * Held weakly, so the animator's listener list does not by itself keep the view reachable.
         */
        private val batteryReference: WeakReference<Battery>
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            // animatedValue comes from ofFloat(0, 1). It is turned into text and parsed back to a
            // Float.
            val value = animation?.animatedValue.toString().toFloat()
            batteryReference.get()!!.chargeProgress = value
        }

        init {
            batteryReference = WeakReference(battery)
        }
    }

    /**
     * Sweeps from 0 to 1. Duration and repeat settings are applied in the constructor.
     */
    private val chargeAnimatior = ValueAnimator.ofFloat(0.0f, 1.0f)

    companion object {
        //广播相关
        @JvmField
        val BATTERY_ACTION = "com.sylarel.battery"
        @JvmField
        val BATTERY_PROGRESS = "battery"
        @JvmField
        val BATTERY_STATUS = "status"
    }

    /**
     * Sets up the paint, bitmap and animator listener as a view inflated from a layout does.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Property initializers, including the animator, handler and receiver, run before this body,
     * so they can be configured here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = Color.WHITE
        chargingBitmap = BitmapFactory.decodeResource(resources,
                ResUtils.getDrawableId(context, "charing"))
        animListener = ValueAnimatorUpdateListener(this)
        // Repeats forever, restarting at 0 every 3000 ms, until setStatue(1) ends it or detach
        // cancels it.
        chargeAnimatior.repeatCount = ValueAnimator.INFINITE
        chargeAnimatior.duration = 3000
        chargeAnimatior.repeatMode = ValueAnimator.RESTART
        chargeAnimatior.addUpdateListener(animListener)
    }
}
