package com.veldevel.example

import com.google.gson.Gson
import com.sylarel.main.bean.SocketBundle
import com.veldevel.opensdk.base.BindBaseService
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.function.beans.speech.Grammar
import com.veldevel.opensdk.function.beans.speech.RecognizeTextBean
import com.veldevel.opensdk.function.unit.HeadMotionManager
import com.veldevel.opensdk.function.unit.SpeechManager
import com.veldevel.opensdk.function.unit.SystemManager
import com.veldevel.opensdk.function.unit.interfaces.IDarlingListener
import com.veldevel.opensdk.function.unit.interfaces.speech.RecognizeListener
import com.veldevel.opensdk.function.unit.interfaces.speech.WakenListener
import com.veldevel.opensdk.utils.socket.SocketConstant

/**
 * An app's robot service: registers itself, and once the main service is connected takes the
 * managers, uses them and prints every result and callback it gets.
 */
class ExampleService : BindBaseService() {

    override fun onCreate() {
        register(ExampleService::class.java)
        super.onCreate()
    }

    override fun onMainServiceConnected() {
        println("example: connected to the main service")
        val system = getUnitManager(FuncConstant.SYSTEM_MANAGER) as SystemManager
        println("example: system.getMainServiceVersion -> " + system.getMainServiceVersion())
        system.setOnIDarlingListener(object : IDarlingListener {
            override fun onAlarm(type: Int) = println("example: callback onAlarm($type)")
        })

        val head = getUnitManager(FuncConstant.HEADMOTION_MANAGER) as HeadMotionManager
        show("head.doResetMotion", head.doResetMotion())

        val speech = getUnitManager(FuncConstant.SPEECH_MANAGER) as SpeechManager
        show("speech.startSpeak", speech.startSpeak("hello"))
        speech.setOnSpeechListener(object : WakenListener {
            override fun onWakeUp() = println("example: callback onWakeUp")
            override fun onSleep() = println("example: callback onSleep")
            override fun onWakeUpStatus(isWakeUp: Boolean) = println("example: callback onWakeUpStatus($isWakeUp)")
        })
        speech.setOnSpeechListener(object : RecognizeListener {
            override fun onRecognizeResult(grammar: Grammar): Boolean {
                println("example: callback onRecognizeResult(${grammar.text}), handled")
                return true
            }
            override fun onRecognizeText(recognizeTextBean: RecognizeTextBean) = println("example: callback onRecognizeText(${recognizeTextBean.text})")
            override fun onStartRecognize() = println("example: callback onStartRecognize")
            override fun onStopRecognize() = println("example: callback onStopRecognize")
            override fun onRecognizeVolume(volume: Int) = println("example: callback onRecognizeVolume($volume)")
            override fun onError(engine: Int, errorCode: Int) = println("example: callback onError($engine, $errorCode)")
        })

        val custom = SocketBundle(SocketConstant.TYPE_CLINET_SEND)
        custom.data = Gson().toJson(mapOf("custom" to "ping"))
        println("example: sendCommand(custom) -> " + sendCommand(custom))
    }

    private fun show(call: String, result: OperationResult?) {
        println("example: $call -> " + (result?.let { "errorCode=${it.errorCode} description=${it.description} result=${it.result}" }))
    }

    override fun onDestroy() {
        println("example: service destroyed")
        super.onDestroy()
    }
}
