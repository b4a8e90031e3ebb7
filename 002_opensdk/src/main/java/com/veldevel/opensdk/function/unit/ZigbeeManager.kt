/*
 * Sends smart-home module requests to the main service and passes the module's replies to a single
 * listener. Each of the five request methods builds an Order from its own FuncConstant code.
 * allowJoin puts 1 or 0 in the second field, where every other request puts 0. getWhiteList and
 * allowJoin send an empty payload, and the other requests send the caller's string. Replies come
 * in through the three protected @Keep methods, and each one forwards its possibly null content to
 * zigbeeListener, or drops it while none is set.
 */
package com.veldevel.opensdk.function.unit

import androidx.annotation.Keep
import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order

/**
 * 智能家居（Zigbee）模块管理类
 */
class ZigbeeManager(internal var listener: BindBaseInterface) : BaseManager {

    var zigbeeListener: ZigbeeListener? = null

    /**
     * 获取白名单列表，结果由onGetWhiteList返回
     */
    fun getWhiteList(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.ZIGBEE_GET_WHITE_LIST, 0, ""), null)
    }

    /**
     * 添加白名单，结果由onGetWhiteList返回
     */
    fun addWhiteList(content: String): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.ZIGBEE_ADD_WHITE_LIST, 0, content), null)
    }

    /**
     * 删除白名单
     */
    fun deleteWhiteList(content: String): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.ZIGBEE_DELETE_WHITE_LIST, 0, content), null)
    }

    /**
     * 打开或关闭允许设备加入
     */
    fun allowJoin(isOpen: Boolean): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.ZIGBEE_ALLOW_JOIN, if (isOpen) 1 else 0, ""), null)
    }

    /**
     * 向设备发送命令，结果由onNotifyInfo返回
     */
    fun sendCommand(content: String): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.ZIGBEE_SEND_CMD, 0, content), null)
    }

    @Keep
    protected fun onGetWhiteList(content: String?) {
        zigbeeListener?.onGetWhiteList(content)
    }

    @Keep
    protected fun onNotifyInfo(content: String?) {
        zigbeeListener?.onNotifyInfo(content)
    }

    @Keep
    protected fun onNotifyStatusChange(content: String?) {
        zigbeeListener?.onNotifyStatusChange(content)
    }

    interface ZigbeeListener {
        fun onGetWhiteList(content: String?)

        fun onNotifyInfo(content: String?)

        fun onNotifyStatusChange(content: String?)
    }
}
