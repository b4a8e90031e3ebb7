/*
 * Lets an activity talk to the main service by owning a private BindBaseService object and
 * forwarding calls to it. That object names the activity as its owner and context, and relays
 * onMainServiceConnected to the activity's abstract hook. onCreate gives the object the activity
 * as its base context and then runs the object's onCreate. onDestroy stops the object before the
 * activity itself is destroyed. register, getFaceImage, getUnitManager and
 * sendCommandToMainService all pass straight through to it.
 */
package com.veldevel.opensdk.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.beans.UserInfo
import com.veldevel.opensdk.function.unit.BaseManager

/**
 * 机器人应用的Activity基类，与BindBaseService用法相同：register注册，onMainServiceConnected后
 * 通过getUnitManager获取功能管理类。与主服务的通讯由内部的BindBaseService完成。
 */
abstract class BindBaseActivity : Activity(), BindBaseInterface {

    private val baseService = object : BindBaseService() {
        override val owner: BindBaseInterface
            get() = this@BindBaseActivity

        override fun getContext(): Context = this@BindBaseActivity

        override fun onMainServiceConnected() = this@BindBaseActivity.onMainServiceConnected()

        // attachBaseContext is protected in ContextWrapper, so this wrapper lets onCreate hand the
        // activity's context to the object.
        fun attach(context: Context) = attachBaseContext(context)

        fun unitManager(managerName: String) = getUnitManager(managerName)
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * 注册类
     */
    fun register(subClass: Class<*>) {
        baseService.register(subClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before baseService.onCreate, which would otherwise run without a base context.
        baseService.attach(this)
        baseService.onCreate()
    }

    override fun onDestroy() {
        baseService.onDestroy()
        super.onDestroy()
    }

    fun getFaceImage(): ByteArray? = baseService.getFaceImage()

    protected fun getUnitManager(managerName: String): BaseManager? = baseService.unitManager(managerName)

    override fun sendCommandToMainService(order: Order, userInfo: UserInfo?): OperationResult? =
            baseService.sendCommandToMainService(order, userInfo)

    /**
     * 当服务端连接上回调
     */
    protected abstract fun onMainServiceConnected()
}
