package com.veldevel.opensdk.function.unit

import android.content.Context
import android.os.SystemClock
import android.support.annotation.Keep
import android.support.v4.util.ArrayMap

import com.veldevel.opensdk.base.BindBaseActivity
import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.SpeakOption
import com.veldevel.opensdk.function.beans.WakeUpOption
import com.veldevel.opensdk.function.beans.speech.Grammar
import com.veldevel.opensdk.function.beans.speech.RecognizeTextBean
import com.veldevel.opensdk.function.beans.speech.SpeakStatus
import com.veldevel.opensdk.function.unit.interfaces.speech.RecognizeListener
import com.veldevel.opensdk.function.unit.interfaces.speech.SpeakListener
import com.veldevel.opensdk.function.unit.interfaces.speech.SpeechListener
import com.veldevel.opensdk.function.unit.interfaces.speech.WakenListener
import com.veldevel.opensdk.setting.Setting
import com.veldevel.opensdk.utils.GsonUtil
import com.veldevel.opensdk.utils.ResUtils

/**
 * 功能函数：语言（合成/识别）与唤醒
 */

class SpeechManager(internal var listener: BindBaseInterface) : BaseManager {
    /**
     * @return sdk内管理的Context
     */
    internal var context: Context = listener.context
    //用key-value方式进行监听
    private val listenerMap = ArrayMap<String, SpeechListener>()

    /**
     * 调用系统的语音合成功能
     *
     * @param text 需要合成的语音内容
     * @return 状态码与状态描述 @see [ErrorCode]
     */
    fun startSpeak(text: String): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.TEXT_SPEAK, 0, text), null)
    }

    /**
     * 调用系统的语音合成功能
     *
     * @param text        需要合成的语音内容
     * @param speakOption 语音合成配置参数，语速或语调为-1时使用系统设置值
     * @return 状态码与状态描述 @see [ErrorCode]
     */
    fun startSpeak(text: String, speakOption: SpeakOption?): OperationResult? {
        if (speakOption != null) {
            if (speakOption.speed == -1) {
                // A speed of -1 is replaced by the system setting, parsed as an Int. A missing
                // setting yields "50"; a non-numeric stored value makes parseInt throw
                // NumberFormatException.
                speakOption.speed = Integer.parseInt(Setting.getString(this.context
                        .contentResolver, Setting.Key.ROBOT_SPEAK_SPEED_I, "50"))
            }
            if (speakOption.intonation == -1) {
                speakOption.intonation = Integer.parseInt(Setting.getString(this.context
                        .contentResolver, Setting.Key.ROBOT_SPEAK_TONE_I, "50"))
            }
            // The option object is mutated in place before serialising, so the caller's
            // SpeakOption keeps the resolved values. Text and JSON are joined by "★", so text
            // containing that character would split ambiguously.
            return listener.sendCommandToMainService(Order(FuncConstant.TEXT_SPEAK, 0, text + "★" + GsonUtil.objToJson(speakOption)), null)
        } else {
            // A null option falls back to the plain overload, leaving speed and tone entirely to
            // the receiving service.
            return startSpeak(text)
        }
    }


    /**
     * 回调函数，从语音识别模块返回识别结果
     *
     * @param grammar 识别结果与语义，包含正常识别与未知语义
     */
    @Keep
    fun onRecognizeResult(grammar: Grammar): Boolean {
        // Without a registered recognize listener, the result counts as unhandled and false is
        // returned.
        val recognizeListener = listenerMap["recognize"] as RecognizeListener?
        return recognizeListener?.onRecognizeResult(grammar) ?: false
    }


    /**
     * 让机器人进入休眠状态
     *
     * @return 状态码与状态描述 @see [ErrorCode]
     */
    fun doSleep(): OperationResult? {
        // A 50 ms blocking pause on the calling thread precedes the sleep order.
        SystemClock.sleep(50)//发送休眠指令前短暂等待
        return listener.sendCommandToMainService(Order(FuncConstant.DO_SLEEP, 0, ""), null)
    }

    /**
     * 获取机器人合成状态
     */
    val isSpeaking: OperationResult?
        get() = listener.sendCommandToMainService(Order(FuncConstant.GET_SYNTHESIZE_STATUS, 0, ""), null)

    /**
     * 恢复播放已暂停的合成语音
     */
    fun resumeSpeak(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.RESUME_SPEAK, 0, ""), null)
    }

    /**
     * 暂停播放合成语音
     */
    fun pauseSpeak(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.PAUSE_SPEAK, 0, ""), null)
    }

    /**
     * 停止语音播报
     */
    fun stopSpeak(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.STOP_SPEAK, 0, ""), null)
    }

    /**
     * 手动唤醒机器人
     */
    fun doWakeUp(): OperationResult? {
        // Waking is refused unless the bound context is a BindBaseActivity; other contexts get
        // FAIL_FORBID_IN_SERVICE without contacting the service.
        return if (context is BindBaseActivity) {
            listener.sendCommandToMainService(Order(FuncConstant.DO_WAKE_UP, 0, ""), null)
        } else {
            OperationResult(ErrorCode.FAIL_FORBID_IN_SERVICE, context.getString(ResUtils.getStringId(context, "fail_forbid_in_service")))
        }
    }

    /**
     * 通过调用此方法，指定android主应用唤醒，可指定唤醒动画的中心点
     * @param wakeUpOption 指定唤醒的配置项
     */
    fun doWakeUp(wakeUpOption: WakeUpOption): OperationResult? {
        return if (context is BindBaseActivity) {
            listener.sendCommandToMainService(Order(FuncConstant.DO_WAKE_UP, 0, GsonUtil.objToJson(wakeUpOption)), null)
        } else {
            OperationResult(ErrorCode.FAIL_FORBID_IN_SERVICE, context.getString(ResUtils.getStringId(context, "fail_forbid_in_service")))
        }
    }

    /**
     * 取消语音语义服务
     */
    fun cancelSemanticRequest(): OperationResult? {

        return listener.sendCommandToMainService(Order(FuncConstant.CANCEL_SEMANTIC_REQUEST, 0, ""), null)
    }

    /**
     * 给基础合成功能设置监听接口
     *
     * @param speechListener 监听接口
     */
    fun setOnSpeechListener(speechListener: SpeechListener?) {
        // Each listener type has one slot, so a later listener of the same type replaces the
        // earlier one. Checks run in order, so an object implementing several interfaces is stored
        // only under the first match. A null or unmatched listener is ignored and never clears a
        // slot.
        if (speechListener is WakenListener) {
            listenerMap.put("waken", speechListener)
        } else if (speechListener is SpeakListener) {
            listenerMap.put("speak", speechListener)
        } else if (speechListener is RecognizeListener) {
            listenerMap.put("recognize", speechListener)
        }
    }

    /**
     * 唤醒状态回调
     *
     * @param status 0：休眠，1和2：唤醒（分别以true/false回调onWakeUpStatus）
     */
    @Keep
    fun onWakeStatus(status: String) {
        val wakenListener = listenerMap["waken"] as WakenListener?
        if (wakenListener != null) {
            // Statuses other than "0", "1" and "2" are silently ignored. For "1" and "2", onWakeUp
            // always fires before onWakeUpStatus.
            when (status) {
                "0" -> wakenListener.onSleep()
                "1" -> {
                    wakenListener.onWakeUp()
                    wakenListener.onWakeUpStatus(true)
                }
                "2" -> {
                    wakenListener.onWakeUp()
                    wakenListener.onWakeUpStatus(false)
                }
            }
        }
    }

    /**
     * 获取机器人语音与语义的状态
     */
    val speechStatus: OperationResult?
        get() = listener.sendCommandToMainService(Order(FuncConstant.GET_SPEECH_STATUS, 0, ""), null)

    /**
     * 语音合成监听函数，监听其状态
     *
     * @param speakStatus 合成状态
     */
    @Keep
    fun onSpeakStatus(speakStatus: SpeakStatus) {
        val speakListener = listenerMap["speak"] as SpeakListener?
        speakListener?.onSpeakStatus(speakStatus)
    }

    /**
     * The recognize callbacks all read the "recognize" slot and do nothing when it is empty.
     */
    @Keep
    fun onRecognizeStart() {
        val speakListener = listenerMap["recognize"] as RecognizeListener?
        speakListener?.onStartRecognize()

    }

    @Keep
    fun onRecognizeStop() {
        val speakListener = listenerMap["recognize"] as RecognizeListener?
        speakListener?.onStopRecognize()
    }

    @Keep
    fun onRecognizeVolume(volume: Int) {
        val speakListener = listenerMap["recognize"] as RecognizeListener?
        speakListener?.onRecognizeVolume(volume)
    }

    @Keep
    fun onRecognizeError(engine: Int, errorCode: Int) {
        val speakListener = listenerMap["recognize"] as RecognizeListener?
        speakListener?.onError(engine, errorCode)
    }

    @Keep
    fun onRecognizeText(recognizeText: RecognizeTextBean) {
        val speakListener = listenerMap["recognize"] as RecognizeListener?
        speakListener?.onRecognizeText(recognizeText)
    }

}
