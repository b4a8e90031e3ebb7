package com.veldevel.opensdk.function.unit

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.support.annotation.Keep
import android.text.TextUtils
import android.util.Log

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.beans.UserInfo
import com.veldevel.opensdk.mcu.beans.QueryHideCatStatus
import com.veldevel.opensdk.utils.GsonUtil
import com.veldevel.opensdk.utils.ResUtils
import com.veldevel.opensdk.utils.SignatureUtil

/**
 *  模块动作控制类，可用于控制跟随、遛边、回充和走地鸭等模块动作
 */
@SuppressWarnings("unused")
class ModularMotionManager(listener: BindBaseInterface) : BaseManager{

    internal var listener: BindBaseInterface = listener
    internal var context: Context
    var duckRunListener: DuckRunListener? = null
    /**
     * The context is captured once from the listener at construction.
     */
    init {
        this.context = listener.context
    }

    /**
     * 控制好友跟随，用于跟随主人，通过UserInfo结构体来进行业务区分
     *
     * @param isOpen       开关标志，true为开启，false为关闭
     * @param userInfoStr  控制指令，JSON字符串，会自动转换为UserInfo类型
     * @return 操作结果
     */
    @JvmOverloads
    fun switchFollow(isOpen: Boolean, userInfoStr: String = ""): OperationResult? {
        // A caller that fails the signature check may still use the default empty userInfoStr;
        // only a non-empty UserInfo string is refused with FAIL_NOT_SYSTEM_APP.
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP, context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            val order = Order(FuncConstant.SWITCH_FOLLOW,
                    if (isOpen) 1 else 0, "")
            // A string that does not parse to UserInfo yields null through the safe cast, and the
            // order is sent without user info.
            val userInfo = GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo
            listener.sendCommandToMainService(order, userInfo)

        }
    }

    /**
     * 控制遛边模式，主要用于在固定场景内遛边处理，通过UserInfo结构体来进行业务区分
     *
     * @param isOpen       开关标志，true为开启，false为关闭
     * @param userInfoStr  控制指令，JSON字符串，会自动转换为UserInfo类型
     * @return 操作结果
     */
    @JvmOverloads
    fun switchWander(isOpen: Boolean, userInfoStr: String = ""): OperationResult? {
        // Same signature rule as switchFollow: user info is reserved for callers passing the
        // signature check.
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP, context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            val order = Order(FuncConstant.SWITCH_WANDER,
                    if (isOpen) 1 else 0, "")
            val userInfo = GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo
            listener.sendCommandToMainService(order, userInfo)
        }
    }

    /**
     * 获取当前遛边状态
     * @return 操作结果
     */
    val wanderStatus: OperationResult?
        get() = listener.sendCommandToMainService(Order(FuncConstant.GET_WANDER_STATUS, 0, ""), null)

    /**
     * 获取跟随状态
     * @return 操作结果
     */
    val followStatus: OperationResult?
        get() = listener.sendCommandToMainService(Order(FuncConstant.GET_FOLLOW_STATUS, 0, ""), null)

    /**
     * 控制回充，在需要获取电源进行充电的时候使用，需要寻找充电桩， 当获取到充电桩信息的时候才可以进行动作
     *
     * @param isOpen  开关标志，true为开启，false为关闭
     * @return 操作结果
     */
    fun switchCharge(isOpen: Boolean): OperationResult? {
        var result: OperationResult? = null
        var zigBeeInfo: MutableMap<String, Any> = HashMap()
        // Content providers queried to find a charging pile before charging is allowed.
        val devUri = Uri.parse("content://com.qihancloud.zigbee.data.provider/device")
        val devItemUri = Uri.parse("content://com.qihancloud.zigbee.data.provider/device_item")
        val cr = context.contentResolver
        var cursor: Cursor? = null
        // Only devices of TYPE 1 are considered.
        cursor = cr.query(devUri, null, "TYPE = ?", arrayOf("1"), null)
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val onLine = cursor.getInt(cursor.getColumnIndex("ONLINE"))
                // Offline devices are skipped entirely.
                if (onLine == 1) {
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    val macaddr = cursor.getString(cursor.getColumnIndex("MACADDR"))
                    val endpointId = cursor.getInt(cursor.getColumnIndex("ENDPOINTID"))
                    var itemCursor: Cursor? = null
                    itemCursor = cr.query(devItemUri, null, "MACADDR=?", arrayOf(macaddr), null)
                    // An item row with IGNORE other than 0 excludes the device; a missing item row
                    // still counts it.
                    if (itemCursor != null && itemCursor.moveToFirst()) {
                        if (0 == itemCursor.getInt(itemCursor.getColumnIndex("IGNORE"))) {
                            // The map keeps only the last matching device; its contents are not
                            // sent, only whether it is non-empty matters.
                            zigBeeInfo["id"] = id
                            zigBeeInfo["macaddr"] = macaddr
                            zigBeeInfo["endpointId"] = endpointId
                            zigBeeInfo["onLine"] = onLine
                        }
                    } else {
                        Log.e("zigbee", "zigbee item表没数据")
                        zigBeeInfo["id"] = id
                        zigBeeInfo["macaddr"] = macaddr
                        zigBeeInfo["endpointId"] = endpointId
                        zigBeeInfo["onLine"] = onLine
                    }
                    // Each item cursor is closed per device to avoid leaking cursors inside the
                    // loop.
                    if (itemCursor != null) {
                        itemCursor.close()
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close()
        }
        // With no online, non-ignored pile found, no command is sent and FAIL_NO_CHARGE_PILE is
        // returned locally.
        if (zigBeeInfo.size > 0) {
            val order = Order(FuncConstant.SWITCH_CHARGE,
                    if (isOpen) 1 else 0, "")
            result = listener.sendCommandToMainService(order, null)
        } else {
            result = OperationResult(ErrorCode.FAIL_NO_CHARGE_PILE, context.getString(ResUtils.getStringId(context, "fail_no_charge_pile")))
        }
        return result
    }

    /**控制走地鸭模式
     * @param isOpen       开关标志，true为开启，false为关闭
     * @param userInfoStr  控制指令，JSON字符串，会自动转换为UserInfo类型
     * @return 操作结果
     */
    @JvmOverloads
    fun switchDuckRun(isOpen: Boolean, userInfoStr: String = ""): OperationResult? {
        // Same signature rule as the other switches: a non-empty userInfoStr requires the
        // signature check to pass.
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP, context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            val order = Order(FuncConstant.SWITCH_GANYAZI,
                    if (isOpen) 1 else 0, "")
            val userInfo = GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo
            listener.sendCommandToMainService(order, userInfo)

        }
    }

    /**
     * 获取当前自动充电的状态
     * @return 操作结果
     */
    val autoChargeStatus: OperationResult?
        get() = listener.sendCommandToMainService(Order(FuncConstant.GET_CHARGE_STATUS, 0, ""), null)

    /**
     * 获取当前走地鸭状态
     * @return 操作结果
     */
    val duckRunStatus: OperationResult?
        get() = listener.sendCommandToMainService(Order(FuncConstant.GET_GANYAZI_STATUS, 0, ""), null)

    /**
     * 走地鸭状态返回
     *
     * @param queryHideCatStatus 状态信息封装类
     */
    @Keep
    private fun onDuckRunStatusReturn(queryHideCatStatus: QueryHideCatStatus) {
        // Status is dropped when no DuckRunListener is set.
        if (duckRunListener != null){
            duckRunListener!!.statusReturn(queryHideCatStatus.status)
        }
    }

    /**
     * 走地鸭状态监听器
     */
    interface DuckRunListener {
        /**
         * 状态返回接口
         *
         * @param status 状态值
         */
        fun statusReturn(status: Int)
    }
}
