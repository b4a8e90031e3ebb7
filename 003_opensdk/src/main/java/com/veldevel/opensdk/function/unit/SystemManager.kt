package com.veldevel.opensdk.function.unit

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.support.annotation.Keep

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.EmotionsType
import com.veldevel.opensdk.function.unit.interfaces.IDarlingListener
import com.veldevel.opensdk.setting.Setting
import com.veldevel.opensdk.utils.ResUtils

/**
 * 功能函数：机器人系统相关状态函数与状态值
 */

class SystemManager(internal var listener: BindBaseInterface) : BaseManager {
    /**
     * @return sdk内管理的Context
     */
    internal var context: Context = listener.context
    internal var iDarlingListener: IDarlingListener? = null

    /**
     * 调用home键，跳转系统根目录应用默认activity
     *
     * @return 状态码与描述：@see [ErrorCode]
     */
    fun doHomeAction(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.GO_HOME, 0, ""), null)
    }

    /**
     * 获取设备唯一标识码
     *
     * @return 设备标识码，未设置时为空字符串
     */
    fun getDeviceId(): String {
        // Returns an empty string when no ID is stored, never null.
        return Setting.getString(context.contentResolver, Setting.Key.DEVICE_ID, "")
    }

    /**
     * show customized EYE animation
     *
     * @param emotion emotion type
     * @return status code and their corresponding description：@see [ErrorCode]
     */
    fun showEmotion(emotion: EmotionsType): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.SHOW_FACE_EMOTION, emotion.data, ""), null)
    }

    /**
     * get battery value
     *
     * @return battery value, 0 if not set
     */
    fun getBatteryValue(): Int {
        // A missing setting gives 0; a non-integer stored value makes parseInt throw.
        return Integer.parseInt(Setting.getString(listener.context.contentResolver, Setting.Key.BATTERY_QUANTITY_F, "0"))
    }

    /**
     * get battery statue
     *
     * @return @see [.STATUS_NORMAL,.STATUS_CHARGE_PILE,.STATUS_CHARGE_LINE]
     */
    fun getBatteryStatus(): Int {
        // A missing setting defaults to 1, which equals STATUS_NORMAL.
        return Integer.parseInt(Setting.getString(listener.context.contentResolver, Setting.Key.BATTERY_STATUE_I, "1"))
    }

    /**
     * @param iDarlingListener iDarling任务监听
     */
    fun setOnIDarlingListener(iDarlingListener: IDarlingListener) {
        // Only one listener is kept; a second call replaces the first.
        this.iDarlingListener = iDarlingListener
    }

    /**
     * Get MainService version info
     *
     * @return version string, or null if no result
     */
    fun getMainServiceVersion(): String? {
        val res = listener.sendCommandToMainService(Order(FuncConstant.GET_MAINSERVICE_VERSION, 0, ""), null)
        // A null result from the service yields null rather than an empty string.
        return res?.result
    }

    /**
     * 用于展示或隐藏悬浮栏
     *
     * @param isShow    是否显示悬浮栏
     *
     * @param className hide floatbar
     *
     * @return OperationResult
     */
    fun switchFloatBar(isShow: Boolean, className: String): OperationResult {
        val contentValues = ContentValues()
        contentValues.put("className", className)
        // The flag is inverted: showing writes "0" to isHide, hiding writes "1".
        contentValues.put("isHide", if (isShow) "0" else "1")
        var result = -1
        try {
            // The update targets the row keyed "hide_floatbar". Its row count and any exception
            // are discarded, because this method reports success regardless.
            result = context.contentResolver.update(FLOATBAR_URI, contentValues, "key=?", arrayOf("hide_floatbar"))
        } catch (e: Exception) {

            e.printStackTrace()
        }

        //此处永远是返回成功
        return OperationResult(ErrorCode.SUCCESS, context.getString(ResUtils.getStringId(context, "success_cmd_operation")))
    }

    /**
     * 该方法控制当前应用程序的悬浮框展示状态
     *
     * @param isShow 是否显示悬浮栏
     *
     * @return OperationResult
     */
    fun switchFloatBarInApplication(isShow: Boolean): OperationResult {
        val contentValues = ContentValues()
        contentValues.put("className", context.applicationContext.packageName)
        contentValues.put("isHide", if (isShow) "0" else "1")
        var result = -1
        try {
            // Here the row keyed "packageName" is updated. Only exactly one affected row counts as
            // success; zero rows, several rows, or an exception (result stays -1) yield
            // FAIL_PARAM_INVALID.
            result = context.contentResolver.update(FLOATBAR_URI, contentValues, "key=?", arrayOf("packageName"))
        } catch (e: Exception) {

            e.printStackTrace()
        }

        return if (result == 1) {
            OperationResult(ErrorCode.SUCCESS, context.getString(ResUtils.getStringId(context, "success_cmd_operation")))
        } else {
            OperationResult(ErrorCode.FAIL_PARAM_INVALID, context.getString(ResUtils.getStringId(context, "fail_operation")))
        }
    }


    /**
     * 闹钟任务回调
     *
     * @param type track the reason of action
     */
    @Keep
    fun onAlarm(type: Int) {
        if (iDarlingListener != null) {
            // Without a registered listener, alarms are dropped.
            iDarlingListener!!.onAlarm(type)
        }
    }

    companion object {
        val FLOATBAR_URI: Uri = Uri.parse("content://com.qihancloud.floatbar/t_setting")

        /**
         * 待机状态
         */
        @JvmField
        var STATUS_NORMAL = 1

        /**
         * 充电状态-充电桩
         */
        @JvmField
        var STATUS_CHARGE_PILE = 2

        /**
         * 充电状态-充电插线
         */
        @JvmField
        var STATUS_CHARGE_LINE = 3
    }
}
