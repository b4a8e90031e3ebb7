package com.veldevel.opensdk.base

import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import com.qihancloud.hfisone.IFaceInfoBinder
import com.qihancloud.hfisone.IFaceInfoNotification
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.beans.StatusInfo
import com.veldevel.opensdk.beans.UserInfo
import com.veldevel.opensdk.function.beans.speech.Grammar
import com.veldevel.opensdk.function.beans.speech.RecognizeTextBean
import com.veldevel.opensdk.function.beans.speech.SpeakStatus
import com.veldevel.opensdk.function.unit.BaseManager
import com.veldevel.opensdk.function.unit.HDCameraManager
import com.veldevel.opensdk.function.unit.HandMotionManager
import com.veldevel.opensdk.function.unit.HardWareManager
import com.veldevel.opensdk.function.unit.HeadMotionManager
import com.veldevel.opensdk.function.unit.MediaManager
import com.veldevel.opensdk.function.unit.ModularMotionManager
import com.veldevel.opensdk.function.unit.ProjectorManager
import com.veldevel.opensdk.function.unit.SpeechManager
import com.veldevel.opensdk.function.unit.SystemManager
import com.veldevel.opensdk.function.unit.WheelMotionManager
import com.veldevel.opensdk.function.unit.ZigbeeManager
import com.veldevel.opensdk.mcu.beans.GyroscopeCommand
import com.veldevel.opensdk.mcu.beans.QueryHideCatStatus
import com.veldevel.opensdk.mcu.beans.QueryHideObstacleStatus
import com.veldevel.opensdk.mcu.beans.QueryObstacleCommand
import com.veldevel.opensdk.mcu.beans.QueryPIRCommand
import com.veldevel.opensdk.mcu.beans.QueryTouchSwitch
import com.veldevel.opensdk.utils.GsonUtil
import com.veldevel.opensdk.utils.ResUtils
import com.veldevel.opensdk.utils.socket.ClientSocketUtil
import com.veldevel.opensdk.utils.socket.SocketConstant
import com.veldevel.opensdk.utils.socket.Subscriber
import com.sylarel.main.bean.SocketBundle

import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Description: 包含通讯基础方法，所有功能服务需继承此类
 */
abstract class BindBaseService : Service(), BindBaseInterface {
    private val TAG = "VeldevelOpenSDK"

    //当前功能Id
    protected var currentFunction = ""
    //主动绑定MainService
    private var isMainBind = false
    private var isFaceBind = false

    //存放功能对象集合
    protected val managerMap = ConcurrentHashMap<String, BaseManager>()
    //人脸信息接口Binder
    private var iFaceInfoBinder: IFaceInfoBinder? = null
    //状态集合
    private val statusMap = ConcurrentHashMap<String, String>()

    private var mainserviceVersion = ""
    //客户端通讯类
    private lateinit var clientSocketUtil: ClientSocketUtil
    private val executorService = Executors.newSingleThreadExecutor()

    private var clientClass: Class<*>? = null
    private var clientName: String? = null
    val alarmReceiver = object:BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getIntExtra("alarmType", 1)
            receiveCmd(Order(FuncConstant.FC_IDARLING, FuncConstant.ALARM_EVENT_TO_APP, type, ""), null)
        }
    }

    override fun getContext(): Context = this

    fun register(subClass:Class<*>) {
        clientClass = subClass
        clientName = clientClass?.name
    }

    @android.support.annotation.Nullable
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        currentFunction = packageName
        Log.i(TAG, "Service onCreate^^^^^^^^^^^^^^" + packageName)
        connService()
        registerAlarmBroadCast()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "Service destroy^^^^^^^^^^^^^^" + packageName)
        if (isMainBind) {
            statusMap.clear()
            loadApplicationMetaData(0)
            loadServiceMetaData(0)
            sendAppStatus("status_out")
            setCurrentStatus(StatusInfo(currentFunction, clientName, FuncConstant.STATUS_SDK_VERSION, "0", "status_out"))
            mainThreadHandler.removeCallbacksAndMessages(null)
            asynSetCurrentStatus(StatusInfo(currentFunction, clientName, FuncConstant.STATUS_OUT, "0", "service"))
            isMainBind = false
            clientSocketUtil.close()
            executorService.shutdownNow()
        }
        breakHfisonService()
        unregisterReceiver(alarmReceiver)
    }

    /**
     * 注册闹钟广播
     */
    private fun registerAlarmBroadCast() {
        val intentFilter = IntentFilter(FuncConstant.BR_ALARM_SAFETY)
        registerReceiver(alarmReceiver, intentFilter)
    }

    /**
     * 绑定服务
     */
    fun connService() {
        if (!isMainBind) {
            isMainBind = true
            clientSocketUtil = ClientSocketUtil(this)
            clientSocketUtil.addSubscriber("receive", subscriber)
        }

        var intent = Intent(FuncConstant.SA_HFISON)
        intent.`package` = "com.hfisone"
        isFaceBind = bindService(intent, hfisonConn, Context.BIND_AUTO_CREATE)
    }

    /**
     * 解除人脸服务绑定
     */
    private fun breakHfisonService() {
        if (iFaceInfoBinder != null && isFaceBind) {
            isFaceBind = false
            try {
                iFaceInfoBinder?.unregister(iFaceInfoNotification)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            unbindService(hfisonConn)
        }
    }

    /**
     * 获取人脸图像
     *
     * @return ByteArray or null 人脸图像
     */
    fun getFaceImage(): ByteArray? {
        if (iFaceInfoBinder != null) {
            try {
                return iFaceInfoBinder?.getFaceBitmap()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * 向服务发送状态
     */
    private fun sendAppStatus(extra: String) {
        for ((key, value) in statusMap) {
            if (isMainBind) {
                setCurrentStatus(StatusInfo(currentFunction, clientName, key, value, extra))
            }
        }
    }

    /**
     * 注册内部状态
     */
    private fun setCurrentStatus(statusInfo: StatusInfo): OperationResult? {
        var operationResult: OperationResult? = null
        val socketBundle = SocketBundle(SocketConstant.TYPE_SET_STATUS)
        socketBundle.orinalFunctionId = currentFunction
        socketBundle.orignalClientName = clientName
        socketBundle.targetFunctionId = FuncConstant.FC_MAINSERVICE
        socketBundle.data = GsonUtil.objToJson(statusInfo)
        try {
            operationResult = send(socketBundle)
        } catch (e: Exception) {
            Log.e(TAG, "抛出了异常", e)
        }

        return operationResult
    }

    /**
     * 注册内部状态，不需要结果返回
     */
    fun asynSetCurrentStatus(statusInfo: StatusInfo) {
        val socketBundle = SocketBundle(SocketConstant.TYPE_SET_STATUS)
        socketBundle.orinalFunctionId = currentFunction
        socketBundle.orignalClientName = clientName
        socketBundle.targetFunctionId = FuncConstant.FC_MAINSERVICE
        socketBundle.data = GsonUtil.objToJson(statusInfo)
        try {
            asynSend(socketBundle)
        } catch (e: Exception) {
            Log.e(TAG, "抛出了异常", e)
        }

    }

    /**
     * 同步发送命令到MainService
     */
    @Synchronized private fun send(socketBundle: SocketBundle): OperationResult? {
        var operationResult: OperationResult? = null
        val lathc = CountDownLatch(1)
        clientSocketUtil.addSubscriber("send", object : Subscriber {
            override fun onResult(sb: SocketBundle): Map<String, Any>? {
                if (sb.dataType == SocketConstant.TYPE_SERVER_RETURN && sb.msgId == socketBundle.msgId) {
                    val data = sb.data
                    operationResult = GsonUtil.jsonToObj(data!!, OperationResult::class.java) as OperationResult
                    clientSocketUtil.removeSubscriber("send")
                    lathc.countDown()
                }
                return null
            }

            override fun onSocketConnected() {

            }

            override fun onSocketDisconnected() {

            }
        })
        clientSocketUtil.sendDataToMainService(socketBundle)
        try {
            lathc.await(300, TimeUnit.MILLISECONDS)
        } catch (e: TimeoutException) {
            Log.e(TAG, "通讯错误", e)
        }

        return operationResult
    }

    /**
     * 异步发送命令到MainService
     */
    private fun asynSend(socketBundle: SocketBundle) {
        clientSocketUtil.sendDataToMainService(socketBundle)
    }

    /**
     * 请求MainService，获取执行操作结果
     *
     * @param order    指令对象
     * @param userInfo 用户信息
     * @return OperationResult 服务器操作执行结果
     */
    override fun sendCommandToMainService(order: Order, userInfo: UserInfo?): OperationResult? {
        var operationResult: OperationResult? = null
        if (isMainBind) {
            try {
                val sendInfoMap = HashMap<String, String>()
                order.functionId = currentFunction
                sendInfoMap.put(SocketConstant.MAP_ORDER, GsonUtil.objToJson(order))
                userInfo?.let {
                    sendInfoMap.put(SocketConstant.MAP_USERINFO, GsonUtil.objToJson(it))
                }
                val socketBundle = SocketBundle(SocketConstant.TYPE_CLINET_SEND)
                socketBundle.orinalFunctionId = currentFunction
                socketBundle.orignalClientName = clientClass!!.name
                socketBundle.targetFunctionId = FuncConstant.FC_MAINSERVICE
                socketBundle.data = GsonUtil.objToJson(sendInfoMap)
                operationResult = send(socketBundle)
                operationResult?.let {
                    Log.i(TAG, GsonUtil.objToJson(it))
                }
            } catch (e: Exception) {
                val code = ErrorCode.FAIL_NOT_CONNECT_MAINSERVICE
                val failMsg = getString(ResUtils.getStringId(this, "fail_not_connect_mainservice"))
                operationResult = OperationResult(code, failMsg)
            }

        }
        return operationResult
    }

    /**
     * 设置默认状态
     */
    private fun setDefaultMetaData() {
        statusMap.put(FuncConstant.STATUS_CONFIG_RECORD, "0")
        statusMap.put(FuncConstant.STATUS_RECOGNIZE_MODE, "0")
        statusMap.put(FuncConstant.STATUS_FORBID_TOUCH, "0")
        statusMap.put(FuncConstant.STATUS_FORBID_WAKE_RESPONSE, "0")
        statusMap.put(FuncConstant.STATUS_FORBID_PIR, "0")
        statusMap.put(FuncConstant.STATUS_SPEECH_MODE, "0")
        statusMap.put(FuncConstant.STATUS_SELF_CHECK, "0")
        statusMap.put(FuncConstant.STATUS_MISTAKENLY_IDENTIFIED, "0")
    }

    /**
     * 获取Application状态
     *
     * @param direction 0:out 1:in
     */
    private fun loadApplicationMetaData(direction: Int) {
        try {
            val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            if (appInfo.metaData != null) {
                val metaSet = appInfo.metaData.keySet()
                for (metaKey in metaSet) {
                    val metaData = appInfo.metaData
                    setMetaState(metaData, metaKey, direction)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

    }

    /**
     * 获取Service状态
     *
     * @param direction 0:out 1:in
     */
    private fun loadServiceMetaData(direction: Int) {
        try {
            val cn = ComponentName(this, clientClass)
            val serviceInfo = packageManager.getServiceInfo(cn, PackageManager.GET_META_DATA)
            if (serviceInfo.metaData != null) {
                val metaSet = serviceInfo.metaData.keySet()
                for (metaKey in metaSet) {
                    val metaData = serviceInfo.metaData
                    setMetaState(metaData, metaKey, direction)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

    }

    /**
     * 设置当前状态
     */
    private fun setMetaState(metaData: Bundle, metaKey: String, direction: Int) {
        val lowKey = metaKey.toLowerCase()
        if (lowKey == FuncConstant.MN_CONFIG_RECORD) {
            statusMap.put(FuncConstant.STATUS_CONFIG_RECORD, if (metaData.getBoolean(metaKey)) "1" else "0")
        } else if (lowKey == FuncConstant.MN_RECOGNIZE_MODE) {
            val mode = Integer.toString(metaData.getInt(metaKey))
            statusMap.put(FuncConstant.STATUS_RECOGNIZE_MODE, mode)
        } else if (lowKey == FuncConstant.MN_FORBID_TOUCH) {
            statusMap.put(FuncConstant.STATUS_FORBID_TOUCH, if (metaData.getBoolean(metaKey)) "1" else "0")
        } else if (lowKey == FuncConstant.MN_FORBID_PIR) {
            statusMap.put(FuncConstant.STATUS_FORBID_PIR, if (metaData.getBoolean(metaKey)) "1" else "0")
        } else if (lowKey == FuncConstant.MN_FORBID_WAKE_RESPONSE) {
            statusMap.put(FuncConstant.STATUS_FORBID_WAKE_RESPONSE, if (metaData.getBoolean(metaKey)) "1" else "0")
        } else if (lowKey == FuncConstant.MN_SPEECH_MODE) {
            val mode = Integer.toString(metaData.getInt(metaKey))
            statusMap.put(FuncConstant.STATUS_SPEECH_MODE, mode)
        } else if (lowKey == FuncConstant.MN_SELF_CHECK) {
            statusMap.put(FuncConstant.STATUS_SELF_CHECK, if (metaData.getBoolean(metaKey)) "1" else "0")
        } else if (lowKey == FuncConstant.MN_MISTAKENLY_IDENTIFIED) {
            statusMap.put(FuncConstant.STATUS_MISTAKENLY_IDENTIFIED, if (metaData.getBoolean(metaKey)) "1" else "0")
        }
    }

    /**
     * 自定义传递方法
     */
    fun anycSendCommand(socketBundle: SocketBundle) {
        socketBundle.orinalFunctionId = currentFunction
        clientSocketUtil.sendDataToMainService(socketBundle)
    }

    /**
     * 自定义传递方法，返回数据自行解析
     */
    @Synchronized fun sendCommand(socketBundle: SocketBundle): String? {
        var result: String? = null
        val lathc = CountDownLatch(1)
        socketBundle.orinalFunctionId = currentFunction
        clientSocketUtil.addSubscriber("transpond", object : Subscriber {
            override fun onResult(sb: SocketBundle): Map<String, Any>? {
                if (sb.dataType == SocketConstant.TYPE_SERVER_RETURN && sb.msgId == socketBundle.msgId) {
                    result = sb.data
                    clientSocketUtil.removeSubscriber("transpond")
                    lathc.countDown()
                }
                return null
            }

            override fun onSocketConnected() {

            }

            override fun onSocketDisconnected() {

            }
        })
        clientSocketUtil.sendDataToMainService(socketBundle)
        try {
            lathc.await(2, TimeUnit.SECONDS)
        } catch (e: TimeoutException) {
            Log.e(TAG, "通讯错误", e)
        }

        return result
    }

    /**
     * 获取功能管理类实例，已存在则从集合获取，否则创建
     * @param managerName HANDMOTION_MANAGER手部，HEADMOTION_MANAGER头部等
     */
    protected fun getUnitManager(managerName: String): BaseManager? {
        var baseManager: BaseManager? = managerMap[managerName]
        if (baseManager == null) {
            if (managerName == FuncConstant.HANDMOTION_MANAGER) {
                baseManager = HandMotionManager(this)
            } else if (managerName == FuncConstant.HEADMOTION_MANAGER) {
                baseManager = HeadMotionManager(this)
            } else if (managerName == FuncConstant.WHEELMOTION_MANAGER) {
                baseManager = WheelMotionManager(this)
            } else if (managerName == FuncConstant.SPEECH_MANAGER) {
                baseManager = SpeechManager(this)
            } else if (managerName == FuncConstant.HARDWARE_MANAGER) {
                baseManager = HardWareManager(this)
            } else if (managerName == FuncConstant.MODULARMOTION_MANAGER) {
                baseManager = ModularMotionManager(this)
            } else if (managerName == FuncConstant.SYSTEM_MANAGER) {
                baseManager = SystemManager(this)
            } else if (managerName == FuncConstant.HDCAMERA_MANAGER) {
                baseManager = HDCameraManager(this)
            } else if (managerName == FuncConstant.PROJECTOR_MANAGER) {
                baseManager = ProjectorManager(this)
            } else if (managerName == FuncConstant.ZIGBEE_MANAGER) {
                baseManager = ZigbeeManager(this)
            }
        }
        if (baseManager != null) {
            managerMap.put(managerName, baseManager)
        }
        return baseManager
    }

    /**
     * 主服务连接回调
     */
    protected abstract fun onMainServiceConnected()

    /**
     * MainService传递命令到APP
     * @param order  指令对象
     * @param userInfo 用户信息
     */
    internal fun receiveCmd(order: Order, userInfo: UserInfo?): OperationResult? {
        var operationResult: OperationResult? = null
        val cmd = order.cmd
        val subCmd = order.subCmd
        val content = order.content
        try {
            if (cmd == FuncConstant.RECOGNIZE_RESULT_TO_APP) {//语音识别结果
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null && !TextUtils.isEmpty(mainserviceVersion)) {
                    val grammar = GsonUtil.jsonToObj(content!!, Grammar::class.java) as Grammar
                    val method = SpeechManager::class.java.getDeclaredMethod("onRecognizeResult", Grammar::class.java)
                    method.isAccessible = true
                    val result = method.invoke(speechManager, grammar) as Boolean
                    operationResult = OperationResult(ErrorCode.SUCCESS, context.getString(ResUtils.getStringId(context, "success_cmd_operation")), result.toString())
                }
            } else if (cmd == FuncConstant.RECOGNIZE_TEXT_TO_APP) {//语音识别全文返回
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val recognizeText = GsonUtil.jsonToObj(content!!, RecognizeTextBean::class.java) as RecognizeTextBean
                    val method = SpeechManager::class.java.getDeclaredMethod("onRecognizeText", RecognizeTextBean::class.java)
                    method.isAccessible = true
                    method.invoke(speechManager, recognizeText)
                }
            } else if (cmd == FuncConstant.WAKE_STATUS_TO_APP) {//唤醒状态返回
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val method = SpeechManager::class.java.getDeclaredMethod("onWakeStatus", String::class.java)
                    method.isAccessible = true
                    method.invoke(speechManager, content)
                }
            } else if (cmd == FuncConstant.TOUCH_CHECK_TO_APP) {//触摸检测
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val queryTouchSwitch = GsonUtil.jsonToObj(content!!, QueryTouchSwitch::class.java) as QueryTouchSwitch
                    val method = HardWareManager::class.java.getDeclaredMethod("onTouch", QueryTouchSwitch::class.java)
                    method.isAccessible = true
                    method.invoke(hardWareManager, queryTouchSwitch)
                }
            } else if (cmd == FuncConstant.PIR_CHECK_TO_APP) {//PIR检测
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val queryPIRCommand = GsonUtil.jsonToObj(content!!, QueryPIRCommand::class.java) as QueryPIRCommand
                    val method = HardWareManager::class.java.getDeclaredMethod("onPIRCheckResult", QueryPIRCommand::class.java)
                    method.isAccessible = true
                    method.invoke(hardWareManager, queryPIRCommand)
                }
            } else if (cmd == FuncConstant.VOICE_LOCATE_TO_APP) {//声源定位
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val method = HardWareManager::class.java.getDeclaredMethod("onVoiceLocate", Integer.TYPE)
                    method.isAccessible = true
                    method.invoke(hardWareManager, subCmd)
                }
            } else if (cmd == FuncConstant.RECOGNIZE_VOLUME_TO_APP) {//实时音量反馈
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val method = SpeechManager::class.java.getDeclaredMethod("onRecognizeVolume", Integer.TYPE)
                    method.isAccessible = true
                    method.invoke(speechManager, subCmd)
                }
            } else if (cmd == FuncConstant.START_RECOGNIZE_TO_APP) {//识别开始回调
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val method = SpeechManager::class.java.getDeclaredMethod("onRecognizeStart")
                    method.isAccessible = true
                    method.invoke(speechManager)
                }
            } else if (cmd == FuncConstant.STOP_RECOGNIZE_TO_APP) {//识别结束回调
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val method = SpeechManager::class.java.getDeclaredMethod("onRecognizeStop")
                    method.isAccessible = true
                    method.invoke(speechManager)
                }
            } else if (cmd == FuncConstant.ERROR_RECOGNIZE_TO_APP) {//识别错误反馈
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val method = SpeechManager::class.java.getDeclaredMethod("onRecognizeError", Integer.TYPE, Integer.TYPE)
                    method.isAccessible = true
                    method.invoke(speechManager, subCmd, Integer.parseInt(content!!))
                }
            } else if (cmd == FuncConstant.IR_DISTANCE_TO_APP) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val method = HardWareManager::class.java!!.getDeclaredMethod("onIRDistanceResult", QueryObstacleCommand::class.java)
                    method.isAccessible = true
                    method.invoke(hardWareManager, GsonUtil.jsonToObj(content!!, QueryObstacleCommand::class.java))
                }
            } else if (cmd == FuncConstant.SPEAK_STATUS_TO_APP) {
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val method = SpeechManager::class.java.getDeclaredMethod("onSpeakStatus", SpeakStatus::class.java)
                    method.isAccessible = true
                    method.invoke(speechManager, GsonUtil.jsonToObj(content!!, SpeakStatus::class.java))
                }
            } else if (cmd == FuncConstant.ALARM_EVENT_TO_APP) {
                val systemManager = managerMap[FuncConstant.SYSTEM_MANAGER] as SystemManager?
                if (systemManager != null) {
                    val method = SystemManager::class.java.getDeclaredMethod("onAlarm", Integer.TYPE)
                    method.isAccessible = true
                    method.invoke(systemManager, subCmd)
                }
            } else if (cmd == FuncConstant.GYROSCOPE_DATA_TO_APP) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val method = HardWareManager::class.java.getDeclaredMethod("onGyroscopeData", GyroscopeCommand::class.java)
                    method.isAccessible = true
                    method.invoke(hardWareManager, GsonUtil.jsonToObj(content!!, GyroscopeCommand::class.java))
                }
            } else if (cmd == FuncConstant.PROJECTOR_EXPERT_FAIL_TO_APP) {
                val projectorManager = managerMap[FuncConstant.PROJECTOR_MANAGER] as ProjectorManager?
                if (projectorManager != null) {
                    val method = ProjectorManager::class.java.getDeclaredMethod("onExpertModeError", String::class.java)
                    method.isAccessible = true
                    method.invoke(projectorManager, content)
                }
            } else if (cmd == FuncConstant.QUERY_OBSTACLE_TO_APP) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val method = HardWareManager::class.java.getDeclaredMethod("onObstacleStatus", QueryHideObstacleStatus::class.java)
                    method.isAccessible = true
                    val obstacleStatus = GsonUtil.jsonToObj(content!!, QueryHideObstacleStatus::class.java) as QueryHideObstacleStatus
                    method.invoke(hardWareManager, obstacleStatus)
                }
            } else if (cmd == FuncConstant.GANYAZI_STATUS_TO_APP) {
                val modularMotionManager = managerMap[FuncConstant.MODULARMOTION_MANAGER] as ModularMotionManager?
                if (modularMotionManager != null) {
                    val method = ModularMotionManager::class.java.getDeclaredMethod("onDuckRunStatusReturn", QueryHideCatStatus::class.java)
                    method.isAccessible = true
                    method.invoke(modularMotionManager, GsonUtil.jsonToObj(content!!, QueryHideCatStatus::class.java))
                }
            } else if (cmd == FuncConstant.ZIGBEE_RETURN_WHITE_LIST) {
                val zigbeeManager = managerMap[FuncConstant.ZIGBEE_MANAGER] as ZigbeeManager?
                if (zigbeeManager != null) {
                    val method = ZigbeeManager::class.java.getDeclaredMethod("onGetWhiteList", String::class.java)
                    method.isAccessible = true
                    method.invoke(zigbeeManager, content)
                }
            } else if (cmd == FuncConstant.ZIGBEE_RETURN_RESULT) {
                val zigbeeManager = managerMap[FuncConstant.ZIGBEE_MANAGER] as ZigbeeManager?
                if (zigbeeManager != null) {
                    val method = ZigbeeManager::class.java.getDeclaredMethod("onNotifyInfo", String::class.java)
                    method.isAccessible = true
                    method.invoke(zigbeeManager, content)
                }
            } else if (cmd == FuncConstant.ZIGBEE_STATUS_CHANGE) {
                val zigbeeManager = managerMap[FuncConstant.ZIGBEE_MANAGER] as ZigbeeManager?
                if (zigbeeManager != null) {
                    val method = ZigbeeManager::class.java.getDeclaredMethod("onNotifyStatusChange", String::class.java)
                    method.isAccessible = true
                    method.invoke(zigbeeManager, content)
                }
            } else if (cmd == FuncConstant.SELF_CHECK_TO_APP) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val method = HardWareManager::class.java.getDeclaredMethod("onSelfCheckResult", Integer.TYPE, String::class.java)
                    method.isAccessible = true
                    method.invoke(hardWareManager, subCmd, content)
                }
            }
        } catch (e: NoSuchMethodException) {
            Log.e(TAG, e.message)
        } catch (e: InvocationTargetException) {
            Log.e(TAG, "程序发生错误", e)
        } catch (e: IllegalAccessException) {
            Log.e(TAG, e.message)
        }

        return operationResult
    }

    /****************************
     * 人脸识别绑定服务器
     */
    private val hfisonConn = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            iFaceInfoBinder = IFaceInfoBinder.Stub.asInterface(service)
            try {
                iFaceInfoBinder?.register(iFaceInfoNotification)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }

        override fun onServiceDisconnected(name: ComponentName) {
            breakHfisonService()
        }
    }

    /**
     * 人脸识别数据回调
     */
    private val iFaceInfoNotification = object : IFaceInfoNotification.Stub() {
        @Throws(RemoteException::class)
        override fun nobody() {
        }

        @Throws(RemoteException::class)
        override fun faceDelect(num: Int) {

        }

        @Throws(RemoteException::class)
        override fun faceInfo(json: String?) {
            val mediaManager = managerMap[FuncConstant.MEDIA_MANAGER] as MediaManager?
            if (mediaManager != null) {
                try {
                    val method = MediaManager::class.java.getDeclaredMethod("onFaceRecognize", String::class.java)
                    method.isAccessible = true
                    method.invoke(mediaManager, json)
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * 切换到主线程进行回调
     */
    val mainThreadHandler = object: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            if (what == FuncConstant.HW_SOCKET_CONNECTED) {
                asynSetCurrentStatus(StatusInfo(currentFunction, clientName, FuncConstant.STATUS_IN, "0", "service"))
                statusMap.clear()
                setDefaultMetaData()
                loadApplicationMetaData(1)
                loadServiceMetaData(1)
                statusMap.put(FuncConstant.STATUS_SDK_VERSION, "2.0.1")
                sendAppStatus("status_in")
                val operationResult = sendCommandToMainService(Order(currentFunction, FuncConstant.GET_MAINSERVICE_VERSION, 0, ""), null)
                operationResult?.let {
                    mainserviceVersion = it.result
                }
                onMainServiceConnected()
            } else if (what == FuncConstant.HW_SOCKET_MSG_HANDLE) {
                val socketBundle = msg.obj as SocketBundle
                val data = socketBundle.data
                val receiverMap = GsonUtil.jsonToObj(data!!, HashMap::class.java) as Map<String, Any>
                val order = GsonUtil.jsonToObj(receiverMap[SocketConstant.MAP_ORDER] as String, Order::class.java) as Order
                val userInfoStr = receiverMap[SocketConstant.MAP_USERINFO] as String?
                var useInfo: UserInfo? = null
                if (!TextUtils.isEmpty(userInfoStr)) {
                    useInfo = GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as UserInfo
                }
                val operationResult = receiveCmd(order, useInfo)
                if (operationResult != null) {
                    val returnBundle = SocketBundle(SocketConstant.TYPE_CLIENT_RETURN)
                    returnBundle.targetFunctionId = socketBundle.orinalFunctionId
                    returnBundle.data =  GsonUtil.objToJson(operationResult)
                    returnBundle.msgId = socketBundle.msgId
                    try {
                        anycSendCommand(returnBundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } else if (what == FuncConstant.HW_SOCKET_RECONNECT) {//断开后重连
                if (!isMainBind) {
                    isMainBind = true
                    clientSocketUtil = ClientSocketUtil(context)
                    clientSocketUtil.addSubscriber("receive", subscriber)
                }
            } else if (what == FuncConstant.HW_SOCKET_HEART_BEAT) {//心跳
                asynSetCurrentStatus(StatusInfo(currentFunction, clientName, FuncConstant.STATUS_HEART_BEAT, "0", "service"))
                sendEmptyMessageDelayed(FuncConstant.HW_SOCKET_HEART_BEAT, 10000)
            }
        }
    }

    /**
     * 异步回调，这个方法为非主线程操作，切换需要利用handler
     */
    val subscriber = object : Subscriber {
        override fun onResult(socketBundle: SocketBundle): Map<String, Any>? {
            if (socketBundle.dataType == SocketConstant.TYPE_SERVER_SEND) {
                val msg = mainThreadHandler.obtainMessage()
                msg.what = FuncConstant.HW_SOCKET_MSG_HANDLE
                msg.obj = socketBundle
                mainThreadHandler.sendMessage(msg)
            }
            return null
        }

        override fun onSocketConnected() {
            mainThreadHandler.sendEmptyMessage(FuncConstant.HW_SOCKET_CONNECTED)
            mainThreadHandler.sendEmptyMessage(FuncConstant.HW_SOCKET_HEART_BEAT)
        }

        override fun onSocketDisconnected() {
            clientSocketUtil.close()
            isMainBind = false
            mainThreadHandler.sendEmptyMessage(FuncConstant.HW_SOCKET_RECONNECT)
        }
    }
}
