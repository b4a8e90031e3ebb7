/*
 * Shows the current time as text and keeps it current while the view is attached to a window. A
 * broadcast receiver for minute ticks, clock changes and time-zone changes, and a content observer
 * on the 12/24-hour setting, each send message 102 to a handler. That handler was created on the
 * constructing thread and calls updateTime to rebuild the text. Both listeners are registered on
 * attach and removed on detach, where pending messages are also dropped.
 */
package com.veldevel.opensdk.custom

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.support.v7.widget.AppCompatTextView
import android.text.format.DateFormat
import android.util.AttributeSet

import com.veldevel.opensdk.utils.ResUtils

import java.util.Calendar

@SuppressLint("AppCompatCustomView")
class TimeView : AppCompatTextView {
    /**
     * Created without a looper, so it binds to the thread that runs the constructor, normally the
     * UI thread, and the text is set there.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler
    private val timeFormat: ContentObserver

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        context.registerReceiver(mReceiver, filter)
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor("time_12_24"), true,
                timeFormat)
        // Shows the current time at once, not a time from before the view was detached.
        updateTime()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(mReceiver)
        // Clears queued 102 messages so no update arrives after detach.
        mHandler.removeCallbacksAndMessages(null)
        context.getContentResolver().unregisterContentObserver(timeFormat)
    }

    /**
     * Builds "<am/pm>  <hour>:<minute>"; the hour is not padded and prefix stays empty. At 00:05
     * in 12-hour mode, HOUR gives 0, which becomes 12, and minute 5 gets a leading 0, giving the
     * AM label followed by "  12:05". In 24-hour mode am_pm is empty, so 09:07 shows as "  9:07"
     * with two leading spaces.
     */
    private fun updateTime() {
        val mCalendar = Calendar.getInstance()
        val minute = mCalendar.get(Calendar.MINUTE)
        var hour: Int
        var am_pm = ""
        var prefix = ""
        var postfix = ""
        //判断是否为24小时制
        if (DateFormat.is24HourFormat(context)) {
            //24进制
            hour = mCalendar.get(Calendar.HOUR_OF_DAY)
        } else {
            //12 进制
            hour = mCalendar.get(Calendar.HOUR)
            if (hour == 0) {
                hour = 12
            }
            val mornOrEven = mCalendar.get(Calendar.AM_PM)
            // The AM and PM labels are string resources looked up by name on every update.
            val amStr = context.getString(ResUtils.getStringId(context,"top_time_is_am"))
            val pmStr = context.getString(ResUtils.getStringId(context,"top_time_is_pm"))
            am_pm = if (mornOrEven == Calendar.AM) {
                amStr
            } else {
                pmStr
            }
        }
        if (minute < 10) {
            postfix = "0"
        }
        text = "$am_pm  $prefix$hour:$postfix$minute"
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = Message.obtain()
            message.what = 102
            mHandler.sendMessage(message)
        }
    }

    /**
     * updateTime runs before mHandler is assigned, which works because updateTime never touches
     * the handler.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int=0) : super(context,attrs,defStyleAttr){
        updateTime()
        mHandler = object : Handler() {
            @SuppressLint("HandlerLeak")
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    102 -> updateTime()
                    else -> {
                    }
                }
            }
        }
        timeFormat =object : ContentObserver(Handler()){
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                val message = Message.obtain()
                message.what = 102
                mHandler.sendMessage(message)
            }
        }
    }
}
