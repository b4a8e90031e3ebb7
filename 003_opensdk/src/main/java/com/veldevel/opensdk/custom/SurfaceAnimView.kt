/*
 * Plays a frame animation on a transparent SurfaceView from a background thread. Each map entry
 * gives an asset path and a display time. The draw runnable loads each bitmap through
 * AnimationHelper, draws it at the top-left corner and recycles it, then sleeps in UP_RATE steps
 * until that frame's time is used up. The surface callbacks start the runnable when the surface is
 * created and stop it when it is destroyed, while setImageList and stopDraw raise isChange to cut
 * short any wait. With no frames, a default asset is shown until isChange is raised, and an
 * AnimCallBack, if set, gets elapsed milliseconds and completed passes.
 */
package com.veldevel.opensdk.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.veldevel.opensdk.utils.AnimationHelper

class SurfaceAnimView : SurfaceView {
    private val mHandler = Handler()
    /**
     * Frames keyed from 1 to the map's size; the draw loop looks them up by those keys, so a
     * missing key gives a null item and the !! on its iconUrl throws.
     */
    private var imageList: Map<Int, AnimItem>? = null
    /**
     * Written on the UI thread and read by the draw thread; raising it breaks every sleep loop,
     * and the frame loop clears it while resetting times and duration.
     */
    @Volatile
    private var isChange: Boolean = false
    private var mPaint: Paint? = null
    private var times = 0
    /**
     * Running total in milliseconds sent to doDuration; it grows by UP_RATE per sleep only while a
     * callback is set.
     */
    private var duration: Long = 0
    private var back: AnimCallBack? = null

    private var mDrawRunnable: DrawRunable? = null
    private var defAssetPath: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun setDefAssetPath(assetPath: String) {
        this.defAssetPath = assetPath
    }

    fun setCallback(back: AnimCallBack) {
        this.back = back
    }

    fun setImageList(imageList: Map<Int, AnimItem>) {
        this.imageList = imageList
        // The draw thread sees the flag at its next check and restarts the list from key 1 with
        // cleared counters.
        isChange = true
    }

    private fun init() {
        holder.addCallback(callback)
        // A transparent format lets what lies behind the surface show through wherever no bitmap
        // pixel is drawn.
        holder.setFormat(PixelFormat.TRANSPARENT)
        mPaint = Paint()
        mPaint!!.style = Paint.Style.FILL
        mPaint!!.color = Color.parseColor("#ffffffff")
        Log.i("devtag", " surfaceView  初始化")
    }

    internal var callback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            startDraw()
            Log.i("devtag", " surfaceView Created")
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            Log.i("devtag", " surfaceView Changed")
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            stopDraw()
            Log.i("devtag", " surfaceView Destroyed")
        }
    }

    internal fun stopDraw() {
        // isChange is raised as well as isStop because the sleep loops only check isChange;
        // without it the thread would stay inside a frame wait or the idle wait.
        isChange = true
        if (mDrawRunnable != null) {
            mDrawRunnable!!.isStop = true
            // removeCallbacks only drops a runnable that is still queued; one that is already
            // running exits through the flags.
            dHandler.removeCallbacks(mDrawRunnable)
        }
    }

    internal fun startDraw() {
        // Flags any earlier runnable before posting a fresh one, so the old loop quits at its next
        // isStop check.
        if (mDrawRunnable != null) {
            mDrawRunnable!!.isStop = true
            dHandler.removeCallbacks(mDrawRunnable)
        }
        mDrawRunnable = DrawRunable()
        dHandler.post(mDrawRunnable)
    }

    /**
     * Each runnable has its own isStop, so an old one can be stopped without affecting the new
     * one.
     */
    inner class DrawRunable: Runnable {
        @Volatile
        var isStop = false

        override fun run() {
            var sBitmap: Bitmap?
            while (!isStop) {
                if (imageList != null && imageList!!.size > 0) {
                    var i = 1
                    val len = imageList!!.size
                    while (i <= len) {
                        // A pending change ends the pass at once; control still falls through to
                        // times++, so counting restarts at 1.
                        if (isChange) {
                            times = 0
                            duration  = 0
                            isChange = false
                            break
                        }
                        val item = imageList!![i]
                        sBitmap = AnimationHelper.getInstance(context).loadFromAsset(item?.iconUrl!!)
                        if (sBitmap != null) {
                            // Checked again after the asset load, so a stopped view does not lock
                            // a canvas.
                            if (isStop || holder == null) {
                                return
                            }
                            // lockCanvas can return null, for example when the surface is not
                            // valid; the frame is then skipped, but its time still elapses.
                            val canvas: Canvas? = holder.lockCanvas()
                            if (canvas != null) {
                                canvas.drawColor(Color.TRANSPARENT)
                                canvas.drawBitmap(sBitmap, 0f, 0f, mPaint)
                                holder.unlockCanvasAndPost(canvas)
                            }
                            // Recycled right after posting, since each frame is loaded again on
                            // every pass.
                            sBitmap.recycle()
                        }
                        // Sleeps in UP_RATE steps: a 100 ms frame takes four 25 ms sleeps (remain
                        // 75, 50, 25, 0), and a 90 ms frame also takes four (65, 40, 15, -10), so
                        // frame times round up to a multiple of 25 ms.
                        var remain = item?.duration!!
                        while (true) {
                            if (isChange) {
                                break
                            }
                            try {
                                Thread.sleep(UP_RATE.toLong())
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }

                            if (back != null) {
                                duration += UP_RATE.toLong()
                                back!!.doDuration(duration)
                            }
                            remain -= UP_RATE.toLong()
                            if (remain <= 0) {
                                break
                            }
                        }
                        if (i == len) {
                            break
                        }
                        i++
                    }
                    times++
                    if (back != null) {
                        back!!.doTimes(times)
                    }
                } else {
                    // With no frames, the default asset is shown once, then the loop idles in 25
                    // ms sleeps until setImageList or stopDraw raises isChange. The flag is
                    // cleared here before the outer loop checks isStop and imageList again.
                    sBitmap = if (defAssetPath != null) AnimationHelper.getInstance(context).loadFromAsset(defAssetPath!!) else null
                    if (sBitmap != null) {
                        if (isStop || holder == null) {
                            return
                        }
                        val canvas: Canvas? = holder.lockCanvas()
                        if (canvas != null) {
                            canvas.drawColor(Color.TRANSPARENT)
                            canvas.drawBitmap(sBitmap, 0f, 0f, mPaint)
                            holder.unlockCanvasAndPost(canvas)
                        }
                    }
                    while (true) {
                        if (isChange) {
                            isChange = false
                            break
                        }
                        try {
                            Thread.sleep(UP_RATE.toLong())
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                    }

                }
            }
        }
    }


    /**
     * Called on the draw thread: doDuration after every 25 ms sleep with the running total, and
     * doTimes after each pass through the frame list.
     */
    interface AnimCallBack {
        fun doTimes(times: Int)

        fun doDuration(time: Long)
    }

    companion object {
        //刷新频率
        val UP_RATE = 25
        /**
         * One thread is shared by every SurfaceAnimView and started when the class is first used.
         * Because each runnable loops until stopped, a runnable posted by another view waits in
         * the queue until the running one returns.
         */
        private val drawThread = HandlerThread("surface_anim")
        private val dHandler: Handler

        init {
            drawThread.start()
            dHandler = Handler(drawThread.looper)
        }
    }

}
