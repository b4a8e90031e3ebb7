/*
 * Switches robot modules (follow, wander, duck run, charging) on or off, queries their status
 * through the main service, and forwards duck-run status reports to a listener. Switch methods
 * encode the on/off choice as the Order's second argument, 1 or 0, with an empty payload. Follow,
 * wander and duck run may also attach a UserInfo parsed from a JSON string, gated by a signature
 * check on the context. switchCharge first reads charge pile records from a content provider and
 * sends its order only if it finds at least one usable pile. Duck-run status replies arrive
 * through onDuckRunStatusReturn and are passed to duckRunListener when one is set.
 */
package com.veldevel.opensdk.function.unit

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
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
 * 模块动作接口
 */
class ModularMotionManager(internal var listener: BindBaseInterface) : BaseManager {
    /**
     * Taken from the listener once in init and used for the signature check, resource strings and
     * the content resolver.
     */
    internal var context: Context

    /**
     * Optional. While it is null, duck-run status reports are dropped.
     */
    var duckRunListener: DuckRunListener? = null

    init {
        this.context = listener.getContext()
    }

    /**
     * 设置机器人 是否跟随
     *
     * @param isOpen       true 开始跟随 false 关闭跟随
     * @param userInfoStr 全局校验信息
     * @return
     */
    @JvmOverloads
    fun switchFollow(isOpen: Boolean, userInfoStr: String = ""): OperationResult? {
        // Fails with FAIL_NOT_SYSTEM_APP only when the signature check fails and a non-empty
        // userInfoStr is given. With the default empty string, the order is sent whatever the
        // signature result. The as? cast turns a parse result that is not a UserInfo into null.
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP, context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else listener.sendCommandToMainService(Order(FuncConstant.SWITCH_FOLLOW, if (isOpen) 1 else 0, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
    }

    /**
     * 设置机器人 是否漫游
     *
     * @param isOpen 是否开启漫游 true 开启漫游 false 停止漫游
     * @param userInfoStr   校验信息
     * @return
     */
    @JvmOverloads
    fun switchWander(isOpen: Boolean, userInfoStr: String = ""): OperationResult? {
        // Same gate and UserInfo handling as switchFollow, using the SWITCH_WANDER function code.
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP, context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else listener.sendCommandToMainService(Order(FuncConstant.SWITCH_WANDER, if (isOpen) 1 else 0, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
    }

    /**
     * 主动获取漫游配置开关状态
     *
     * @return
     */
    fun getWanderStatus(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.GET_WANDER_STATUS, 0, ""), null)
    }

    /**
     * 主动获取跟随开关状态
     * @return
     */
    fun getFollowStatus(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.GET_FOLLOW_STATUS, 0, ""), null)
    }

    /**
     * 扫描充电桩 和全自动充电开关
     *
     * @param isOpen 是否开启自动充电,如果只扫描充电桩 直接传false
     * @return
     */
    fun switchCharge(isOpen: Boolean): OperationResult? {
        // Holds the fields of a qualifying pile, and each later match overwrites the earlier keys.
        // Only whether the map ends up non-empty matters, because the map itself is not put into
        // the order.
        val zigBeeInfoMap = HashMap<String, Any>()
        val uri = Uri.parse("content://com.qihancloud.zigbee.data.provider/device")
        val itemUri = Uri.parse("content://com.qihancloud.zigbee.data.provider/device_item")
        val cr = context.contentResolver
        // Runs synchronously on the calling thread and reads only device rows whose TYPE is 1.
        val cur = cr.query(uri, null, "TYPE = ?", arrayOf("1"), null)
        if (cur != null && cur.count > 0) {
            while (cur.moveToNext()) {
                val onLine = cur.getInt(cur.getColumnIndex("ONLINE"))
                // Offline rows are skipped without querying the item table.
                if (onLine == 1) {
                    val id = cur.getInt(cur.getColumnIndex("_id"))
                    val macAddr = cur.getString(cur.getColumnIndex("MACADDR"))
                    val endPointId = cur.getInt(cur.getColumnIndex("ENDPOINTID"))
                    // Looks up the pile's item row by MAC address to read its ignore flag.
                    val itemCursor = cr.query(itemUri, null, "MACADDR=?",
                            arrayOf(macAddr), null)
                    // A pile counts if its item row has IGNORE 0, or if it has no item row at all
                    // (the else branch). Only an item row with a non-zero IGNORE excludes it.
                    if (itemCursor != null && itemCursor.moveToFirst()) {
                        //只取没忽略的充电桩 已忽略的充电桩不再显示在扫描结果内
                        val ignore = itemCursor.getInt(itemCursor.getColumnIndex("IGNORE"))
                        if (ignore == 0) {
                            zigBeeInfoMap["id"] = id
                            zigBeeInfoMap["macaddr"] = macAddr
                            zigBeeInfoMap["endpointId"] = endPointId
                            zigBeeInfoMap["onLine"] = onLine
                        }
                    } else {
                        Log.e("zigbee", "zigbee item表没数据")
                        zigBeeInfoMap["id"] = id
                        zigBeeInfoMap["macaddr"] = macAddr
                        zigBeeInfoMap["endpointId"] = endPointId
                        zigBeeInfoMap["onLine"] = onLine

                    }
                    // Closed inside the loop, so each item cursor is released before the next
                    // pile's query.
                    itemCursor?.close()
                }
            }
        }
        // Closed outside the count check, so a cursor that returned zero rows is also closed.
        cur?.close()
        // Example: two online piles, one ignored and one with no item row, leave the map holding
        // the second pile's four keys. The size is 4, so SWITCH_CHARGE is sent with 1 or 0
        // according to isOpen. If no pile is found, the caller gets FAIL_NO_CHARGE_PILE and the
        // main service is not contacted.
        return if (zigBeeInfoMap.size > 0) {
            listener.sendCommandToMainService(Order(FuncConstant.SWITCH_CHARGE, if (isOpen) 1 else 0, ""), null)
        } else OperationResult(ErrorCode.FAIL_NO_CHARGE_PILE, context.getString(ResUtils.getStringId(context, "fail_no_charge_pile")))
    }

    /**
     * 设置机器人 跟着学
     *
     * @param isOpen       是否开启跟着学 true 开启跟着学 false 停止跟着学
     * @param userInfoStr   校验信息
     * @return
     */
    @JvmOverloads
    fun switchDuckRun(isOpen: Boolean, userInfoStr: String = ""): OperationResult? {
        // Same gate and UserInfo handling as switchFollow, using the SWITCH_GANYAZI function code.
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP, context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else listener.sendCommandToMainService(Order(FuncConstant.SWITCH_GANYAZI, if (isOpen) 1 else 0, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
    }

    /**
     * 主动获取自动充电开关状态
     *
     * @return
     */
    fun getAutoChargeStatus(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.GET_CHARGE_STATUS, 0, ""), null)
    }

    /**
     * 主动获取跟着学模块状态
     *
     * @return
     */
    fun getDuckRunStatus(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.GET_GANYAZI_STATUS, 0, ""), null)
    }

    /**
     * 跟着学状态回调
     *
     * @param queryHideCatStatus
     */
    @Keep
    private fun onDuckRunStatusReturn(queryHideCatStatus: QueryHideCatStatus) {
        // Reads the listener at call time, so setting or clearing duckRunListener takes effect
        // from the next report. The status is converted to Int before it is delivered.
        if (duckRunListener != null) {
            duckRunListener!!.statusReturn(queryHideCatStatus.status.toInt())
        }
    }

    /**
     * Callback set through duckRunListener that receives each duck-run status code passed on by
     * onDuckRunStatusReturn.
     */
    interface DuckRunListener {
        /**
         * 跟着学状态
         *
         * @param status 状态码
         */
        fun statusReturn(status: Int)
    }
}
