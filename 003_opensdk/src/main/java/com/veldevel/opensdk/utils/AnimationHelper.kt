/*
 * Loads bitmaps and frame-animation definitions from the app's assets through one shared instance
 * that holds the application context. loadFromAsset decodes a single asset image. getAnimFromXml
 * walks an animation XML with a pull parser and builds a two-level map: anim id to a map of frame
 * id to AnimItem, where each item's icon path and duration come from the frame's child elements.
 * The constructor is private, so the object is only obtained through getInstance.
 */
package com.veldevel.opensdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Xml
import com.veldevel.opensdk.custom.AnimItem
import java.io.IOException
import org.xmlpull.v1.XmlPullParser

class AnimationHelper private constructor(context: Context) {
    private val context: Context

    /**
     * 根据路径加载图片
     *
     * @param url 路径
     * @return
     */
    fun loadFromAsset(url: String): Bitmap? {
        // Stays null when the asset cannot be opened, because the IOException is caught and only
        // printed. It is also null when BitmapFactory cannot decode the stream, so callers must
        // check for null.
        var assetBitmap: Bitmap? = null
        try {
            val assetManager = context.getAssets()
            val inputStream = assetManager.open(url)
            assetBitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return assetBitmap
    }

    /**
     * 根据文件名加载 animation xml 文件
     *
     * @param file
     * @return
     * @throws IOException
     * @throws XmlPullParserException
     */
    @Throws(Exception::class)
    fun getAnimFromXml(file: String): Map<Int, Map<Int, AnimItem>> {
        // mList is created at START_DOCUMENT. map and item hold the anim and frame currently open,
        // and animId and iconId hold the first attribute of each, parsed as Int.
        var mList: MutableMap<Int, Map<Int, AnimItem>>? = null
        var map: MutableMap<Int, AnimItem>? = null
        var item: AnimItem? = null
        var animId: Int = -1
        var iconId: Int = -1
        val ins = context.getAssets().open(file)
        //获得XmlPullParser解析器
        val parser = Xml.newPullParser()
        parser.setInput(ins, "utf-8")
        //获得解析到的事件类别，这里有开始文档，结束文档，开始标签，结束标签，文本等等事件。
        var eventType = parser.getEventType()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_DOCUMENT -> {
                    mList = HashMap()
                }
                XmlPullParser.START_TAG -> {
                    if ("anim" == parser.getName()) {
                        map = HashMap()
                        // The first attribute of the tag is taken as the id whatever its name. A
                        // non-numeric value throws NumberFormatException out of the method.
                        animId = parser.getAttributeValue(0).toInt()
                    } else if ("frame" == parser.name) {
                        iconId = parser.getAttributeValue(0).toInt()
                        eventType = parser.next()
                        item = AnimItem()
                    } else if ("icon" == parser.name) {
                        // next() moves onto the element's text event, so parser.text reads its
                        // content. An icon or duration outside a frame finds item null, and the !!
                        // throws.
                        eventType = parser.next()
                        item!!.iconUrl = parser.text
                    } else if ("duration" == parser.name) {
                        eventType = parser.next()
                        item!!.duration = parser.text.toLong()
                    }

                }
                XmlPullParser.END_TAG -> {
                    if ("frame" == parser.name) {
                        // Closing a frame files the item under its id in the current anim. A
                        // repeated frame id within one anim replaces the earlier item.
                        map!![iconId] = item!!
                        item = null
                    }
                    if ("anim" == parser.name) {
                        // For example, an anim with id 3 holding frame 0 with icon a.png and
                        // duration 100 ends as {3: {0: an AnimItem with iconUrl a.png and duration
                        // 100}}.
                        mList!![animId] = map!!
                        map = null
                    }
                }

                else -> {
                }
            }
            eventType = parser.next()
        }
        ins.close()
        return mList!!
    }

    companion object {
        var lock = Any()
        var instance: AnimationHelper? = null
        @JvmStatic
        fun getInstance(context: Context): AnimationHelper {
            // The first caller's context fixes the instance, and later context arguments are
            // ignored.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = AnimationHelper(context)
                    }
                }
            }
            return instance!!
        }
    }

    init {
        // Only the application context is kept, so no reference to the context passed in, such as
        // an Activity, is held.
        this.context = context.applicationContext
    }
}
