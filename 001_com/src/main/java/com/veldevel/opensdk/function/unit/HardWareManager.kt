/*
 * HardWareManager sends chassis hardware commands and passes incoming hardware reports on to
 * registered listeners. Outgoing calls build an Order from a FuncConstant command, an integer
 * argument and an optional JSON payload, and hand it to
 * BindBaseInterface.sendCommandToMainService. The OperationResult from that call is returned
 * unchanged. Incoming reports arrive through the on* methods, and each one looks up its listener
 * in listenerMap under a fixed string key. If no listener is registered under that key, the report
 * is dropped. Some commands first write a value through Setting, and two of them
 * (switchMotorDefend, switchDanceMode) send only after SignatureUtil.verifySignInfo passes.
 */
package com.veldevel.opensdk.function.unit

import android.content.Context

import androidx.annotation.Keep
import androidx.collection.ArrayMap

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.ElectronicLock
import com.veldevel.opensdk.function.beans.LED
import com.veldevel.opensdk.function.beans.hardware.HandStopReturn
import com.veldevel.opensdk.function.beans.hardware.MotorDefend
import com.veldevel.opensdk.function.beans.hardware.MotorLock
import com.veldevel.opensdk.function.beans.hardware.QueryPressSensor
import com.veldevel.opensdk.function.beans.hardware.SelfCheck
import com.veldevel.opensdk.function.unit.interfaces.hardware.ChargeStatusListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.GravityDataListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.GyroscopeListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.HandStatusListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.HardWareListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.IWakeSignalListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.InfrareListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.InfraredRedCheckListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.McuConnectCheckListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.McuConnectStatusListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.MotorListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.ObstacleListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.OptocouplerCheckListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.PIRListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.RawDataListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.SelfCheckListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.TouchSensorListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.VoiceLocateListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.WheelStatusListener
import com.veldevel.opensdk.function.unit.interfaces.hardware.WhiteLightBrightnessListener
import com.veldevel.opensdk.mcu.beans.GyroscopeCommand
import com.veldevel.opensdk.mcu.beans.QueryGyroscopeStatus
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
import com.veldevel.opensdk.mcu.utils.ConvertUtils
import com.veldevel.opensdk.setting.Setting
import com.veldevel.opensdk.utils.GsonUtil
import com.veldevel.opensdk.utils.ResUtils
import com.veldevel.opensdk.utils.SignatureUtil


/**
 * ClassDes: 底盘硬件模块管理类
 */

class HardWareManager : BaseManager {
    /**
     * Every command in this class goes through this binding, and the binding also supplies the
     * Context used for settings and string lookups.
     */
    internal var listener: BindBaseInterface
    /**
     * Taken from the binding once in the constructor; later methods use either this field or
     * listener.context, which at construction are the same object.
     */
    internal var context: Context
    /**
     * Holds at most one listener per key, and setOnHareWareListener alone fills it. Registering a
     * second listener of the same kind replaces the first.
     */
    internal var listenerMap = ArrayMap<String, HardWareListener>()

    constructor(listener: BindBaseInterface) {
        this.listener = listener
        context = listener.context
    }

    /**
     * 开关补光灯
     *
     * @param isOpen 是否开启 true是 false否
     * false ：  灭灯
     * true ：  亮灯
     * @return  OperationResult
     */
    fun switchWhiteLight(isOpen: Boolean): OperationResult? {
        // On/off travels as the integer argument (1 for on, 0 for off) with an empty payload.
        val order = Order(FuncConstant.SWITCH_LIGHT, if (isOpen) 1 else 0, "")
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 使能LED灯
     *
     * @param led LED底层组建对象，主要设置指定位置的RGB
     * @return  OperationResult
     */
    fun setLED(led: LED): OperationResult? {
        // The whole LED object is serialized to JSON as the payload; the integer argument is
        // unused and set to 0.
        val order = Order(
            FuncConstant.LED_CONTROLL, 0,
            GsonUtil.objToJson(led)
        )
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 查询是否有障碍物
     *
     * @param queryHideObstacleStatus 查询障碍物状态
     */
    @Keep
    private fun onObstacleStatus(queryHideObstacleStatus: QueryHideObstacleStatus) {
        // Any status greater than zero reports an obstacle; zero or a negative value reports none.
        val obstacleListener = listenerMap["obstacle"] as ObstacleListener?
        obstacleListener?.onObstacleStatus(queryHideObstacleStatus.status > 0)
    }


    /**
     * 锁定、解锁电机
     *
     * @param motorLock 电机对象，主要设置左右电机锁定
     */
    fun lockMotor(motorLock: MotorLock): OperationResult? {
        // Unlike switchMotorDefend, this motor command is sent without a signature check.
        val order = Order(FuncConstant.MOTOR_LOCK, 0, GsonUtil.objToJson(motorLock))
        return listener.sendCommandToMainService(order, null)

    }

    /**
     * 开、关电机防护
     *
     * @param motorDefend 电机防护对象，主要设置左右电机状态
     * @return  OperationResult
     */
    fun switchMotorDefend(motorDefend: MotorDefend): OperationResult? {
        // The command is sent only if the signature check passes. Otherwise nothing is sent and a
        // FAIL_NOT_SYSTEM_APP result is returned, with its message looked up by the resource name
        // "fail_not_system_app".
        return if (SignatureUtil.verifySignInfo(listener.context)) {
            val order = Order(FuncConstant.MOTOR_DEFEND, 0, GsonUtil.objToJson(motorDefend))
            listener.sendCommandToMainService(order, null)
        } else {
            OperationResult(
                ErrorCode.FAIL_NOT_SYSTEM_APP,
                listener.context.getString(ResUtils.getStringId(listener.context, "fail_not_system_app"))
            )
        }
    }

    /**
     * 设置KX底盘硬件监听
     *
     * @param hareWareListener 监听接口
     */
    fun setOnHareWareListener(hareWareListener: HardWareListener?) {
        // The branches are tested in order, so a listener that implements several interfaces is
        // stored only under the first key it matches. For example, an object that is both a
        // PIRListener and a GyroscopeListener lands under "pir" and never receives gyroscope
        // callbacks. A null or unmatched listener falls through every branch and changes nothing,
        // so it cannot clear an entry.
        if (hareWareListener is TouchSensorListener) {
            listenerMap["touch"] = hareWareListener
        } else if (hareWareListener is VoiceLocateListener) {
            listenerMap["voiceLocate"] = hareWareListener
        } else if (hareWareListener is PIRListener) {
            listenerMap["pir"] = hareWareListener
        } else if (hareWareListener is InfrareListener) {
            listenerMap["infrare"] = hareWareListener
        } else if (hareWareListener is GyroscopeListener) {
            listenerMap["gyroscope"] = hareWareListener
        } else if (hareWareListener is ObstacleListener) {
            listenerMap["obstacle"] = hareWareListener
        } else if (hareWareListener is IWakeSignalListener) {
            listenerMap["wake"] = hareWareListener
        }  else if (hareWareListener is HandStatusListener) {
            listenerMap["handStatus"] = hareWareListener
        } else if (hareWareListener is RawDataListener) {
            listenerMap["raw"] = hareWareListener
        } else if (hareWareListener is GravityDataListener) {
            listenerMap["gravity"] = hareWareListener
        } else if (hareWareListener is WheelStatusListener) {
            listenerMap["wheelStatus"] = hareWareListener
        } else if (hareWareListener is ChargeStatusListener) {
            listenerMap["charge"] = hareWareListener
        } else if (hareWareListener is SelfCheckListener) {
            listenerMap["check"] = hareWareListener
        } else if (hareWareListener is WhiteLightBrightnessListener) {
            listenerMap["whiteLight"] = hareWareListener
        } else if (hareWareListener is OptocouplerCheckListener) {
            listenerMap["optocoupler"] = hareWareListener
        } else if (hareWareListener is MotorListener) {
            listenerMap["motor"] = hareWareListener
        } else if (hareWareListener is InfraredRedCheckListener) {
            listenerMap["infraredRed"] = hareWareListener
        } else if (hareWareListener is McuConnectCheckListener) {
            listenerMap["mcuCheck"] = hareWareListener
        } else if (hareWareListener is McuConnectStatusListener) {
            listenerMap["mcuConnect"] = hareWareListener
        }
    }

    /**
     * 开关黑线过滤功能
     *
     * @param isOpen 是否开启 true是 false否
     * false ：  关闭黑线过滤
     * true ：  开启黑线过滤
     */
    fun switchBlackLineFilter(isOpen: Boolean): OperationResult? {
        /**
         * 调整开关黑线闪避 设置中的参数
         */
        Setting.putString(context.contentResolver, Setting.Key.AVOID_OBSTACLE_SWITCH_B,
            if (isOpen) Setting.Value.TRUE else Setting.Value.FALSE
        )
        // The order carries neither flag nor payload; isOpen is recorded only in the setting
        // written just above, and that write happens before the send.
        val order = Order(FuncConstant.SWITCH_BLACK_SHIELD, 0, "")
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 设置补光灯亮度等级
     *
     * @param level 亮灯级别，取值范围 1~3，超出范围返回参数错误
     * @return OperationResult
     */
    fun setWhiteLightLevel(level: Int): OperationResult? {
        // Levels outside 1 to 3 are rejected before any side effect. Level 0 or 4 returns
        // FAIL_PARAM_INVALID with nothing stored or sent. Level 2 is stored as the string "2"
        // under LED_GRADE_I and then sent as the order argument 2.
        val order: Order
        var result: OperationResult?
        if (1 > level || 3 < level) {
            result = OperationResult(
                ErrorCode.FAIL_PARAM_INVALID,
                context.getString(ResUtils.getStringId(listener.context, "fail_param_invalid"))
            )
        } else {
            // The setting is written before the send, so the stored level changes even if sending
            // fails.
            Setting.putString(
                context.contentResolver, Setting.Key.LED_GRADE_I,
                level.toString()
            )
            order = Order(FuncConstant.SET_WHITE_LIGHT_LEVEL, level, "")
            result = listener.sendCommandToMainService(order, null)
        }
        return result
    }

    /**
     * 触摸传感器监听
     *
     * @param queryTouchSwitch 触摸开关数据
     */
    @Keep
    fun onTouch(queryTouchSwitch: QueryTouchSwitch) {
        // A touch with touchInformation equal to 1 gives two calls: the single-argument onTouch
        // first, then the two-argument form with true. Any other value gives only the two-argument
        // call, with false.
        val touchSensorListener = listenerMap["touch"] as TouchSensorListener?
        if (touchSensorListener != null) {
            if (queryTouchSwitch.touchInformation.toInt() == 1) {
                touchSensorListener.onTouch(queryTouchSwitch.touchTurnal)
            }
            touchSensorListener.onTouch(
                queryTouchSwitch.touchTurnal,
                queryTouchSwitch.touchInformation.toInt() == 1
            )
        }
    }

    /**
     * 陀螺仪数据信息
     *
     * @param gyroscopeCommand 陀螺仪对象，获取机器人陀螺仪数据
     */
    @Keep
    fun onGyroscopeData(gyroscopeCommand: GyroscopeCommand) {
        // Each axis joins two bytes, most significant first, into a signed integer and then scales
        // it. Drift is divided by 10, while elevation and roll are divided by 100. A combined
        // value of 1234 therefore gives 123.4 for drift but 12.34 for elevation or roll.
        val gyroscopeListener = listenerMap["gyroscope"] as GyroscopeListener?
        gyroscopeListener?.gyroscopeData(
            (ConvertUtils.byteArrayToSignInt(byteArrayOf(gyroscopeCommand.MSBDriftAngle, gyroscopeCommand.LSBDriftAngle)) / 10.0f),
            (ConvertUtils.byteArrayToSignInt(byteArrayOf(gyroscopeCommand.MSBElevation, gyroscopeCommand.LSBElevation)) / 100.0f),
            (ConvertUtils.byteArrayToSignInt(byteArrayOf(gyroscopeCommand.MSBRollAngle, gyroscopeCommand.LSBRollAngle)) / 100.0f)
        )
    }

    /**
     * Shares the "gyroscope" listener with onGyroscopeData. Each sensor reads as passed only when
     * its status byte is exactly 1; any other value reports false.
     */
    fun onGyroscopeCheckStatus(queryGyroscopeStatus: QueryGyroscopeStatus) {
        val gyroscopeListener = listenerMap["gyroscope"] as GyroscopeListener?
        gyroscopeListener?.gyroscopeCheckResult(queryGyroscopeStatus.accelerometer_status.toInt() == 1, queryGyroscopeStatus.compass_status.toInt() == 1)
    }


    /**
     * 实时语音定位数据监听
     *
     * @param angle 用户判断的语音方位角
     */
    @Keep
    fun onVoiceLocate(angle: Int) {
        // The angle is forwarded unchanged, with no range check.
        val voiceLocateListener = listenerMap["voiceLocate"] as VoiceLocateListener?
        voiceLocateListener?.voiceLocateResult(angle)
    }

    /**
     * PIR检测结果
     *
     * @param queryPIRCommand PIR检测模块 结果
     */
    @Keep
    fun onPIRCheckResult(queryPIRCommand: QueryPIRCommand) {
        // Detection is true only when pir_status equals 1; pir_type is forwarded as received.
        val pirListener = listenerMap["pir"] as PIRListener?
        pirListener?.onPIRCheckResult(queryPIRCommand.pir_status.toInt() == 1, queryPIRCommand.pir_type)

    }

    /**
     * 设置机器人当前的舞动模式
     *
     * @param isOpen true开启，false关闭
     * @return OperationResult
     */
    fun switchDanceMode(isOpen: Boolean): OperationResult? {
        // Uses the same signature gate as switchMotorDefend: it sends 1 or 0 as the argument when
        // the check passes, and otherwise returns FAIL_NOT_SYSTEM_APP without sending.
        return if (SignatureUtil.verifySignInfo(context)) {
            val order = Order(FuncConstant.SWITCH_DANCE_MODE, if (isOpen) 1 else 0, "")
            listener.sendCommandToMainService(order, null)
        } else {
            OperationResult(
                ErrorCode.FAIL_NOT_SYSTEM_APP,
                context.getString(ResUtils.getStringId(context, "fail_not_system_app"))
            )
        }
    }

    /**
     * 红外测距功能
     *
     * @param queryObstacleCommand 红外发射的结果值
     */
    @Keep
    fun onIRDistanceResult(queryObstacleCommand: QueryObstacleCommand) {
        // Each of the 17 readings is reported separately, with its index from 1 to 17 as the first
        // argument.
        val infrareListener = listenerMap["infrare"] as InfrareListener?
        if (infrareListener != null) {
            // 通过反射依次读取 getData1 ~ getData17 的测距值
            for (i in 1..17) {
                // Only these two reflection failures are caught and logged, and the loop then
                // continues with the next index. Other exceptions, such as one thrown inside a
                // getter or a getter result that is not a Byte, propagate and end the loop.
                try {
                    // Reads getData1 through getData17, the readings QueryObstacleCommand holds, by
                    // name.
                    val getter = QueryObstacleCommand::class.java.getDeclaredMethod("getData$i")

                    val distance = getter.invoke(queryObstacleCommand)
                    // Only positive readings reach the listener; zero and negative bytes are
                    // skipped. For example, data3 holding 25 produces infrareDistance(3, 25),
                    // while data4 holding 0 produces no call.
                    if (distance as Byte > 0) {
                        infrareListener.infrareDistance(i, distance)
                    }
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

            }
        }
    }


    /**
     * 执行自检模式
     *
     * @param selfCheck 自检对象，包含自检模式信息
     * @return OperationResult
     */
    fun doSelfCheckMode(selfCheck: SelfCheck): OperationResult? {
        // The self-check mode travels as JSON in the payload, with the integer argument set to 0.
        val order = Order(FuncConstant.SELF_CHECK, 0, GsonUtil.objToJson(selfCheck))
        return listener.sendCommandToMainService(order, null)
    }

    @Keep
    fun onSelfCheckResult(commandType: Int, command: String) {
        // Command type and content are forwarded unchanged to the "check" listener.
        val selfCheckListener = listenerMap["check"] as SelfCheckListener?
        selfCheckListener?.onSelfCheckResult(commandType, command)
    }

    /**
     * 自检过程中查询白光状态
     *
     * @param whiteLightBrightness 查询白光指示等级
     */
    fun onWhiteLightStatus(whiteLightBrightness: QueryWhiteBrightness) {
        // Forwards the brightness value unchanged to the listener registered under "whiteLight".
        val whiteLightBrightnessListener = listenerMap["whiteLight"] as WhiteLightBrightnessListener?
        whiteLightBrightnessListener?.onWhiteLightBrightness(whiteLightBrightness.brightness)
    }

    /**
     * 自检查询电量状态
     *
     * @return OperationResult
     */

    fun queryBatteryValue(): OperationResult? {
        // A plain query with argument 0 and no payload; the caller receives only the
        // OperationResult of the send.
        return listener.sendCommandToMainService(Order(FuncConstant.GET_BATTERY_VALUE, 0, ""), null)
    }

    /**
     * 查询白光灯亮度等级
     *
     * @return OperationResult
     */

    fun queryWhiteLightBrightness(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.GET_LIGHT_BRIGHT, 0, ""), null)
    }

    /**
     * 自检进行红外发射检测
     *
     * @return OperationResult
     */
    fun doInfraredSenderCheck(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.DO_IRSENDER_CHECK, 0, ""), null)
    }

    /**
     * 自检获取马达状态
     */
    fun onMotorStatus(queryMotorStatus: QueryMotorStatus) {
        // The part identifier and motor status are forwarded as received.
        val motorListener = listenerMap["motor"] as MotorListener?
        motorListener?.onMotorCheckResult(queryMotorStatus.which_part, queryMotorStatus.motor_status)
    }

    /**
     * 自检进行光耦获取检测
     *
     * @param queryPhotoelectricSwitch 指定光耦电平值状态
     */

    fun onOptocouplerStatus(queryPhotoelectricSwitch: QueryPhotoelectricSwitch) {
        // The bottom callback fires only when either front wing value is nonzero. The back values
        // alone do not trigger it, so left_back set to 1 with both fronts at 0 gives no call. The
        // top callback is checked independently, so one report can fire both callbacks.
        val optocouplerCheckListener = listenerMap["optocoupler"] as OptocouplerCheckListener?
        if (queryPhotoelectricSwitch.left_wing_front.toInt() != 0 || queryPhotoelectricSwitch.right_wing_front.toInt() != 0) {
            optocouplerCheckListener?.btmOptocouplerCheckResult(
                queryPhotoelectricSwitch.left_wing_front, queryPhotoelectricSwitch.left_wing_back,
                queryPhotoelectricSwitch.right_wing_front, queryPhotoelectricSwitch.right_wing_back
            )
        }
        // The head check depends only on head_horizontal; head_vertical is forwarded but cannot
        // trigger the call by itself.
        if (queryPhotoelectricSwitch.head_horizontal.toInt() != 0) {
            optocouplerCheckListener?.topOptocouplerCheckResult(
                queryPhotoelectricSwitch.head_horizontal, queryPhotoelectricSwitch.head_vertical
            )
        }
    }

    /**
     * 自检进行红外接收检测
     *
     * @param queryIRReceiveStatus 自检查询红外管的返回结果
     */

    fun onInfraredReceiveCheckStatus(queryIRReceiveStatus: QueryIRReceiveStatus) {
        // The six receiver results are delivered only when receive_number is exactly 6; a report
        // with any other count is dropped.
        val infraredRedCheckListener = listenerMap["infraredRed"] as InfraredRedCheckListener?
        if (queryIRReceiveStatus.receive_number.toInt() == 6) {
            infraredRedCheckListener?.onInfraredRedReceiveCheck(
                queryIRReceiveStatus.receive_head1,
                queryIRReceiveStatus.receive_head2,
                queryIRReceiveStatus.receive_head3,
                queryIRReceiveStatus.receive_head4,
                queryIRReceiveStatus.receive_head5,
                queryIRReceiveStatus.receive_head6
            )
        }
    }

    /**
     * 自检进行红外发射检测
     *
     * @param queryIRSender IR发送红外管返回的结果
     */

    fun onInfraredSendCheckStatus(queryIRSender: QueryIRSender) {
        // Shares the "infraredRed" listener with the receive check. The five sender statuses are
        // passed in field order, with no filtering.
        val infraredRedCheckListener = listenerMap["infraredRed"] as InfraredRedCheckListener?
        infraredRedCheckListener?.onInfraredRedSendCheck(
            queryIRSender.left_one_status,
            queryIRSender.left_two_status,
            queryIRSender.middle_status,
            queryIRSender.right_one_status,
            queryIRSender.rihgt_two_status
        )
    }

    /**
     * 自检进行Mcu连接检测
     *
     * @param queryUARTConnection 查询MCU 链接状态
     */

    fun onMcuConnectCheckStatus(queryUARTConnection: QueryUARTConnection) {
        // Forwards the connection status unchanged to the listener registered under "mcuCheck".
        val mcuConnectCheckListener = listenerMap["mcuCheck"] as McuConnectCheckListener?
        mcuConnectCheckListener?.onConnectCheckStatus(queryUARTConnection.status)
    }

    /**
     * 电子锁（ECM）控制
     *
     * @param electronicLock 电子锁对象
     * @return OperationResult
     */
    fun setElectronicLock(electronicLock: ElectronicLock): OperationResult? {
        // The lock object is serialized to JSON as the payload, with argument 0.
        val order = Order(FuncConstant.ELECTRONIC_LOCK, 0, GsonUtil.objToJson(electronicLock))
        return listener.sendCommandToMainService(order, null)
    }

    /**
     * 唤醒词监听结果
     *
     */
    @Keep
    fun onWakeSignalResult() {
        // Checking for null first makes the non-null cast below succeed; the gravity, wheel, raw
        // and hand handlers use the same pattern.
        if (listenerMap["wake"] == null) {
            return
        }
        val wakeSignalListener = listenerMap["wake"] as IWakeSignalListener
        wakeSignalListener.onWakeSignal()
    }

    /**
     * 原始数据返回
     *
     * @param subCmd   子命令
     * @param content  原始数据
     */
    @Keep
    fun onRawDataResult(subCmd: Int, content: String?) {
        if (listenerMap["raw"] == null) {
            return
        }
        // The sub-command and content, which may be null, are passed through unchanged.
        val rawDataListener = listenerMap["raw"] as RawDataListener
        rawDataListener.onRawDataResult(subCmd, content)
    }

    /**
     * 发送原始数据
     *
     * @param order 指令对象，主要获取指令数据并转发给mcu
     * @return OperationResult
     */
    fun sendRawData(order: Order): OperationResult? {
        // Overwrites the cmd of the caller's own Order object, so every raw send goes out as
        // RAW_DATA whatever cmd it had. Its other fields are kept.
        order.cmd = FuncConstant.RAW_DATA
        return listener.sendCommandToMainService(order, null)
    }


    /**
     * 手部监听返回
     *
     * @param handStopReturn 手对象，主要设置左右手的状态
     */
    @Keep
    fun onHandStatus(handStopReturn: HandStopReturn) {
        if (listenerMap["handStatus"] == null) {
            return
        }
        val handStatusListener = listenerMap["handStatus"] as HandStatusListener
        // A status of -1 means nothing is reported for that hand. The left hand is reported with
        // part byte 5 and the right hand with part byte 6.
        if (handStopReturn.left_hand_status.toInt() != -1) {
            handStatusListener.onHandStatus(5.toByte(), handStopReturn.left_hand_status)
        }
        if (handStopReturn.right_hand_status.toInt() != -1) {
            handStatusListener.onHandStatus(6.toByte(), handStopReturn.right_hand_status)
        }
        // Whether the finger callback fires depends only on left_finger_status;
        // right_finger_status is forwarded as is, even when it is -1.
        if (handStopReturn.left_finger_status.toInt() != -1) {
            handStatusListener.onHandStatus(
                handStopReturn.left_finger_status, handStopReturn.right_finger_status
            )
        }
    }

    /**
     * 重力数据返回
     *
     * @param data 重力数据
     */
    @Keep
    fun onGravityData(data: Float) {
        if (listenerMap["gravity"] == null) {
            return
        }
        val gravityDataListener = listenerMap["gravity"] as GravityDataListener
        // The gravity value is forwarded unchanged.
        gravityDataListener.onGravityDataResult(data)
    }

    /**
     * 查询重力数据
     *
     * @return OperationResult
     */
    fun queryGravityData(): OperationResult? {
        // Reuses the raw-data command with a fixed argument of 0x4E4A and a freshly built
        // QueryPressSensor serialized as the payload.
        val queryPressSensor = QueryPressSensor()
        val order = Order(FuncConstant.RAW_DATA, 0x4E4A, GsonUtil.objToJson(queryPressSensor))
        return listener.sendCommandToMainService(order, null)
    }


    /**
     * 车轮状态返回
     *
     * @param status 左轮、右轮、升降探测轮状态
     */
    @Keep
    fun onWheelStatus(status: Int) {
        if (listenerMap["wheelStatus"] == null) {
            return
        }
        val wheelStatusListener = listenerMap["wheelStatus"] as WheelStatusListener
        // The status integer is forwarded unchanged; this method does not split it into separate
        // wheels.
        wheelStatusListener.onWheelStatus(status)
    }

    /**
     * 获取电池状态信息
     *
     * @return OperationResult
     */

    fun queryBatteryStatus(): OperationResult? {
        // A plain query with argument 0 and no payload.
        return listener.sendCommandToMainService(Order(FuncConstant.GET_BATTERY_STATUS, 0, ""), null)
    }

    /**
     * 电池充电信息返回
     *
     * @param status 充电状态
     * @param value  充电电压值
     */

    fun onChargeStatus(status: Int, value: Int) {
        // Status and voltage value are forwarded unchanged; without a "charge" listener the report
        // is dropped.
        val chargeStatusListener = listenerMap["charge"] as ChargeStatusListener?
        chargeStatusListener?.onChargeStatus(status, value)
    }


    /**
     * 设备信息返回
     *
     * @param part 设备
     * @param status 设备信息内容
     */

    fun onMcuConnectStatus(part: Int, status: Int) {
        // The part and status integers are forwarded unchanged to the listener registered under
        // "mcuConnect".
        val mcuConnectStatusListener = listenerMap["mcuConnect"] as McuConnectStatusListener?
        mcuConnectStatusListener?.onMcuStatus(part, status)
    }

    /**
     * 查询PIR状态信息
     *
     * @param type 查询类型
     * @return OperationResult
     */

    fun queryPirStatus(type: Int): OperationResult? {
        // The query type travels as the integer argument and is not checked here.
        return listener.sendCommandToMainService(Order(FuncConstant.QUERY_PIR_STATUS, type, ""), null)
    }

    /**
     * 获取超声波传感器数据
     *
     * @return OperationResult
     */

    fun queryUltronicData(): OperationResult? {
        // A plain query with argument 0 and no payload; only the send result is returned.
        return listener.sendCommandToMainService(Order(FuncConstant.QUERY_ULTRASONIC_STATUS, 0, ""), null)
    }
}
