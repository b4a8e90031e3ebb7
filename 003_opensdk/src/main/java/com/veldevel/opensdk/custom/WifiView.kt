/*
 * Shows a Wi-Fi signal icon only while Wi-Fi is enabled, a Wi-Fi connection is reported and an
 * active network exists; otherwise the view hides itself. On attach it reads whether Wi-Fi is
 * enabled, draws once and registers for Wi-Fi state, network state and signal-strength broadcasts.
 * Each broadcast updates one cached field and then calls updateWifiStatue, which sets visibility
 * and picks one of three drawables from the cached level. The receiver is unregistered on detach.
 */
package com.veldevel.opensdk.custom

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View

import com.veldevel.opensdk.utils.ResUtils

@SuppressLint("AppCompatCustomView")
/**
 * WIFI 状态提示
 */
class WifiView : AppCompatImageView {
    //上下文
    private val mContext: Context
    //WIFI开启状态
    private var mWifiEnabled = false
    //WIFI连接状态
    private var mWifiConnected = false
    //WIFI管理器
    private var mWifiManager: WifiManager? = null
    //当前信号强度
    private var mWifiRssi = 0
    //当前WIFI等级
    private var mWifiLevel = 0
    //连接管理器
    private var cManager: ConnectivityManager? = null


    /**
     * Runs each time the view joins a window. Before any RSSI broadcast, mWifiRssi is 0, which
     * calculateSignalLevel(0, 3) maps to the top level 2, and mWifiConnected is false, so the view
     * starts hidden.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //获取当前 WIFI 等级 总共 3级
        mWifiLevel = WifiManager.calculateSignalLevel(mWifiRssi, 3)
        //WIFI状态初始化 查看WIFI是否开启
        mWifiEnabled = mWifiManager!!.isWifiEnabled
        //WIFI更新状态
        updateWifiStatue()
        //创建 WIFI 变化 过滤器
        val wifiIntentFilter = IntentFilter()
        // Wi-Fi state and network state are sticky broadcasts, so registering also delivers their
        // latest values at once; the receiver runs on the main thread because the scheduler
        // argument is null.
        wifiIntentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION)
        wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        wifiIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        //注册广播监听
        mContext.registerReceiver(mIntentReceiver, wifiIntentFilter, null, null)
    }

    /**
     * 取消注册接收器
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Each attach registers again, so attach and detach must stay paired; unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        mContext.unregisterReceiver(mIntentReceiver)
    }

    /**
     * WIFI广播监听
     */
    private val mIntentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Updates at most one cached field per broadcast, then always redraws.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            //WIFI状态
            if (action == WifiManager.WIFI_STATE_CHANGED_ACTION) {
                // Only WIFI_STATE_ENABLED counts as on; enabling, disabling and unknown all count
                // as off.
                mWifiEnabled = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_ENABLED
                //WIFI连接状态
            } else if (action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                val networkInfo = intent.getParcelableExtra<NetworkInfo>(
                        WifiManager.EXTRA_NETWORK_INFO)
                val wasConnected = mWifiConnected
                // A missing NetworkInfo counts as disconnected.
                mWifiConnected = networkInfo != null && networkInfo.isConnected
                if (mWifiConnected && !wasConnected) {
                    var v = intent
                            .getParcelableExtra<WifiInfo>(
                                    WifiManager.EXTRA_WIFI_INFO)
                    if (v == null) {
                        v = mWifiManager!!.getConnectionInfo()
                    }
                } else if (!mWifiConnected) {
                }
                //WIFI 信号强度变化
            } else if (action == WifiManager.RSSI_CHANGED_ACTION) {
                // A missing extra defaults to -200, below the lowest threshold, which gives level
                // 0 and the weakest icon.
                mWifiRssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -200)
                //获取当前 WIFI 等级 总共 3级
                mWifiLevel = WifiManager.calculateSignalLevel(mWifiRssi, 3)
            }
            //WIFI更新状态
            updateWifiStatue()
        }
    }

    /**
     * WIFI更新状态
     */
    private fun updateWifiStatue() {
        // Visible only when Wi-Fi is on, joined to a network (mWifiConnected, from the network
        // state broadcast) and some network is active or connecting.
        if (mWifiEnabled && mWifiConnected && isNetworkConnected()) {
            //已连接
            visibility = View.VISIBLE
        } else {
            //未连接
            visibility = View.GONE
        }
        // Levels run from 0 to 2 because calculateSignalLevel was asked for 3 levels, so each
        // level has a drawable; the image is set even while the view is GONE, ready for when it
        // shows again.
        if (mWifiLevel == 0) {
            setImageResource(ResUtils.getDrawableId(context, "top_wifi_01"))
        } else if (mWifiLevel == 1) {
            setImageResource(ResUtils.getDrawableId(context, "top_wifi_02"))
        } else if (mWifiLevel == 2) {
            setImageResource(ResUtils.getDrawableId(context, "top_wifi_03"))
        }
    }

    /**
     * 判断网络是否连接
     */
    private fun isNetworkConnected(): Boolean {
        // Checks any active network, not only Wi-Fi, so the icon shows when the Wi-Fi flags are
        // set and any network is active or connecting.
        val ni = cManager!!.activeNetworkInfo
        return ni != null && ni.isConnectedOrConnecting
    }

    /**
     * 初始化
     */
    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs) {
        // The view needs an AttributeSet, since there is no one-argument constructor. Both
        // managers come from the application context. If either lookup throws, the exception is
        // printed and the field stays null, and the !! calls in onAttachedToWindow and
        // isNetworkConnected then throw.
        this.mContext = mContext
        try {
            //初始化 WIFI管理器
            mWifiManager = mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            //初始化 连接管理器
            cManager = mContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
