/*
 * Acts as an abstract Service that links the app to a main service over a socket and to a
 * face-data service over an AIDL binding. Socket callbacks are posted to a main-thread Handler. On
 * connect it reports a status map built from defaults and manifest meta-data. On each server
 * message it decodes an Order and routes it through receiveCmd, which reaches only managers
 * already created by getUnitManager and calls their handlers by reflection. Synchronous sends
 * block on a CountDownLatch until a reply with the same msgId arrives or a timeout passes.
 * register must run before the socket connects.
 */
package com.veldevel.opensdk.base

import android.annotation.SuppressLint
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
import com.veldevel.opensdk.BuildConfig
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.beans.StatusInfo
import com.veldevel.opensdk.beans.UserInfo
import com.veldevel.opensdk.function.beans.hardware.HandStopReturn
import com.veldevel.opensdk.function.beans.speech.Grammar
import com.veldevel.opensdk.function.beans.speech.RecognizeTextBean
import com.veldevel.opensdk.function.beans.speech.SpeakStatus
import com.veldevel.opensdk.function.unit.BaseManager
import com.veldevel.opensdk.function.unit.DesktopMotionManager
import com.veldevel.opensdk.function.unit.FaceTrackManager
import com.veldevel.opensdk.function.unit.FingerMotionManager
import com.veldevel.opensdk.function.unit.HDCameraManager
import com.veldevel.opensdk.function.unit.HandMotionManager
import com.veldevel.opensdk.function.unit.HardWareManager
import com.veldevel.opensdk.function.unit.HeadMotionManager
import com.veldevel.opensdk.function.unit.ModularMotionManager
import com.veldevel.opensdk.function.unit.ProjectorManager
import com.veldevel.opensdk.function.unit.SpeechManager
import com.veldevel.opensdk.function.unit.SystemManager
import com.veldevel.opensdk.function.unit.WaistMotionManager
import com.veldevel.opensdk.function.unit.WheelMotionManager
import com.veldevel.opensdk.function.unit.WingMotionManager
import com.veldevel.opensdk.function.unit.ZigbeeManager
import com.veldevel.opensdk.mcu.beans.GyroscopeCommand
import com.veldevel.opensdk.mcu.beans.QueryGyroscopeStatus
import com.veldevel.opensdk.mcu.beans.QueryHideCatStatus
import com.veldevel.opensdk.mcu.beans.QueryHideObstacleStatus
import com.veldevel.opensdk.mcu.beans.QueryIRReceiveStatus
import com.veldevel.opensdk.mcu.beans.QueryIRSender
import com.veldevel.opensdk.mcu.beans.QueryMotorStatus
import com.veldevel.opensdk.mcu.beans.QueryObstacleCommand
import com.veldevel.opensdk.mcu.beans.QueryPIRCommand
import com.veldevel.opensdk.mcu.beans.QueryPhotoelectricSwitch
import com.veldevel.opensdk.mcu.beans.QueryTouchSwitch
import com.veldevel.opensdk.mcu.beans.QueryUARTConnection
import com.veldevel.opensdk.mcu.beans.QueryWhiteBrightness
import com.veldevel.opensdk.utils.GsonUtil
import com.veldevel.opensdk.utils.ResUtils
import com.veldevel.opensdk.utils.socket.ClientSocketUtil
import com.veldevel.opensdk.utils.socket.SocketConstant
import com.veldevel.opensdk.utils.socket.Subscriber
import com.sylarel.main.bean.SocketBundle

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 机器人应用基类，如果要做机器人应用请实现此方法
 *
 */
abstract class BindBaseService : Service(), BindBaseInterface {
    private val TAG = "VeldevelOpenSDK"

    /**
     * Function id stamped as orinalFunctionId on outgoing bundles and as functionId on every Order
     * sent through sendCommandToMainService. It is set to the package name in onCreate before any
     * connection is attempted.
     */
    protected var currentFunction = ""

    /**
     * True only between the socket's onSocketConnected and onSocketDisconnected (or onDestroy). It
     * gates sendCommandToMainService, each entry of sendAppStatus, and whether the reconnect tick
     * rebuilds the socket.
     */
    private var isMainBind = false
    /**
     * Holds the return value of bindService. A failed bind is therefore retried on the next
     * connService call, and breakHfisonService only unregisters the callback after a successful
     * one.
     */
    private var isFaceBind = false

    /**
     * Set only by register. sendCommandToMainService and loadServiceMetaData dereference it with
     * !!, so register has to run before the socket connects.
     */
    private var clientClass: Class<*>? = null
    /**
     * Class name copied into every status report; stays null until register is called.
     */
    private var clientName: String? = null
    // 所有的功能
    protected val managerMap = ConcurrentHashMap<String, BaseManager>()
    /**
     * Face service interface obtained in hfisonConn.onServiceConnected. It is used to register the
     * callback and to fetch face images.
     */
    private var iFaceInfoBinder: IFaceInfoBinder? = null
    /**
     * Created once in connService before bindService runs, so the same callback object is both
     * registered and later unregistered.
     */
    private var iFaceInfoNotification: IFaceDataCallback? = null
    // 所有的状态
    private val statusMap = ConcurrentHashMap<String, String>()

    /**
     * Receives the result field of the reply to GET_MAINSERVICE_VERSION, which is requested on
     * every socket connect; empty until the first connect.
     */
    private var mainserviceVersion = ""

    /**
     * Self reference set in onCreate. IFaceDataCallback checks it before forwarding face data, so
     * a callback arriving while it is unset is dropped.
     */
    private var weakReference: WeakReference<Service>? = null
    /**
     * Socket client to the main service. It is replaced on each connService call or reconnect tick
     * while disconnected, and set to null in onDestroy.
     */
    internal var clientSocketUtil: ClientSocketUtil? = null

    // 广播接收器
    private val alarmReceiver = object : BroadcastReceiver() {
        // Turns a BR_ALARM_SAFETY broadcast into an ALARM_EVENT_TO_APP order and feeds it to
        // receiveCmd on the main thread, as if it came from the socket. The alarmType extra
        // defaults to 1 when absent, and the result is discarded.
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getIntExtra("alarmType", 1)
            receiveCmd(Order(FuncConstant.FC_IDARLING, FuncConstant.ALARM_EVENT_TO_APP, type, ""), null)
        }
    }

    /**
     * Binder callback passed to the face service's register and unregister calls. Of its three
     * callbacks, only faceInfo does any work.
     */
    class IFaceDataCallback(baseService: BindBaseService) : IFaceInfoNotification.Stub() {
        // 为了防止内存泄露
        private val serviceRef: WeakReference<BindBaseService> = WeakReference(baseService)

        override fun faceDelect(num: Int) {
        }

        /**
         * Runs on a binder thread and forwards the JSON string to HDCameraManager.onFaceRecognize
         * by reflection. If that manager was never created, invoke gets a null target and throws
         * NullPointerException, which the catch below logs.
         */
        override fun faceInfo(json: String?) {
            // 先判断BaseService是否被回收，否则下面无法调用
            if (serviceRef.get()!!.weakReference?.get() != null) {
                try {
                    val baseService = serviceRef.get()!!
                    val hdCameraManager = baseService.managerMap[FuncConstant.HDCAMERA_MANAGER] as HDCameraManager?
                    val m = HDCameraManager::class.java.getDeclaredMethod("onFaceRecognize", String::class.java)
                    m.isAccessible = true
                    m.invoke(hdCameraManager, json)
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }

            }
        }

        override fun nobody() {}
    }

    /**
     * Returns the service itself, which receiveCmd uses as the Context for string resource
     * lookups.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * 功能管理类发送指令与回调所用的对象，BindBaseActivity中为该Activity
     */
    internal open val owner: BindBaseInterface
        get() = this

    /**
     * 注册类
     *
     * @param subClass
     */
    fun register(subClass: Class<*>) {
        // Records the concrete class. Its name identifies this client in status reports and
        // outgoing bundles, and the class itself locates the component whose meta-data is loaded.
        this.clientClass = subClass
        this.clientName = subClass.name
    }

    /**
     * Returns null, so other components cannot bind to this service; it works only as a started
     * service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // Order matters here. The self reference must exist before face callbacks are accepted,
        // and currentFunction must be set before connService starts the socket whose handlers
        // stamp it on bundles.
        super.onCreate()
        weakReference = WeakReference<Service>(this)
        currentFunction = packageName
        Log.i(TAG, "Service onCreate^^^^^^^^^^^^^^$clientName")
        connService()
        registerAlarmBroadCast()
    }

    override fun onDestroy() {
        // Teardown when connected: clear state, report exit, then close the socket. statusMap is
        // cleared and then refilled only from manifest meta-data, so sendAppStatus reports just
        // the recognised keys the manifest sets (zero to eight), each flagged status_out. The SDK
        // version is reported separately with value "0".
        super.onDestroy()
        Log.i(TAG, "Service destroy^^^^^^^^^^^^^^$clientName")
        if (isMainBind) {
            statusMap.clear()
            // Dropping the managers means receiveCmd stops delivering to them, and a later
            // getUnitManager call builds new ones.
            if (!managerMap.isEmpty()) {
                managerMap.clear()
            }

            loadApplicationMetaData(0)
            loadServiceMetaData(0)
            sendAppStatus("status_out")

            setCurrentStatus(StatusInfo(currentFunction, clientName, FuncConstant.STATUS_SDK_VERSION, "0",
                    "status_out"))
            // Cancels pending reconnect and heartbeat messages so they cannot reopen the socket or
            // send heartbeats after teardown. The exit status is queued asynchronously before the
            // socket is closed.
            mainThreadHandler.removeCallbacksAndMessages(null)
            asynSetCurrentStatus(StatusInfo(currentFunction, clientName, FuncConstant.STATUS_OUT, "0",
                    "service"))
            isMainBind = false
            clientSocketUtil!!.close()
        }
        // Runs whether or not the main link was up, so a socket that never connected is also
        // released and its long-lived subscriber removed.
        if (null != clientSocketUtil) {
            clientSocketUtil!!.removeSubscriber("receive")
            clientSocketUtil!!.close()
            clientSocketUtil = null
        }
        // Repeated outside the branch because the branch only runs when connected; without it, a
        // pending reconnect tick would build a new socket after destruction.
        mainThreadHandler.removeCallbacksAndMessages(null)

        // Unbinds the face service and unregisters the receiver added in onCreate, mirroring
        // connService and registerAlarmBroadCast.
        breakHfisonService()
        unregisterReceiver(alarmReceiver)
    }

    private fun registerAlarmBroadCast() {
        // Registered in onCreate and unregistered in onDestroy; the filter accepts only the
        // BR_ALARM_SAFETY action.
        val intentFilter = IntentFilter(FuncConstant.BR_ALARM_SAFETY)
        registerReceiver(alarmReceiver, intentFilter)
    }

    /**
     * 链接服务
     */
    fun connService() {
        // Builds a new socket only while not connected, closing any half-open one first. It then
        // arms a single reconnect tick 8 s out, removing any pending one so repeated calls do not
        // stack ticks. Finally it binds the face service if it is not yet bound.
        if (!isMainBind) {
            if (null != clientSocketUtil) {
                clientSocketUtil!!.close()
                clientSocketUtil = null
            }
            //连接服务端
            clientSocketUtil = ClientSocketUtil(this)
            // The "receive" subscriber is the long-lived one that posts server messages to
            // mainThreadHandler; send and sendCommand add short-lived ones under other keys.
            clientSocketUtil!!.addSubscriber("receive", subscriber)
        }
        mainThreadHandler.removeMessages(FuncConstant.HW_SOCKET_RECONNECT)
        mainThreadHandler.sendEmptyMessageDelayed(FuncConstant.HW_SOCKET_RECONNECT, 8000L)
        if (iFaceInfoNotification == null) {
            iFaceInfoNotification = IFaceDataCallback(this)
        }
        if (!isFaceBind) {
            val intent = Intent(FuncConstant.SA_HFISON)
            // bindService rejects implicit intents on modern Android, so the package is fixed
            // alongside the action.
            intent.setPackage("com.hfisone")
            isFaceBind = bindService(intent, hfisonConn, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * 断开某些服务
     */
    private fun breakHfisonService() {
        // Unregisters the callback only when a binder exists and the bind succeeded, then always
        // tries to unbind. unbindService throws IllegalArgumentException for a connection that is
        // not bound, and the catch absorbs it. Also reached from onServiceDisconnected.
        if (iFaceInfoBinder != null && isFaceBind) {
            isFaceBind = false
            try {
                iFaceInfoBinder?.unregister(iFaceInfoNotification)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
        try {
            unbindService(hfisonConn)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Synchronous binder call for the face image bytes. It returns null when the face service has
     * not connected or the remote call fails.
     */
    fun getFaceImage(): ByteArray? {
        if (iFaceInfoBinder != null) {
            try {
                return iFaceInfoBinder?.faceBitmap
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
        return null
    }

    // 字段而非getter：getMainThreadHandler()会与Context的隐藏方法冲突
    @JvmField
    val mainThreadHandler = object : Handler(Looper.getMainLooper()) {
        // Handles every socket event on the main thread, one message kind per branch: connected,
        // server message, reconnect tick and heartbeat. The connected branch makes blocking socket
        // calls, so it can hold the main thread for up to 300 ms for each call that gets no reply.
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            val what = msg.what
            // Connect sequence: report STATUS_IN, rebuild statusMap, push it, fetch the main
            // service version, then call onMainServiceConnected last so the subclass runs after
            // the state is reported. Service meta-data is applied after application meta-data, so
            // the component's value wins for a key set in both. For example, application
            // forbid-touch true followed by service forbid-touch false ends as "0".
            if (what == FuncConstant.HW_SOCKET_CONNECTED) {
                asynSetCurrentStatus(StatusInfo(currentFunction, clientName,
                        FuncConstant.STATUS_IN, "0", "service"))
                // Cleared on each connect so values from a previous session do not carry over. The
                // eight defaults are written first so every key is present even when no meta-data
                // sets it.
                statusMap.clear()
                //每次连接主服务都要重置状态
                setDefaultMetaData()
                //加载application标签中的meta-data
                loadApplicationMetaData(1)
                //加载service标签中的meta-data
                loadServiceMetaData(1)
                // Stored with the rest so sendAppStatus reports it. The map now holds the eight
                // default keys plus the SDK version, and setMetaState never adds other keys.
                statusMap[FuncConstant.STATUS_SDK_VERSION] = BuildConfig.SDK_VERSION

                sendAppStatus("status_in")

                // 获取主服务版本号
                val operationResult = sendCommandToMainService(
                        Order(currentFunction, FuncConstant.GET_MAINSERVICE_VERSION, 0, ""), null)
                if (operationResult != null) {
                    mainserviceVersion = operationResult.result
                }
                onMainServiceConnected()
            } else if (what == FuncConstant.HW_SOCKET_MSG_HANDLE) {
                // Server message: the bundle's data is a JSON map whose MAP_ORDER entry is itself
                // a JSON Order and whose optional MAP_USERINFO entry is a JSON UserInfo, so each
                // entry is decoded in a second pass.
                val socketBundle = msg.obj as SocketBundle
                val data = socketBundle.data
                val receiverMap = GsonUtil.jsonToObj(data!!, HashMap::class.java) as Map<*, *>
                val order = GsonUtil.jsonToObj(receiverMap[SocketConstant.MAP_ORDER] as String,
                        Order::class.java) as Order
                var userInfo: UserInfo? = null
                val userInfoStr = receiverMap[SocketConstant.MAP_USERINFO] as String?
                if (!TextUtils.isEmpty(userInfoStr)) {
                    userInfo = GsonUtil.jsonToObj(userInfoStr!!, UserInfo::class.java) as UserInfo
                }
                val operationResult = receiveCmd(order, userInfo)
                // Only the RECOGNIZE_RESULT_TO_APP branch of receiveCmd yields a result, so only
                // that command gets a reply. The reply carries the incoming msgId back and targets
                // the sender's orinalFunctionId.
                if (operationResult != null) {
                    val returnBundle = SocketBundle(SocketConstant.TYPE_CLIENT_RETURN)
                    returnBundle.targetFunctionId = socketBundle.orinalFunctionId
                    returnBundle.data = GsonUtil.objToJson(operationResult)
                    returnBundle.msgId = socketBundle.msgId
                    try {
                        // anycSendCommand also stamps currentFunction as the origin. A send
                        // failure is only logged, and the server then gets no reply.
                        anycSendCommand(returnBundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } else if (what == FuncConstant.HW_SOCKET_RECONNECT) {
                // Reconnect tick: while disconnected, it rebuilds the socket from scratch; while
                // connected, it only reschedules. The tick re-arms itself every 10 s for the
                // service's whole life and stops only when onDestroy clears the handler.
                if (!isMainBind) {
                    if (null != clientSocketUtil) {
                        clientSocketUtil!!.close()
                        clientSocketUtil = null
                    }

                    clientSocketUtil = ClientSocketUtil(this@BindBaseService)
                    clientSocketUtil!!.addSubscriber("receive", subscriber)
                }
                this.sendEmptyMessageDelayed(FuncConstant.HW_SOCKET_RECONNECT, 10000L)
            } else if (what == FuncConstant.HW_SOCKET_HEART_BEAT) {
                // Heartbeat: started by onSocketConnected and re-posted every 10 s as a
                // fire-and-forget STATUS_HEART_BEAT report.
                asynSetCurrentStatus(StatusInfo(currentFunction, clientName,
                        FuncConstant.STATUS_HEART_BEAT, "0", "service"))
                sendEmptyMessageDelayed(FuncConstant.HW_SOCKET_HEART_BEAT, 10000L)
            }
        }
    }
    /**
     * Long-lived socket listener. Only TYPE_SERVER_SEND bundles are handed to the main thread;
     * replies are left to the temporary subscribers in send and sendCommand. The returned map is
     * always null.
     */
    val subscriber: Subscriber = object : Subscriber {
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
            // The flag is set before the messages are posted, so the connected branch's
            // sendAppStatus and sendCommandToMainService already see the link as up.
            this@BindBaseService.isMainBind = true
            mainThreadHandler.sendEmptyMessage(FuncConstant.HW_SOCKET_CONNECTED)
            mainThreadHandler.sendEmptyMessage(FuncConstant.HW_SOCKET_HEART_BEAT)
        }

        override fun onSocketDisconnected() {
            // Closes the socket and marks the link down; the next reconnect tick then builds a new
            // socket.
            clientSocketUtil!!.close()
            this@BindBaseService.isMainBind = false
        }
    }
    private val hfisonConn = object : ServiceConnection {
        // Called when the connection with the service is established
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Wraps the raw binder and registers the callback created in connService. A
            // registration failure is only logged, which leaves face events undelivered while the
            // binder stays stored.
            iFaceInfoBinder = IFaceInfoBinder.Stub.asInterface(service)
            try {
                iFaceInfoBinder?.register(iFaceInfoNotification)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        // Called when the connection with the service disconnects unexpectedly
        override fun onServiceDisconnected(className: ComponentName) {
            // Unregisters and unbinds, which resets isFaceBind so a later connService call binds
            // again.
            breakHfisonService()
        }
    }

    /**
     * 数据上报
     */
    private fun sendAppStatus(flag: String) {
        // Sends one blocking status per statusMap entry, each waiting up to 300 ms. On connect
        // that is the eight defaults plus the SDK version, so nine unanswered entries take about
        // 2.7 s. isMainBind is checked per entry, so a disconnect mid-loop skips the remaining
        // entries.
        for ((key, value) in statusMap) {
            if (this.isMainBind) {
                setCurrentStatus(StatusInfo(currentFunction, clientName, key, value, flag))
            }
        }
    }

    private fun setCurrentStatus(statusInfo: StatusInfo): OperationResult? {
        // Synchronous status report addressed to the main service. It returns the reply, the
        // timeout result from send, or null when send throws, for example when there is no socket.
        // Callers in this class ignore the return value.
        var operationResult: OperationResult? = null
        val socketBundle = SocketBundle(SocketConstant.TYPE_SET_STATUS)
        socketBundle.orinalFunctionId = currentFunction
        socketBundle.orignalClientName = clientName
        socketBundle.targetFunctionId = FuncConstant.FC_MAINSERVICE
        socketBundle.data = GsonUtil.objToJson(statusInfo)

        try {
            operationResult = this.send(socketBundle)
        } catch (e: Exception) {
            Log.e(TAG, "抛出了异常", e)
        }

        return operationResult
    }

    fun asynSetCurrentStatus(statusInfo: StatusInfo) {
        // Builds the same bundle as setCurrentStatus but sends it without waiting; used for the
        // connect, heartbeat and exit reports.
        val socketBundle = SocketBundle(SocketConstant.TYPE_SET_STATUS)
        socketBundle.orinalFunctionId = currentFunction
        socketBundle.orignalClientName = clientName
        socketBundle.targetFunctionId = FuncConstant.FC_MAINSERVICE
        socketBundle.data = GsonUtil.objToJson(statusInfo)

        try {
            this.asynSend(socketBundle)
        } catch (e: Exception) {
            Log.e(TAG, "抛出了异常", e)
        }

    }

    /**
     * 发送数据
     *
     * @param socketBundle
     * @return
     */
    @Synchronized
    private fun send(socketBundle: SocketBundle): OperationResult? {
        // @Synchronized locks the service instance, the same monitor sendCommand uses, so only one
        // call runs at a time; a second call would otherwise replace the subscriber under the
        // fixed key "send". The subscriber is added before sending so a fast reply is not missed.
        // It accepts only a TYPE_SERVER_RETURN whose msgId equals the request's, then removes
        // itself and releases the latch, which also makes operationResult visible here.
        var operationResult: OperationResult? = null
        val latch = CountDownLatch(1)
        clientSocketUtil!!.addSubscriber("send", object : Subscriber {
            override fun onResult(sb: SocketBundle): Map<String, Any>? {
                if (sb.dataType == SocketConstant.TYPE_SERVER_RETURN && sb.msgId == socketBundle.msgId) {
                    val data = sb.data
                    operationResult = GsonUtil.jsonToObj(data!!, OperationResult::class.java) as OperationResult
                    clientSocketUtil!!.removeSubscriber("send")
                    latch.countDown()
                }
                return null
            }

            override fun onSocketConnected() {}

            override fun onSocketDisconnected() {

            }
        })
        clientSocketUtil!!.sendDataToMainService(socketBundle)
        // 阻塞当前线程，超时未收到回复时返回CONNECTION_TIMEOUT
        if (!latch.await(300L, TimeUnit.MILLISECONDS)) {
            Log.e(TAG, "通讯错误")
            // Removing the subscriber on timeout keeps a stale listener from staying registered
            // under "send".
            clientSocketUtil!!.removeSubscriber("send")
            operationResult = OperationResult(ErrorCode.CONNECTION_TIMEOUT,
                    getString(ResUtils.getStringId(this, "connection_timeout")))
        }

        return operationResult
    }

    /**
     * 异步发送指令
     */
    private fun asynSend(socketBundle: SocketBundle) {
        // No reply is awaited. The call throws when the socket client is null, and
        // asynSetCurrentStatus catches that.
        clientSocketUtil!!.sendDataToMainService(socketBundle)
    }

    /**
     * 发送指令到主服务
     */
    override fun sendCommandToMainService(order: Order, userInfo: UserInfo?): OperationResult? {
        // Returns FAIL_NOT_CONNECT_MAINSERVICE without sending while the link is down. It returns
        // the same code for any exception while building or sending, including register never
        // having been called. Otherwise it returns whatever send yields: the decoded reply, or
        // CONNECTION_TIMEOUT after 300 ms.
        var operationResult: OperationResult? = null

        if (this.isMainBind) {
            try {
                val sendInfoMap = HashMap<String, String>()
                // Overwrites the caller's order.functionId, so every order leaves stamped with
                // this app's id regardless of what the caller set.
                order.functionId = currentFunction
                // The order and optional user info travel as JSON strings inside a JSON map. This
                // is the same layout the message branch of mainThreadHandler decodes for incoming
                // orders.
                sendInfoMap[SocketConstant.MAP_ORDER] = GsonUtil.objToJson(order)
                if (null != userInfo) {
                    sendInfoMap[SocketConstant.MAP_USERINFO] = GsonUtil.objToJson(userInfo)
                }
                //数据发送
                val socketBundle = SocketBundle(SocketConstant.TYPE_CLINET_SEND)
                socketBundle.orinalFunctionId = currentFunction
                socketBundle.orignalClientName = clientClass!!.name
                socketBundle.targetFunctionId = FuncConstant.FC_MAINSERVICE
                socketBundle.data = GsonUtil.objToJson(sendInfoMap)

                operationResult = this.send(socketBundle)
                if (operationResult != null) {
                    Log.i(TAG, GsonUtil.objToJson(operationResult))
                }
            } catch (e: Exception) {
                operationResult = OperationResult(ErrorCode.FAIL_NOT_CONNECT_MAINSERVICE,
                        getString(ResUtils.getStringId(this, "fail_not_connect_mainservice")))
            }

        } else {
            Log.e(TAG, "not connect the mainservice")
            operationResult = OperationResult(ErrorCode.FAIL_NOT_CONNECT_MAINSERVICE,
                    getString(ResUtils.getStringId(this, "fail_not_connect_mainservice")))
        }


        return operationResult
    }

    /**
     * Writes "0" for the eight status keys that setMetaState can change, so each is reported even
     * when the manifest omits it.
     */
    private fun setDefaultMetaData() {
        statusMap[FuncConstant.STATUS_CONFIG_RECORD] = "0"
        statusMap[FuncConstant.STATUS_RECOGNIZE_MODE] = "0"
        statusMap[FuncConstant.STATUS_FORBID_TOUCH] = "0"
        statusMap[FuncConstant.STATUS_FORBID_WAKE_RESPONSE] = "0"
        statusMap[FuncConstant.STATUS_FORBID_PIR] = "0"
        statusMap[FuncConstant.STATUS_SPEECH_MODE] = "0"
        statusMap[FuncConstant.STATUS_SELF_CHECK] = "0"
        statusMap[FuncConstant.STATUS_MISTAKENLY_IDENTIFIED] = "0"
    }

    /**
     * Reads the application tag's meta-data and passes every key to setMetaState, which ignores
     * keys it does not recognise. A missing package is only logged.
     */
    private fun loadApplicationMetaData(direction: Int) {
        try {
            val appInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA)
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
     * Reads meta-data from this client's own component: an activity entry when owner is a
     * BindBaseActivity, otherwise a service entry. On connect it runs after
     * loadApplicationMetaData, so its values override.
     */
    private fun loadServiceMetaData(direction: Int) {
        try {
            val cn = ComponentName(this, clientClass!!)
            // BindBaseActivity读取activity标签中的meta-data
            val serviceInfo = if (owner is BindBaseActivity) packageManager.getActivityInfo(cn,
                    PackageManager.GET_META_DATA) else packageManager.getServiceInfo(cn,
                    PackageManager.GET_META_DATA)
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
     * 如果metaKey有效，direction表示当前状态是启动状态还是停止状态，　如果为1表示启动状态
     *
     * @param metaData
     * @param metaKey
     * @param direction
     */
    private fun setMetaState(metaData: Bundle, metaKey: String, direction: Int) {
        // Matches the lowercased key against the MN_ constants, so a manifest key matches whenever
        // its lowercase form equals a constant. Boolean entries become "1" or "0", and the two int
        // entries become their decimal string: true gives "1", and an int of 2 gives "2". Bundle
        // getters return false or 0 when the entry has another type.
        val lowKey = metaKey.toLowerCase()
        if (lowKey == FuncConstant.MN_CONFIG_RECORD) {
            statusMap[FuncConstant.STATUS_CONFIG_RECORD] = if (metaData.getBoolean(metaKey)) "1" else "0"
        } else if (lowKey == FuncConstant.MN_RECOGNIZE_MODE) {
            statusMap[FuncConstant.STATUS_RECOGNIZE_MODE] = metaData.getInt(metaKey).toString()
        } else if (lowKey == FuncConstant.MN_FORBID_TOUCH) {
            statusMap[FuncConstant.STATUS_FORBID_TOUCH] = if (metaData.getBoolean(metaKey)) "1" else "0"
        } else if (lowKey == FuncConstant.MN_FORBID_PIR) {
            statusMap[FuncConstant.STATUS_FORBID_PIR] = if (metaData.getBoolean(metaKey)) "1" else "0"
        } else if (lowKey == FuncConstant.MN_FORBID_WAKE_RESPONSE) {
            statusMap[FuncConstant.STATUS_FORBID_WAKE_RESPONSE] = if (metaData.getBoolean(metaKey)) "1" else "0"
        } else if (lowKey == FuncConstant.MN_SPEECH_MODE) {
            statusMap[FuncConstant.STATUS_SPEECH_MODE] = metaData.getInt(metaKey).toString()
        } else if (lowKey == FuncConstant.MN_SELF_CHECK) {
            statusMap[FuncConstant.STATUS_SELF_CHECK] = if (metaData.getBoolean(metaKey)) "1" else "0"
        } else if (lowKey == FuncConstant.MN_MISTAKENLY_IDENTIFIED) {
            statusMap[FuncConstant.STATUS_MISTAKENLY_IDENTIFIED] = if (metaData.getBoolean(metaKey)) "1" else "0"
        }
    }

    fun anycSendCommand(socketBundle: SocketBundle) {
        // Fire-and-forget send that stamps this app as the origin; used for replies to server
        // messages.
        socketBundle.orinalFunctionId = currentFunction
        clientSocketUtil!!.sendDataToMainService(socketBundle)
    }

    /**
     * 发送指令并等待返回的数据
     *
     * @param socketBundle
     * @return
     */
    @Synchronized
    fun sendCommand(socketBundle: SocketBundle): String? {
        // Blocking request that returns the raw reply data instead of a decoded OperationResult.
        // It waits up to 2 s and returns null on timeout. It uses its own subscriber key,
        // "transpond", and locks the same monitor as send, so the two never overlap.
        var result: String? = null
        val latch = CountDownLatch(1)
        socketBundle.orinalFunctionId = currentFunction
        clientSocketUtil!!.addSubscriber("transpond", object : Subscriber {
            override fun onResult(sb: SocketBundle): Map<String, Any>? {
                if (sb.dataType == SocketConstant.TYPE_SERVER_RETURN && sb.msgId == socketBundle.msgId) {
                    result = sb.data!!
                    clientSocketUtil!!.removeSubscriber("transpond")

                    latch.countDown()
                }
                return null
            }

            override fun onSocketConnected() {

            }

            override fun onSocketDisconnected() {

            }
        })
        clientSocketUtil!!.sendDataToMainService(socketBundle)
        //阻塞当前线程，超时未收到回复时返回null
        if (!latch.await(2L, TimeUnit.SECONDS)) {
            Log.e(TAG, "通讯错误")
            clientSocketUtil!!.removeSubscriber("transpond")
        }

        return result
    }

    protected fun getUnitManager(managerName: String): BaseManager? {
        // Returns the cached manager or builds one bound to owner; an unknown name gives null and
        // caches nothing. Creating a manager here is what lets receiveCmd deliver events to it,
        // since receiveCmd only reads managerMap. onDestroy empties this cache.
        var baseManager: BaseManager? = managerMap[managerName]
        if (baseManager == null) {
            if (managerName == FuncConstant.HANDMOTION_MANAGER) {
                baseManager = HandMotionManager(owner)
            } else if (managerName == FuncConstant.HEADMOTION_MANAGER) {
                baseManager = HeadMotionManager(owner)
            } else if (managerName == FuncConstant.WHEELMOTION_MANAGER) {
                baseManager = WheelMotionManager(owner)
            } else if (managerName == FuncConstant.SPEECH_MANAGER) {
                baseManager = SpeechManager(owner)
            } else if (managerName == FuncConstant.HARDWARE_MANAGER) {
                baseManager = HardWareManager(owner)
            } else if (managerName == FuncConstant.MODULARMOTION_MANAGER) {
                baseManager = ModularMotionManager(owner)
            } else if (managerName == FuncConstant.SYSTEM_MANAGER) {
                baseManager = SystemManager(owner)
            } else if (managerName == FuncConstant.HDCAMERA_MANAGER) {
                baseManager = HDCameraManager(owner)
            } else if (managerName == FuncConstant.PROJECTOR_MANAGER) {
                baseManager = ProjectorManager(owner)
            } else if (managerName == FuncConstant.ZIGBEE_MANAGER) {
                baseManager = ZigbeeManager(owner)
            } else if (managerName == FuncConstant.WAIST_MANAGER) {
                baseManager = WaistMotionManager(owner)
            } else if (managerName == FuncConstant.FINGER_MANAGER) {
                baseManager = FingerMotionManager(owner)
            } else if (managerName == FuncConstant.FACETRACK_MANAGER) {
                baseManager = FaceTrackManager(owner)
            } else if (managerName == FuncConstant.DESKTOPMOTION_MANAGER) {
                baseManager = DesktopMotionManager(owner)
            } else if (managerName == FuncConstant.WINGMOTION_MANAGER) {
                baseManager = WingMotionManager(owner)
            }
        }
        if (baseManager != null) {
            managerMap[managerName] = baseManager
        }

        return baseManager
    }

    /**
     * 当服务端连接上回调
     */
    protected abstract fun onMainServiceConnected()

    /**
     * 接收到命令
     */
    internal fun receiveCmd(order: Order, userInfo: UserInfo?): OperationResult? {
        // Dispatches an Order by cmd to the handler of the matching manager, but only if that
        // manager is already in managerMap; otherwise the event is dropped. Handlers are looked up
        // by name and parameter types at call time, where Int::class.java and Float::class.java
        // mean primitive int and float. Missing methods, handler exceptions and access errors are
        // logged. Other exceptions, such as NumberFormatException from parseInt, reach the caller.
        var operationResult: OperationResult? = null
        val cmd = order.cmd
        val subCmd = order.subCmd
        val content = order.content
        try {
            // This is the only branch that builds a result. The handler's Boolean becomes the
            // result string, so a true return sends "true" back in the reply.
            if (cmd == FuncConstant.RECOGNIZE_RESULT_TO_APP) {
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val grammar = GsonUtil.jsonToObj(content!!, Grammar::class.java) as Grammar
                    val m = SpeechManager::class.java.getDeclaredMethod("onRecognizeResult", Grammar::class.java)
                    m.isAccessible = true
                    val isInterrupt = m.invoke(speechManager, grammar) as Boolean
                    operationResult = OperationResult(ErrorCode.SUCCESS, getContext().getString(
                            ResUtils.getStringId(getContext(), "success_cmd_operation")), isInterrupt.toString())
                } else {
                    Log.i(TAG, "speechManager==null")
                }
            } else if (cmd == FuncConstant.RECOGNIZE_TEXT_TO_APP) {
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val m = SpeechManager::class.java.getDeclaredMethod("onRecognizeText", RecognizeTextBean::class.java)
                    m.isAccessible = true
                    m.invoke(speechManager, GsonUtil.jsonToObj(content!!, RecognizeTextBean::class.java))
                }
            } else if (cmd == FuncConstant.WAKE_STATUS_TO_APP) {
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val m = SpeechManager::class.java.getDeclaredMethod("onWakeStatus", String::class.java)
                    m.isAccessible = true
                    m.invoke(speechManager, content)
                }
            } else if (cmd == FuncConstant.TOUCH_CHECK_TO_APP) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val m = HardWareManager::class.java
                            .getDeclaredMethod("onTouch", QueryTouchSwitch::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager, GsonUtil.jsonToObj(content!!,
                            QueryTouchSwitch::class.java) as QueryTouchSwitch)
                }
            } else if (cmd == FuncConstant.PIR_CHECK_TO_APP) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val m = HardWareManager::class.java.getDeclaredMethod("onPIRCheckResult",
                            QueryPIRCommand::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager,
                            GsonUtil.jsonToObj(content!!, QueryPIRCommand::class.java) as QueryPIRCommand)
                }
            } else if (cmd == FuncConstant.VOICE_LOCATE_TO_APP) {
                // Only subCmd is forwarded; content is not read. The volume branch below follows
                // the same pattern.
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val m = HardWareManager::class.java.getDeclaredMethod("onVoiceLocate", Int::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager, subCmd)
                }
            } else if (cmd == FuncConstant.RECOGNIZE_VOLUME_TO_APP) {
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val m = SpeechManager::class.java.getDeclaredMethod("onRecognizeVolume", Int::class.java)
                    m.isAccessible = true
                    m.invoke(speechManager, subCmd)
                }
            } else if (cmd == FuncConstant.IR_DISTANCE_TO_APP) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val m = HardWareManager::class.java
                            .getDeclaredMethod("onIRDistanceResult", QueryObstacleCommand::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager, GsonUtil.jsonToObj(content!!, QueryObstacleCommand::class.java))
                }
            } else if (cmd == FuncConstant.HAND_STATUS_TO_APP) {
                // Content is decoded separately for the hardware manager and the hand-motion
                // manager, and each receives it only if it exists. A missing first manager does
                // not stop delivery to the second.
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val handStopReturn = GsonUtil.jsonToObj(content!!, HandStopReturn::class.java) as HandStopReturn
                    val m = HardWareManager::class.java.getDeclaredMethod("onHandStatus", HandStopReturn::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager, handStopReturn)
                }
                val handMotionManager = managerMap[FuncConstant.HANDMOTION_MANAGER] as HandMotionManager?
                if (handMotionManager != null) {
                    val handStopReturn = GsonUtil.jsonToObj(content!!, HandStopReturn::class.java) as HandStopReturn
                    val m = HandMotionManager::class.java.getDeclaredMethod("onHandStatus", HandStopReturn::class.java)
                    m.isAccessible = true
                    m.invoke(handMotionManager, handStopReturn)
                }
            } else if (cmd == FuncConstant.SPEAK_STATUS_TO_APP) {
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val m = SpeechManager::class.java.getDeclaredMethod("onSpeakStatus", SpeakStatus::class.java)
                    m.isAccessible = true
                    m.invoke(speechManager, GsonUtil.jsonToObj(content!!, SpeakStatus::class.java))
                }
            } else if (cmd == FuncConstant.START_RECOGNIZE_TO_APP) {
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val m = SpeechManager::class.java.getDeclaredMethod("onRecognizeStart")
                    m.isAccessible = true
                    m.invoke(speechManager)
                }
            } else if (cmd == FuncConstant.STOP_RECOGNIZE_TO_APP) {
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val m = SpeechManager::class.java.getDeclaredMethod("onRecognizeStop")
                    m.isAccessible = true
                    m.invoke(speechManager)
                }
            } else if (cmd == FuncConstant.ERROR_RECOGNIZE_TO_APP) {
                // Passes subCmd and content parsed as an int; content "3" gives a second argument
                // of 3. Non-numeric content throws NumberFormatException, which is not caught
                // here.
                val speechManager = managerMap[FuncConstant.SPEECH_MANAGER] as SpeechManager?
                if (speechManager != null) {
                    val m = SpeechManager::class.java.getDeclaredMethod("onRecognizeError", Int::class.java,
                            Int::class.java)
                    m.isAccessible = true
                    m.invoke(speechManager, subCmd, Integer.parseInt(content!!))
                }
            } else if (cmd == FuncConstant.ALARM_EVENT_TO_APP) {
                // Reached both from the socket and from alarmReceiver's broadcast; only subCmd is
                // forwarded.
                val systemManager = managerMap[FuncConstant.SYSTEM_MANAGER] as SystemManager?
                if (systemManager != null) {
                    val m = SystemManager::class.java
                            .getDeclaredMethod("onAlarm", Int::class.java)
                    m.isAccessible = true
                    m.invoke(systemManager, subCmd)
                }
            } else if (cmd == FuncConstant.GYROSCOPE_DATA_TO_APP) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val m = HardWareManager::class.java.getDeclaredMethod("onGyroscopeData",
                            GyroscopeCommand::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager,
                            GsonUtil.jsonToObj(content!!, GyroscopeCommand::class.java))
                }
            } else if (cmd == FuncConstant.GYROSCOPE_CHECK_TO_APP) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val m = HardWareManager::class.java
                            .getDeclaredMethod("onGyroscopeCheckStatus", QueryGyroscopeStatus::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager,
                            GsonUtil.jsonToObj(content!!, QueryGyroscopeStatus::class.java))
                }
            } else if (cmd == FuncConstant.PROJECTOR_EXPERT_FAIL_TO_APP) {
                val projectorManager = managerMap[FuncConstant.PROJECTOR_MANAGER] as ProjectorManager?
                if (projectorManager != null) {
                    val m = ProjectorManager::class.java
                            .getDeclaredMethod("onExpertModeError", String::class.java)
                    m.isAccessible = true
                    m.invoke(projectorManager, content)
                }
            } else if (cmd == FuncConstant.PROJECTOR_QUERY_DATA) {
                val projectorManager = managerMap[FuncConstant.PROJECTOR_MANAGER] as ProjectorManager?
                if (projectorManager != null) {
                    val m = ProjectorManager::class.java
                            .getDeclaredMethod("onStatusChange", String::class.java)
                    m.isAccessible = true
                    m.invoke(projectorManager, content)
                }
            } else if (cmd == FuncConstant.QUERY_OBSTACLE_TO_APP) {
                // Uses the mcu QueryHideObstacleStatus type. The OBSTACLE_STATUS_TO_APP branch
                // below uses the same-named class from the system beans package, written out in
                // full to keep the two apart.
                val hardwareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardwareManager != null) {
                    val m = HardWareManager::class.java
                            .getDeclaredMethod("onObstacleStatus", QueryHideObstacleStatus::class.java)
                    m.isAccessible = true
                    m.invoke(hardwareManager,
                            GsonUtil.jsonToObj(content!!, QueryHideObstacleStatus::class.java) as QueryHideObstacleStatus)
                }
            } else if (cmd == FuncConstant.GANYAZI_STATUS_TO_APP) {
                val modularMotionManager = managerMap[FuncConstant.MODULARMOTION_MANAGER]
                        as ModularMotionManager?
                if (modularMotionManager != null) {
                    val m = ModularMotionManager::class.java
                            .getDeclaredMethod("onDuckRunStatusReturn", QueryHideCatStatus::class.java)
                    m.isAccessible = true
                    m.invoke(modularMotionManager,
                            GsonUtil.jsonToObj(content!!, QueryHideCatStatus::class.java))
                }
            } else if (cmd == FuncConstant.ZIGBEE_RETURN_WHITE_LIST) {
                //zigbee获取允许白名单入网的状态返回
                val zigbeeManager = managerMap[FuncConstant.ZIGBEE_MANAGER] as ZigbeeManager?
                if (zigbeeManager != null) {
                    val m = ZigbeeManager::class.java
                            .getDeclaredMethod("onGetWhiteList", String::class.java)
                    m.isAccessible = true
                    m.invoke(zigbeeManager, content)
                }
            } else if (cmd == FuncConstant.ZIGBEE_RETURN_RESULT) {
                //zigbee返回的具体结果
                val zigbeeManager = managerMap[FuncConstant.ZIGBEE_MANAGER] as ZigbeeManager?
                if (zigbeeManager != null) {
                    val m = ZigbeeManager::class.java
                            .getDeclaredMethod("onNotifyInfo", String::class.java)
                    m.isAccessible = true
                    m.invoke(zigbeeManager, content)
                }
            } else if (cmd == FuncConstant.ZIGBEE_STATUS_CHANGE) {
                //zigbee状态发生变化
                val zigbeeManager = managerMap[FuncConstant.ZIGBEE_MANAGER] as ZigbeeManager?
                if (zigbeeManager != null) {
                    val m = ZigbeeManager::class.java
                            .getDeclaredMethod("onNotifyStatusChange", String::class.java)
                    m.isAccessible = true
                    m.invoke(zigbeeManager, content)
                }
            } else if (cmd == FuncConstant.SELF_CHECK_TO_APP) {
                // Tries onSelfCheckResult(subCmd, content) first. If that lookup or call throws
                // anything, it falls back to the no-argument onWakeSignalResult, and exceptions
                // from the fallback go to the outer catches.
                val hardwareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                try {
                    if (hardwareManager != null) {
                        val m = HardWareManager::class.java.getDeclaredMethod("onSelfCheckResult",
                                Int::class.java, String::class.java)
                        m.isAccessible = true
                        m.invoke(hardwareManager, subCmd, content)
                    }
                } catch (e: Exception) {
                    if (hardwareManager != null) {
                        val m = HardWareManager::class.java.getDeclaredMethod("onWakeSignalResult")
                        m.isAccessible = true
                        m.invoke(hardwareManager)
                    }
                }

            } else if (cmd == FuncConstant.WHITE_LIGHT_TO_APP) {
                val hardwareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardwareManager != null) {
                    val m = HardWareManager::class.java
                            .getDeclaredMethod("onWhiteLightStatus", QueryWhiteBrightness::class.java)
                    m.isAccessible = true
                    m.invoke(hardwareManager,
                            GsonUtil.jsonToObj(content!!, QueryWhiteBrightness::class.java))
                }
            } else if (cmd == FuncConstant.MOTOR_CHECK_TO_APP) {
                val hardwareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardwareManager != null) {
                    val m = HardWareManager::class.java
                            .getDeclaredMethod("onMotorStatus", QueryMotorStatus::class.java)
                    m.isAccessible = true
                    m.invoke(hardwareManager,
                            GsonUtil.jsonToObj(content!!, QueryMotorStatus::class.java) as QueryMotorStatus)
                }
            } else if (cmd == FuncConstant.OPTOCOUPLER_CHECK_TO_APP) {
                val hardwareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardwareManager != null) {
                    val m = HardWareManager::class.java
                            .getDeclaredMethod("onOptocouplerStatus", QueryPhotoelectricSwitch::class.java)
                    m.isAccessible = true
                    m.invoke(hardwareManager,
                            GsonUtil.jsonToObj(content!!, QueryPhotoelectricSwitch::class.java) as QueryPhotoelectricSwitch)
                }
            } else if (cmd == FuncConstant.IR_RECEIVER_CHECK_TO_APP) {
                val hardwareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardwareManager != null) {
                    val m = HardWareManager::class.java
                            .getDeclaredMethod("onInfraredReceiveCheckStatus", QueryIRReceiveStatus::class.java)
                    m.isAccessible = true
                    m.invoke(hardwareManager,
                            GsonUtil.jsonToObj(content!!, QueryIRReceiveStatus::class.java) as QueryIRReceiveStatus)
                }
            } else if (cmd == FuncConstant.IR_SEND_CHECK_TO_APP) {
                val hardwareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardwareManager != null) {
                    val m = HardWareManager::class.java
                            .getDeclaredMethod("onInfraredSendCheckStatus", QueryIRSender::class.java)
                    m.isAccessible = true
                    m.invoke(hardwareManager, GsonUtil.jsonToObj(content!!, QueryIRSender::class.java) as QueryIRSender)
                }
            } else if (cmd == FuncConstant.MCU_CHECK_TO_APP) {
                val hardwareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardwareManager != null) {
                    val m = HardWareManager::class.java
                            .getDeclaredMethod("onMcuConnectCheckStatus", QueryUARTConnection::class.java)
                    m.isAccessible = true
                    m.invoke(hardwareManager,
                            GsonUtil.jsonToObj(content!!, QueryUARTConnection::class.java) as QueryUARTConnection)
                }
            } else if (cmd == FuncConstant.WHEEL_MOTION_TO_APP) {
                // Empty or null content selects the hardware manager's int handler with subCmd.
                // Any other content goes as a string to the wheel-motion manager's handler of the
                // same name.
                if (TextUtils.isEmpty(content)) {
                    val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                    if (hardWareManager != null) {
                        val m = HardWareManager::class.java.getDeclaredMethod("onWheelStatus", Int::class.java)
                        m.isAccessible = true
                        m.invoke(hardWareManager, subCmd)
                    }
                } else {
                    val wheelMotionManager = managerMap[FuncConstant.WHEELMOTION_MANAGER] as WheelMotionManager?
                    if (wheelMotionManager != null) {
                        val m = WheelMotionManager::class.java.getDeclaredMethod("onWheelStatus", String::class.java)
                        m.isAccessible = true
                        m.invoke(wheelMotionManager, content)
                    }
                }
            } else if (cmd == FuncConstant.RAW_DATA_TO_APP) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val m = HardWareManager::class.java.getDeclaredMethod("onRawDataResult", Int::class.java, String::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager, subCmd, content)
                }
            } else if (cmd == FuncConstant.KEY_STATUS_TO_APP) {
                val systemManager = managerMap[FuncConstant.SYSTEM_MANAGER] as SystemManager?
                if (systemManager != null) {
                    val m = SystemManager::class.java.getDeclaredMethod("onKeyStatus", Int::class.java, String::class.java)
                    m.isAccessible = true
                    m.invoke(systemManager, subCmd, content)
                }
            } else if (cmd == FuncConstant.OBSTACLE_STATUS_TO_APP) {
                val systemManager = managerMap[FuncConstant.SYSTEM_MANAGER] as SystemManager?
                if (systemManager != null) {
                    val m = SystemManager::class.java
                            .getDeclaredMethod("onObstacleStatus",
                                    com.veldevel.opensdk.function.beans.system.QueryHideObstacleStatus::class.java)
                    m.isAccessible = true
                    m.invoke(systemManager, GsonUtil.jsonToObj(content!!,
                            com.veldevel.opensdk.function.beans.system.QueryHideObstacleStatus::class.java))
                }
            } else if (cmd == FuncConstant.WHEEL_OBSTACLE_STATUS_TO_APP) {
                val systemManager = managerMap[FuncConstant.SYSTEM_MANAGER] as SystemManager?
                if (systemManager != null) {
                    val m = SystemManager::class.java.getDeclaredMethod("onWheelObstacleStatus", Int::class.java, Int::class.java)
                    m.isAccessible = true
                    m.invoke(systemManager, subCmd, Integer.parseInt(content!!))
                }
            } else if (cmd == FuncConstant.GRAVITY_SENSOR_DATA_TO_APP) {
                // Content is parsed as a float, so "9.5" arrives as 9.5f; non-numeric content
                // throws NumberFormatException, which is not caught here.
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val m = HardWareManager::class.java.getDeclaredMethod("onGravityData", Float::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager, java.lang.Float.parseFloat(content!!))
                }
            } else if (cmd == FuncConstant.FACE_TRACK_COMPLETE) {
                // The face-track branches carry no payload, except FACE_USER_NAME, which passes
                // content unchanged.
                val faceTrackManager = managerMap[FuncConstant.FACETRACK_MANAGER] as FaceTrackManager?
                if (faceTrackManager != null) {
                    val m = FaceTrackManager::class.java.getDeclaredMethod("onFaceTrackComplete")
                    m.isAccessible = true
                    m.invoke(faceTrackManager)
                }
            } else if (cmd == FuncConstant.FACE_TRACK_START) {
                val faceTrackManager = managerMap[FuncConstant.FACETRACK_MANAGER] as FaceTrackManager?
                if (faceTrackManager != null) {
                    val m = FaceTrackManager::class.java.getDeclaredMethod("onFaceTrackStart")
                    m.isAccessible = true
                    m.invoke(faceTrackManager)
                }
            } else if (cmd == FuncConstant.FACE_TRACK_FAIL) {
                val faceTrackManager = managerMap[FuncConstant.FACETRACK_MANAGER] as FaceTrackManager?
                if (faceTrackManager != null) {
                    val m = FaceTrackManager::class.java.getDeclaredMethod("onFaceTrackFail")
                    m.isAccessible = true
                    m.invoke(faceTrackManager)
                }
            } else if (cmd == FuncConstant.FACE_TRACK_LOST) {
                val faceTrackManager = managerMap[FuncConstant.FACETRACK_MANAGER] as FaceTrackManager?
                if (faceTrackManager != null) {
                    val m = FaceTrackManager::class.java.getDeclaredMethod("onFaceTrackLost")
                    m.isAccessible = true
                    m.invoke(faceTrackManager)
                }
            } else if (cmd == FuncConstant.START_FIND_FACE) {
                val faceTrackManager = managerMap[FuncConstant.FACETRACK_MANAGER] as FaceTrackManager?
                if (faceTrackManager != null) {
                    val m = FaceTrackManager::class.java.getDeclaredMethod("onStartFindFace")
                    m.isAccessible = true
                    m.invoke(faceTrackManager)
                }
            } else if (cmd == FuncConstant.FACE_USER_NAME) {
                val faceTrackManager = managerMap[FuncConstant.FACETRACK_MANAGER] as FaceTrackManager?
                if (faceTrackManager != null) {
                    val m = FaceTrackManager::class.java.getDeclaredMethod("onUserName", String::class.java)
                    m.isAccessible = true
                    m.invoke(faceTrackManager, content)
                }
            } else if (cmd == FuncConstant.CHARGE_STATUS_TO_APP) {
                // Passes subCmd and content parsed as an int as two int arguments; the
                // MCU_CONNECT_STATUE branch below uses the same layout.
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val m = HardWareManager::class.java.getDeclaredMethod("onChargeStatus", Int::class.java, Int::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager, subCmd, Integer.parseInt(content!!))
                }
            } else if (cmd == FuncConstant.MCU_CONNECT_STATUE) {
                val hardWareManager = managerMap[FuncConstant.HARDWARE_MANAGER] as HardWareManager?
                if (hardWareManager != null) {
                    val m = HardWareManager::class.java.getDeclaredMethod("onMcuConnectStatus", Int::class.java, Int::class.java)
                    m.isAccessible = true
                    m.invoke(hardWareManager, subCmd, Integer.parseInt(content!!))
                }
            }
        } catch (e: NoSuchMethodException) {

            // NoSuchMethodException means the manager class lacks a handler with exactly this name
            // and these parameter types. InvocationTargetException wraps an exception thrown
            // inside the handler itself.
            Log.e(TAG, e.message)
        } catch (e: InvocationTargetException) {
            Log.e(TAG, "程序发生错误", e)
        } catch (e: IllegalAccessException) {
            Log.e(TAG, e.message)
        }


        // Null for every command except a handled RECOGNIZE_RESULT_TO_APP. That command also
        // yields null when the speech manager does not exist or its call fails.
        return operationResult
    }
}
