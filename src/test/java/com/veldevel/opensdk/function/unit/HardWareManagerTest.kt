/*
 * Checks that the hardware manager turns app calls into main-service orders and turns incoming
 * sensor orders into listener callbacks. Outgoing calls go through assertSent, which receives the
 * call's result with the expected command, num and content; bean arguments are expected as their
 * Gson JSON. Incoming data is pushed as orders with JSON or plain content, and each push names the
 * number of events that must exist once it is handled. The logged strings are then compared in
 * order, which also shows which fields are read, dropped or defaulted. Some calls also write
 * device settings, which are checked through Setting.
 */
package com.veldevel.opensdk.function.unit

import android.util.Log
import com.google.gson.Gson
import com.veldevel.opensdk.ConnectedServiceTest
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.ElectronicLock
import com.veldevel.opensdk.function.beans.LED
import com.veldevel.opensdk.function.beans.hardware.MotorDefend
import com.veldevel.opensdk.function.beans.hardware.MotorLock
import com.veldevel.opensdk.function.beans.hardware.QueryPressSensor
import com.veldevel.opensdk.function.beans.hardware.SelfCheck
import com.veldevel.opensdk.function.unit.interfaces.hardware.*
import com.veldevel.opensdk.setting
import com.veldevel.opensdk.setting.Setting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HardWareManagerTest : ConnectedServiceTest() {
    /**
     * Builds the expected content the same way the manager must serialize the beans, so the JSON
     * field names and values have to match what is sent.
     */
    private val gson = Gson()
    private val events = mutableListOf<String>()
    /**
     * Assigned before each test from the connected service, and every test in the class uses this
     * one instance.
     */
    private lateinit var hardware: HardWareManager

    @Before
    fun listen() {
        hardware = manager(FuncConstant.HARDWARE_MANAGER)
    }

    /**
     * Registers several listeners one at a time. The tests expect each listener to keep receiving
     * its own kind of event, so adding a listener of another type must not displace an earlier
     * one.
     */
    private fun on(vararg listeners: HardWareListener) = listeners.forEach { hardware.setOnHareWareListener(it) }

    @Test
    fun callsReachTheMainService() {
        // A true switch is sent as num 1 with empty content.
        assertSent(hardware.switchWhiteLight(true), FuncConstant.SWITCH_LIGHT, 1, "")
        val led = LED(1, 2)
        assertSent(hardware.setLED(led), FuncConstant.LED_CONTROLL, 0, gson.toJson(led))
        val lock = MotorLock(MotorLock.PART_HEAD, MotorLock.LOCK)
        assertSent(hardware.lockMotor(lock), FuncConstant.MOTOR_LOCK, 0, gson.toJson(lock))
        val defend = MotorDefend(1, 1)
        assertSent(hardware.switchMotorDefend(defend), FuncConstant.MOTOR_DEFEND, 0, gson.toJson(defend))
        assertSent(hardware.switchDanceMode(true), FuncConstant.SWITCH_DANCE_MODE, 1, "")
        val selfCheck = SelfCheck(1, 1)
        assertSent(hardware.doSelfCheckMode(selfCheck), FuncConstant.SELF_CHECK, 0, gson.toJson(selfCheck))
        val electronicLock = ElectronicLock(ElectronicLock.PART_BACK, ElectronicLock.STATUS_OPEN)
        assertSent(hardware.setElectronicLock(electronicLock), FuncConstant.ELECTRONIC_LOCK, 0, gson.toJson(electronicLock))
        // Only the given order's num 0x12 and content "ab" are forwarded. Its own command is
        // replaced by RAW_DATA.
        assertSent(hardware.sendRawData(Order(FuncConstant.GO_HOME, 0x12, "ab")), FuncConstant.RAW_DATA, 0x12, "ab")
        // The gravity query also goes out as RAW_DATA, with subcommand 0x4E4A and a default
        // QueryPressSensor as JSON content.
        assertSent(hardware.queryGravityData(), FuncConstant.RAW_DATA, 0x4E4A, gson.toJson(QueryPressSensor()))
        assertSent(hardware.queryBatteryValue(), FuncConstant.GET_BATTERY_VALUE, 0, "")
        assertSent(hardware.queryWhiteLightBrightness(), FuncConstant.GET_LIGHT_BRIGHT, 0, "")
        assertSent(hardware.doInfraredSenderCheck(), FuncConstant.DO_IRSENDER_CHECK, 0, "")
        assertSent(hardware.queryBatteryStatus(), FuncConstant.GET_BATTERY_STATUS, 0, "")
        // The PIR part 2 travels in num, not in content.
        assertSent(hardware.queryPirStatus(2), FuncConstant.QUERY_PIR_STATUS, 2, "")
        assertSent(hardware.queryUltronicData(), FuncConstant.QUERY_ULTRASONIC_STATUS, 0, "")
    }

    @Test
    fun blackLineFilterAndWhiteLightLevelWriteTheSettingsAndTheLevelIsChecked() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Both settings start at values other than the ones the calls should write, so the later
        // reads prove that the writes happened.
        setting(Setting.Key.AVOID_OBSTACLE_SWITCH_B, "false")
        setting(Setting.Key.LED_GRADE_I, "1")
        // The black line switch is sent with num 0 even for true. Its state shows only in the
        // setting, which must become "true".
        assertSent(hardware.switchBlackLineFilter(true), FuncConstant.SWITCH_BLACK_SHIELD, 0, "")
        assertEquals("true", Setting.getString(resolver, Setting.Key.AVOID_OBSTACLE_SWITCH_B))

        // Order count taken before the invalid call. If it is unchanged afterwards, level 0 was
        // refused without anything being sent.
        val sent = stub.orders().size
        assertEquals(ErrorCode.FAIL_PARAM_INVALID, hardware.setWhiteLightLevel(0)!!.errorCode)
        assertEquals(sent, stub.orders().size)
        // A valid level goes in num and is also stored in the setting as the string "3".
        assertSent(hardware.setWhiteLightLevel(3), FuncConstant.SET_WHITE_LIGHT_LEVEL, 3, "")
        assertEquals("3", Setting.getString(resolver, Setting.Key.LED_GRADE_I))
    }

    @Test
    fun touchGyroscopeVoiceAndPirCallbacks() {
        on(object : TouchSensorListener {
            override fun onTouch(part: Byte) { events += "touch $part" }
            override fun onTouch(part: Byte, isPress: Boolean) { events += "touch $part $isPress" }
        }, object : GyroscopeListener {
            override fun gyroscopeData(driftAngle: Float, elevation: Float, rollAngle: Float) { events += "gyro $driftAngle $elevation $rollAngle" }
            override fun gyroscopeCheckResult(accelerometerStatus: Boolean, compassStatus: Boolean) { events += "gyro check $accelerometerStatus $compassStatus" }
        }, object : VoiceLocateListener {
            override fun voiceLocateResult(angle: Int) { events += "voice $angle" }
        }, object : PIRListener {
            override fun onPIRCheckResult(isChecked: Boolean, part: Byte) { events += "pir $isChecked $part" }
        })
        // One touch order gives two callbacks, onTouch(part) and onTouch(part, isPress).
        // touchTurnal 3 becomes the part and touchInformation 1 becomes pressed.
        push(FuncConstant.TOUCH_CHECK_TO_APP, 0, "{\"touchTurnal\":3,\"touchInformation\":1}") { events.size == 2 }
        // Each angle arrives as an MSB/LSB pair of bytes. The expected floats in the final list
        // are what the listener must receive for these pairs.
        push(FuncConstant.GYROSCOPE_DATA_TO_APP, 0,
                "{\"MSBDriftAngle\":1,\"LSBDriftAngle\":44,\"MSBElevation\":-128,\"LSBElevation\":1,\"MSBRollAngle\":1,\"LSBRollAngle\":0}") { events.size == 3 }
        // Status 1 becomes true and 0 becomes false, for the accelerometer and the compass alike.
        push(FuncConstant.GYROSCOPE_CHECK_TO_APP, 0, "{\"accelerometer_status\":1,\"compass_status\":0}") { events.size == 4 }
        // The angle travels in num and the content is empty.
        push(FuncConstant.VOICE_LOCATE_TO_APP, 120, "") { events.size == 5 }
        // pir_status 1 maps to true, and pir_type 2 becomes the part.
        push(FuncConstant.PIR_CHECK_TO_APP, 0, "{\"pir_type\":2,\"pir_status\":1}") { events.size == 6 }
        assertEquals(listOf("touch 3", "touch 3 true", "gyro 30.0 -0.02 2.56", "gyro check true false", "voice 120", "pir true 2"), events)
    }

    @Test
    fun infraredDistanceKeepsPositiveReadingsThenObstacleWakeSignalAndSelfCheck() {
        on(object : InfrareListener {
            override fun infrareDistance(part: Int, distance: Byte) { events += "ir $part $distance" }
        }, object : ObstacleListener {
            override fun onObstacleStatus(hasObstacle: Boolean) { events += "obstacle $hasObstacle" }
        }, object : IWakeSignalListener {
            override fun onWakeSignal() { events += "wake signal" }
        }, object : SelfCheckListener {
            override fun onSelfCheckResult(commandType: Int, command: String) { events += "self check $commandType $command" }
        })
        // Of the four readings only 20 and 5 reach the listener; the 0 of data2 and the -1 of
        // data3 are dropped. The part is the number in the key, so data17 gives part 17.
        push(FuncConstant.IR_DISTANCE_TO_APP, 0, "{\"data1\":20,\"data2\":0,\"data3\":-1,\"data17\":5}") { events.size == 2 }
        // status 1 is reported as an obstacle being present.
        push(FuncConstant.QUERY_OBSTACLE_TO_APP, 0, "{\"status\":1}") { events.size == 3 }
        // a self check without content is the wake signal
        stub.push(Order(FuncConstant.FC_MAINSERVICE, FuncConstant.SELF_CHECK_TO_APP, 1, "").apply { content = null })
        // Waiting for five events also covers the wake-signal order pushed just before without a
        // wait. Here num 2 and content "ok" reach onSelfCheckResult unchanged.
        push(FuncConstant.SELF_CHECK_TO_APP, 2, "ok") { events.size == 5 }
        assertEquals(listOf("ir 1 20", "ir 17 5", "obstacle true", "wake signal", "self check 2 ok"), events)
        // reading the distances did not fail the dispatch
        assertTrue(ShadowLog.getLogsForTag("VeldevelOpenSDK").none { it.type == Log.ERROR })
    }

    @Test
    fun handRawGravityWheelChargeAndMcuConnectCallbacks() {
        on(object : HandStatusListener {
            override fun onHandStatus(part: Byte, status: Byte) { events += "hand $part $status" }
        }, object : RawDataListener {
            override fun onRawDataResult(subCmd: Int, content: String?) { events += "raw $subCmd $content" }
        }, object : GravityDataListener {
            override fun onGravityDataResult(data: Float) { events += "gravity $data" }
        }, object : WheelStatusListener {
            override fun onWheelStatus(status: Int) { events += "wheel $status" }
        }, object : ChargeStatusListener {
            override fun onChargeStatus(status: Int, value: Int) { events += "charge $status $value" }
        }, object : McuConnectStatusListener {
            override fun onMcuStatus(part: Int, status: Int) { events += "mcu $part $status" }
        })
        // -1 means no data for that hand; the finger pair goes only with the left finger's data
        push(FuncConstant.HAND_STATUS_TO_APP, 0,
                "{\"left_hand_status\":-1,\"right_hand_status\":2,\"left_finger_status\":1,\"right_finger_status\":-1}") { events.size == 2 }
        // Raw data passes num through as subCmd and the content as sent.
        push(FuncConstant.RAW_DATA_TO_APP, 7, "0a0b") { events.size == 3 }
        // The gravity value is parsed as a float from the plain text content.
        push(FuncConstant.GRAVITY_SENSOR_DATA_TO_APP, 0, "9.8") { events.size == 4 }
        // The wheel status comes from num alone.
        push(FuncConstant.WHEEL_MOTION_TO_APP, 3, "") { events.size == 5 }
        // The charge status comes from num, and the value is parsed from the content "80".
        push(FuncConstant.CHARGE_STATUS_TO_APP, 2, "80") { events.size == 6 }
        // The MCU part comes from num, and the status is parsed from the content "0".
        push(FuncConstant.MCU_CONNECT_STATUE, 1, "0") { events.size == 7 }
        // right_hand_status 2 is expected with part 6, and the finger pair with part 1 and status
        // -1.
        assertEquals(listOf("hand 6 2", "hand 1 -1", "raw 7 0a0b", "gravity 9.8", "wheel 3", "charge 2 80", "mcu 1 0"), events)
    }

    @Test
    fun checkCallbacksForWhiteLightOptocouplerMotorInfraredAndMcu() {
        on(object : WhiteLightBrightnessListener {
            override fun onWhiteLightBrightness(brightness: Byte) { events += "white $brightness" }
        }, object : OptocouplerCheckListener {
            override fun btmOptocouplerCheckResult(leftWingFront: Byte, leftWingBack: Byte, rightWingFront: Byte, rightWingBack: Byte) {
                events += "btm $leftWingFront $leftWingBack $rightWingFront $rightWingBack"
            }
            override fun topOptocouplerCheckResult(headHorizontal: Byte, headVertical: Byte) { events += "top $headHorizontal $headVertical" }
        }, object : MotorListener {
            override fun onMotorCheckResult(part: Byte, status: Byte) { events += "motor $part $status" }
        }, object : InfraredRedCheckListener {
            override fun onInfraredRedReceiveCheck(head1: Byte, head2: Byte, head3: Byte, head4: Byte, head5: Byte, head6: Byte) {
                events += "ir receive $head1 $head6"
            }
            override fun onInfraredRedSendCheck(leftOne: Byte, leftTwo: Byte, middle: Byte, rightOne: Byte, rightTwo: Byte) {
                events += "ir send $leftOne $middle $rightTwo"
            }
        }, object : McuConnectCheckListener {
            override fun onConnectCheckStatus(status: Byte) { events += "mcu check $status" }
        })
        // the bottom result needs a front wing reading, the top one a horizontal head reading
        push(FuncConstant.WHITE_LIGHT_TO_APP, 0, "{\"brightness\":2}") { events.size == 1 }
        // right_wing_back is missing from this payload and is expected as 0 in the callback.
        push(FuncConstant.OPTOCOUPLER_CHECK_TO_APP, 0, "{\"left_wing_front\":0,\"left_wing_back\":1,\"right_wing_front\":1}") { events.size == 2 }
        // This uses the same command as the bottom result, so the callback that fires depends on
        // which keys the JSON holds.
        push(FuncConstant.OPTOCOUPLER_CHECK_TO_APP, 0, "{\"head_horizontal\":1,\"head_vertical\":0}") { events.size == 3 }
        push(FuncConstant.MOTOR_CHECK_TO_APP, 0, "{\"which_part\":3,\"motor_status\":1}") { events.size == 4 }
        // Only head1 and head6 are logged, which checks the field mapping at both ends of the six
        // values.
        push(FuncConstant.IR_RECEIVER_CHECK_TO_APP, 0, "{\"receive_number\":6,\"receive_head1\":1,\"receive_head6\":6}") { events.size == 5 }
        // The right-two value is read from the key rihgt_two_status, and the middle value from
        // middle_status.
        push(FuncConstant.IR_SEND_CHECK_TO_APP, 0, "{\"left_one_status\":1,\"middle_status\":3,\"rihgt_two_status\":5}") { events.size == 6 }
        push(FuncConstant.MCU_CHECK_TO_APP, 0, "{\"status\":1}") { events.size == 7 }
        assertEquals(listOf("white 2", "btm 0 1 1 0", "top 1 0", "motor 3 1", "ir receive 1 6", "ir send 1 3 5", "mcu check 1"), events)
    }
}
