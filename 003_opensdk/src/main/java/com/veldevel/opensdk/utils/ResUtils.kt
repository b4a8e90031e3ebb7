/*
 * Turns a resource name into its integer id at runtime through Resources.getIdentifier, with one
 * function per resource type: layout, string, drawable, style, styleable, attr, id, color, array
 * and dimen. Each function passes the type as the second argument and the context's package name
 * as the third, so a lookup searches only the package of the running app.
 */
package com.veldevel.opensdk.utils

import android.content.Context

/**
 * A name that matches nothing of the requested type yields 0 rather than an exception, so callers
 * must check for 0 before passing the id to an inflater or a resource getter.
 */
object ResUtils {
    //Layout 文件
    fun getLayoutId(paramContext:Context, paramString: String):Int = paramContext.resources.getIdentifier(paramString, "layout",
            paramContext.packageName)
    //String 文件
    fun getStringId(paramContext:Context, paramString: String):Int = paramContext.resources.getIdentifier(paramString, "string",
            paramContext.packageName)
    //Drawable 文件
    fun getDrawableId(paramContext:Context, paramString: String):Int =
            paramContext.resources.getIdentifier(paramString, "drawable",
            paramContext.packageName)
    //样式 Style 文件
    fun getStyleId(paramContext:Context, paramString: String):Int = paramContext.resources.getIdentifier(paramString, "style",
            paramContext.packageName)
    //样式上属性 Styleable 文件
    fun getStyleableId(paramContext:Context, paramString: String):Int =
            paramContext.resources.getIdentifier(paramString, "styleable",
            paramContext.packageName)
    //属性配置 attrs 文件
    fun getAttrId(paramContext:Context, paramString: String):Int = paramContext.resources.getIdentifier(paramString, "attr",
            paramContext.packageName)
    //元件 id 文件
    fun getId(paramContext:Context, paramString: String):Int = paramContext.resources.getIdentifier(paramString, "id",
            paramContext.packageName)
    //Color 文件
    fun getColorId(paramContext:Context, paramString: String):Int = paramContext.resources.getIdentifier(paramString, "color",
            paramContext.packageName)
    //Value 数组
    fun getArrayId(paramContext:Context, paramString: String):Int = paramContext.resources.getIdentifier(paramString, "array",
            paramContext.packageName)
    //Dimen 文件
    fun getDimenId(paramContext:Context, paramString: String):Int = paramContext.resources.getIdentifier(paramString, "dimen",
            paramContext.packageName)
}
