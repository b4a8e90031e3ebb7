/*
 * Wraps speech features by turning each request into an Order sent through the bound
 * BindBaseInterface, and hands back whatever OperationResult that call returns. Callbacks marked
 * @Keep (wake state, speak state, recognition events) are routed to listeners held in listenerMap
 * under the fixed keys "waken", "speak" and "recognize". A listener must be registered through
 * setOnSpeechListener before its callbacks can reach it; until then each callback does nothing,
 * and onRecognizeResult returns false. Wake-up requests are sent only when the bound context is a
 * BindBaseActivity.
 */
package com.veldevel.opensdk.function.unit

import android.content.Context
import android.os.SystemClock

import androidx.annotation.Keep
import androidx.collection.ArrayMap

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
 * Speech control
 */
class SpeechManager
/**
 * Instantiation control class
 *
 */
internal constructor(
    internal var listener: BindBaseInterface)
    : BaseManager {

    // Taken once from listener at construction; used to read Setting values and to look up
    // resource strings.
    internal var context: Context = listener.context

    /**
     * Start speech synthesis by default speech speed or tone
     *
     * @param text Text to be broadcast
     * @return Acknowledge command or not
     */
    fun startSpeak(text: String): OperationResult? {
        // The text alone is the payload, with no option JSON or separator.
        return listener.sendCommandToMainService(Order(FuncConstant.TEXT_SPEAK, 0, text), null)
    }

    /**
     * Start speech synthesis （You can set intonation or speech speed）
     *
     * @param text        Text to be broadcast
     * @param speakOption Speech speed or tone
     * @return Acknowledge command or not
     */
    fun startSpeak(text: String, speakOption: SpeakOption?): OperationResult? {
        var result: OperationResult? = null
        // With a null option this overload sends exactly what startSpeak(text) sends.
        if (speakOption != null) {
            // A speed of -1 means unset and is filled from the stored robot speed, or "50" when
            // nothing is stored; toInt throws NumberFormatException if the stored value is not an
            // integer. The caller's SpeakOption object is modified in place.
            if (speakOption.speed == -1)
                speakOption.speed =
                    Setting.getString(context.contentResolver, Setting.Key.ROBOT_SPEAK_SPEED_I, "50").toInt()
            // Intonation follows the same -1 rule, read from the stored tone setting with the same
            // "50" default.
            if (speakOption.intonation == -1)
                speakOption.intonation =
                    Setting.getString(context.contentResolver, Setting.Key.ROBOT_SPEAK_TONE_I, "50").toInt()
            // The payload is the text, then the '★' character, then the option as JSON, so "hello"
            // becomes "hello★" followed by the JSON object.
            result = listener.sendCommandToMainService(
                Order(
                    FuncConstant.TEXT_SPEAK,
                    0,
                    text + '★'.toString() + GsonUtil.objToJson(speakOption)
                ), null
            )
        } else {
            result = startSpeak(text)
        }
        return result
    }

    @Keep
    fun onRecognizeResult(grammar: Grammar): Boolean {
        // The cast holds because only setOnSpeechListener writes the "recognize" key, and it
        // stores only a RecognizeListener there.
        val recognizeListener = listenerMap["recognize"] as RecognizeListener?
        return if (recognizeListener != null)
            // Returns the listener's own answer; without a registered recognize listener the
            // result is false.
            recognizeListener.onRecognizeResult(grammar)
        else
            false
    }

    /**
     * Enter sleep mode immediately
     *
     * @return Acknowledge command or not
     */
    fun doSleep(): OperationResult? {
        // Blocks the calling thread for 50 ms before the sleep order is sent.
        SystemClock.sleep(50)
        return listener.sendCommandToMainService(Order(FuncConstant.DO_SLEEP, 0, ""), null)
    }

    /**
     * Is there any other broadcast text in odd state
     *
     * @return Acknowledge command or not
     */
    fun isSpeaking(): OperationResult? {
        return listener.sendCommandToMainService(
            Order(
                FuncConstant.GET_SYNTHESIZE_STATUS, 0, ""
            ), null
        )
    }

    /**
     * Resume speech
     *
     * @return Acknowledge command or not
     */
    fun resumeSpeak(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.RESUME_SPEAK, 0, ""), null)
    }

    /**
     * Pause the Speech
     *
     * @return Acknowledge command or not
     */
    fun pauseSpeak(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.PAUSE_SPEAK, 0, ""), null)
    }

    /**
     * Stop the Speech
     *
     * @return Acknowledge command or not
     */
    fun stopSpeak(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.STOP_SPEAK, 0, ""), null)
    }

    /**
     * Call the robot to wake up
     *
     * @return Acknowledge command or not
     */
    fun doWakeUp(): OperationResult? {
        var result: OperationResult? = null
        // Only an activity context may request a wake-up. Any other context gets
        // FAIL_FORBID_IN_SERVICE with the localized "fail_forbid_in_service" message, and no order
        // is sent.
        if (context is BindBaseActivity) {
            result = listener.sendCommandToMainService(Order(FuncConstant.DO_WAKE_UP, 0, ""), null)
        } else {
            result = OperationResult(
                ErrorCode.FAIL_FORBID_IN_SERVICE,
                context.getString(ResUtils.getStringId(context, "fail_forbid_in_service"))
            )
        }
        return result
    }

    /**
     * Call the robot to wake up
     *
     * @param wakeUpOption Wake up options
     * @return Acknowledge command or not
     */
    fun doWakeUp(wakeUpOption: WakeUpOption): OperationResult? {
        var result: OperationResult? = null
        // Same activity-only gate as doWakeUp(); here the option is serialized to JSON and becomes
        // the payload.
        if (context is BindBaseActivity) {
            result = listener.sendCommandToMainService(
                Order(
                    FuncConstant.DO_WAKE_UP,
                    0,
                    GsonUtil.objToJson(wakeUpOption)
                ), null
            )
        } else {
            result = OperationResult(
                ErrorCode.FAIL_FORBID_IN_SERVICE,
                context.getString(ResUtils.getStringId(context, "fail_forbid_in_service"))
            )
        }
        return result
    }

    /**
     * Cancel semantic parsing
     *
     * @return Acknowledge command or not
     */
    fun cancelSemanticRequest(): OperationResult? {
        return listener.sendCommandToMainService(
            Order(
                FuncConstant.CANCEL_SEMANTIC_REQUEST,
                0,
                ""
            ), null
        )
    }

    // Holds at most one listener per key. Registering another listener of the same kind replaces
    // the earlier one, and no method removes an entry.
    private val listenerMap = ArrayMap<String, SpeechListener>()

    /**
     * Set speech listener
     *
     * @param speechListener Speech Listener
     */
    fun setOnSpeechListener(speechListener: SpeechListener?) {

        // Checks run in the order waken, speak, recognize, so an object that implements several of
        // these interfaces is stored only under the first key it matches. A null argument matches
        // none of them and is ignored, so passing null does not unregister a listener.
        if (speechListener is WakenListener) {
            listenerMap.put("waken", speechListener)
        } else if (speechListener is SpeakListener) {
            listenerMap.put("speak", speechListener)
        } else if (speechListener is RecognizeListener) {
            listenerMap.put("recognize", speechListener)
        }
    }

    @Keep
    fun onWakeStatus(status: String) {
        val wakenListener = listenerMap.get("waken") as WakenListener?
        if (wakenListener != null) {
            // "0" reports sleep. "1" and "2" both call onWakeUp first and then onWakeUpStatus,
            // with true for "1" and false for "2". Any other string is ignored.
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
                else -> {
                }
            }
        }
    }


    /**
     * Get Speech Synthesis Status
     *
     * @return Speech synthesis status
     */
    fun getSpeechStatus(): OperationResult? {
        // Sends GET_SPEECH_STATUS; isSpeaking sends GET_SYNTHESIZE_STATUS, which is a separate
        // constant.
        return listener.sendCommandToMainService(
            Order(
                FuncConstant.GET_SPEECH_STATUS,
                0,
                ""
            ), null
        )
    }


    @Keep
    fun onSpeakStatus(speakStatus: SpeakStatus) {
        // Forwards the SpeakStatus unchanged. Nothing happens when no speak listener has been
        // registered.
        val speakListener = listenerMap.get("speak") as SpeakListener?
        if (speakListener != null) {
            speakListener.onSpeakStatus(speakStatus)
        }
    }


    @Keep
    fun onRecognizeStart() {
        // Recognition start, stop, volume, error and text callbacks all use this pattern: look up
        // the "recognize" entry and forward the call only if it is present.
        val recognizeListener = listenerMap.get("recognize") as RecognizeListener?
        if (recognizeListener != null) {
            recognizeListener.onStartRecognize()
        }
    }

    @Keep
    fun onRecognizeStop() {
        val recognizeListener = listenerMap.get("recognize") as RecognizeListener?
        if (recognizeListener != null) {
            recognizeListener.onStopRecognize()
        }
    }

    @Keep
    fun onRecognizeVolume(volume: Int) {
        val recognizeListener = listenerMap.get("recognize") as RecognizeListener?
        if (recognizeListener != null) {
            recognizeListener.onRecognizeVolume(volume)
        }
    }

    @Keep
    fun onRecognizeError(engine: Int, errorCode: Int) {
        // The engine id and error code are passed through exactly as received, with no mapping.
        val recognizeListener = listenerMap.get("recognize") as RecognizeListener?
        if (recognizeListener != null) {
            recognizeListener.onError(engine, errorCode)
        }
    }

    @Keep
    fun onRecognizeText(recognizeText: RecognizeTextBean) {
        // The RecognizeTextBean is handed over as received.
        val recognizeListener = listenerMap.get("recognize") as RecognizeListener?
        if (recognizeListener != null) {
            recognizeListener.onRecognizeText(recognizeText)
        }
    }

}
