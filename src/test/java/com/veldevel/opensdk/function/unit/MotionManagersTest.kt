/*
 * Checks that each motion manager sends its moves as main-service orders whose content is the move
 * bean as Gson JSON or a fixed string. It also checks that a few incoming orders drive motion
 * state and listeners. The head test swaps the stub's answer to show that the main service's
 * result reaches the caller as given. The hand test feeds hand-status orders to check a reset that
 * is asked for only once, and the wing test checks that a two-arm move splits into two orders. The
 * modular test checks that charging is refused until the zigbee provider holds a charge pile row.
 */
package com.veldevel.opensdk.function.unit

import com.google.gson.Gson
import com.veldevel.opensdk.ConnectedServiceTest
import com.veldevel.opensdk.insertRow
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.function.beans.destopmotion.AbsoluteAngleDesktopMotion
import com.veldevel.opensdk.function.beans.destopmotion.RelativeAngleDesktopMotion
import com.veldevel.opensdk.function.beans.finger.CombinationFingerMotion
import com.veldevel.opensdk.function.beans.headmotion.AbsoluteAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.LocateAbsoluteAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.LocateRelativeAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.NoAngleHeadMotion
import com.veldevel.opensdk.function.beans.headmotion.RelativeAngleHeadMotion
import com.veldevel.opensdk.function.beans.waistmotion.NoAngleWaistMotion
import com.veldevel.opensdk.function.beans.wheelmotion.DistanceWheelMotion
import com.veldevel.opensdk.function.beans.wheelmotion.NoAngleWheelMotion
import com.veldevel.opensdk.function.beans.wheelmotion.RelativeAngleWheelMotion
import com.veldevel.opensdk.function.beans.wing.RelativeAngleWingMotion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.providers.ZigbeeProviderStub

@RunWith(RobolectricTestRunner::class)
class MotionManagersTest : ConnectedServiceTest() {
    /**
     * Builds the expected content the same way the managers must serialize the beans.
     */
    private val gson = Gson()

    @Test
    fun headMotionsAndTheMainServicesResultUnchanged() {
        val head = manager<HeadMotionManager>(FuncConstant.HEADMOTION_MANAGER)
        val relative = RelativeAngleHeadMotion(NoAngleHeadMotion.ACTION_LEFT, 30)
        assertSent(head.doRelativeAngleMotion(relative), FuncConstant.HEAD_MOTION_RELATIVE_ANGLE, 0, gson.toJson(relative))
        val absolute = AbsoluteAngleHeadMotion(AbsoluteAngleHeadMotion.ACTION_HORIZONTAL, 90)
        assertSent(head.doAbsoluteAngleMotion(absolute), FuncConstant.HEAD_MOTION_ABSOLUTE_ANGLE, 0, gson.toJson(absolute))
        val locate = LocateAbsoluteAngleHeadMotion(LocateRelativeAngleHeadMotion.ACTION_BOTH_LOCK, 90, 15)
        assertSent(head.doAbsoluteLocateMotion(locate), FuncConstant.HEAD_MOTION_LOCATE_ABSOLUTE_ANGLE, 0, gson.toJson(locate))
        // Stop carries the fixed content "0" rather than a bean.
        assertSent(head.doStopMotion(), FuncConstant.HEAD_MOTION_STOP, 0, "0")
        // the main service's result comes back to the app as it was given
        stub.answer = { OperationResult(ErrorCode.FAIL_MOTION_LOCKED, "locked", "head ${it.cmd}") }
        // The stub answer echoes it.cmd, so result.result also shows that doResetMotion sent
        // HEAD_MOTION_RESET.
        val result = head.doResetMotion()!!
        assertEquals(listOf(ErrorCode.FAIL_MOTION_LOCKED, "locked", "head ${FuncConstant.HEAD_MOTION_RESET}"),
                listOf(result.errorCode, result.description, result.result))
    }

    @Test
    fun handMotionsAndTheResetOnceBothHandsLeaveStatusOne() {
        val hand = manager<HandMotionManager>(FuncConstant.HANDMOTION_MANAGER)
        assertSent(hand.doStopMotion(), FuncConstant.HAND_MOTION_STOP, 0, "0")
        val combination = CombinationFingerMotion(CombinationFingerMotion.PART_BOTH, 1, CombinationFingerMotion.ACTION_START)
        // The sent content is the combination bean alone; the true flag does not show in the
        // order.
        assertSent(hand.doCombinationMotionReset(combination, true), FuncConstant.HAND_MOTION_COMBINATION, 0, gson.toJson(combination))

        // Both finger statuses are fixed at -1, so only the two hand values vary. The first %d is
        // the left hand and the second is the right.
        val handStatus = "{\"left_hand_status\":%d,\"right_hand_status\":%d,\"left_finger_status\":-1,\"right_finger_status\":-1}"
        // Recounts all orders sent so far each time it is called, so it gives the number of resets
        // up to that moment.
        val resets = { stub.orders().count { it.cmd == FuncConstant.HAND_MOTION_RESET } }
        // The wait reads preLeftHandStatus, which holds the last left-hand status seen. Setting it
        // to 1 prepares the release that follows.
        push(FuncConstant.HAND_STATUS_TO_APP, 0, handStatus.format(1, 0)) { hand.preLeftHandStatus == 1 }
        // The left hand going from 1 to 0, with the right at 0, must lead to exactly one
        // HAND_MOTION_RESET order.
        push(FuncConstant.HAND_STATUS_TO_APP, 0, handStatus.format(0, 0)) { resets() == 1 }
        // reset was asked once: a second release does not reset again
        push(FuncConstant.HAND_STATUS_TO_APP, 0, handStatus.format(1, 0)) { hand.preLeftHandStatus == 1 }
        // The left hand leaves 1 again while the right is 2. Waiting on preRightHandStatus makes
        // sure this order was handled before the count is checked.
        push(FuncConstant.HAND_STATUS_TO_APP, 0, handStatus.format(0, 2)) { hand.preRightHandStatus == 2 }
        assertEquals(1, resets())
    }

    @Test
    fun wingMotionForBothArmsGoesAsALeftThenARightOrder() {
        val wing = manager<WingMotionManager>(FuncConstant.WINGMOTION_MANAGER)
        val relative = RelativeAngleWingMotion(RelativeAngleWingMotion.PART_BOTH, 5, RelativeAngleWingMotion.ACTION_UP, 60)
        // A both-arm move still returns SUCCESS to the caller.
        assertEquals(ErrorCode.SUCCESS, wing.doRelativeAngleMotion(relative)!!.errorCode)
        // Reads the part back out of each sent JSON. The list shows that PART_BOTH became two
        // orders, left first.
        val sent = stub.orders().filter { it.cmd == FuncConstant.HAND_MOTION_RELATIVE_ANGLE }
                .map { gson.fromJson(it.content, RelativeAngleWingMotion::class.java).part }
        assertEquals(listOf(RelativeAngleWingMotion.PART_LEFT, RelativeAngleWingMotion.PART_RIGHT), sent)
    }

    @Test
    fun wheelMotionsAndTheWheelStatusCallback() {
        val wheel = manager<WheelMotionManager>(FuncConstant.WHEELMOTION_MANAGER)
        // The second argument is a Byte, hence toByte.
        val noAngle = NoAngleWheelMotion(NoAngleWheelMotion.ACTION_FORWARD_RUN, 2.toByte())
        assertSent(wheel.doNoAngleMotion(noAngle), FuncConstant.WHEEL_MOTION_NO_ANGLE, 0, gson.toJson(noAngle))
        val relative = RelativeAngleWheelMotion(RelativeAngleWheelMotion.TURN_LEFT, 3, 90)
        assertSent(wheel.doRelativeAngleMotion(relative), FuncConstant.WHEEL_MOTION_RELATIVE_ANGLE, 0, gson.toJson(relative))
        val distance = DistanceWheelMotion(DistanceWheelMotion.ACTION_FORWARD_RUN, 3, 100)
        assertSent(wheel.doDistanceMotion(distance), FuncConstant.WHEEL_MOTION_DISTANCE, 0, gson.toJson(distance))

        var wheelStatus: String? = null
        wheel.wheelMotionListener = object : WheelMotionManager.WheelMotionListener {
            override fun onWheelStatus(status: String) {
                wheelStatus = status
            }
        }
        // The content string reaches onWheelStatus unchanged, and the wait ends once it is seen.
        push(FuncConstant.WHEEL_MOTION_TO_APP, 0, "arrived") { wheelStatus == "arrived" }
    }

    @Test
    fun waistFingerAndDesktopMotions() {
        val waist = manager<WaistMotionManager>(FuncConstant.WAIST_MANAGER)
        val noAngle = NoAngleWaistMotion(NoAngleWaistMotion.ACTION_FRONT, 2)
        assertSent(waist.doNoAngleMotion(noAngle), FuncConstant.WAIST_MOTION_NO_ANGLE, 0, gson.toJson(noAngle))
        // The waist reset sends the fixed content "4".
        assertSent(waist.doResetMotion(), FuncConstant.WAIST_MOTION_RESET, 0, "4")

        val finger = manager<FingerMotionManager>(FuncConstant.FINGER_MANAGER)
        val combination = CombinationFingerMotion(CombinationFingerMotion.PART_LEFT, 2, CombinationFingerMotion.ACTION_START)
        assertSent(finger.doCombinationMotion(combination), FuncConstant.FINGER_MOTION_COMBINATION, 0, gson.toJson(combination))
        assertSent(finger.doStopMotion(), FuncConstant.FINGER_MOTION_STOP, 0, "0")

        val desktop = manager<DesktopMotionManager>(FuncConstant.DESKTOPMOTION_MANAGER)
        val absolute = AbsoluteAngleDesktopMotion()
        assertSent(desktop.doAbsoluteAngleMotion(absolute), FuncConstant.DESKTOP_MOTION_ABSOLUTE_ANGLE, 0, gson.toJson(absolute))
        // doStop goes out as a relative-angle order carrying a default RelativeAngleDesktopMotion,
        // not as a separate stop command.
        assertSent(desktop.doStop(), FuncConstant.DESKTOP_MOTION_RELATIVE_ANGLE, 0, gson.toJson(RelativeAngleDesktopMotion()))
        // Reset carries empty content.
        assertSent(desktop.doReset(), FuncConstant.DESKTOP_MOTION_DORESET, 0, "")
    }

    @Test
    fun modularMotionsChargeOnlyWithAPileAndTheDuckRunCallback() {
        val modular = manager<ModularMotionManager>(FuncConstant.MODULARMOTION_MANAGER)
        // Turning follow on is sent as num 1.
        assertSent(modular.switchFollow(true), FuncConstant.SWITCH_FOLLOW, 1, "")

        // Order count taken before the refused charge call. If it is equal afterwards, nothing was
        // sent.
        val sent = stub.orders().size
        assertEquals(ErrorCode.FAIL_NO_CHARGE_PILE, modular.switchCharge(true)!!.errorCode)
        assertEquals(sent, stub.orders().size)
        // A device row with these values in the zigbee provider stub is what lets the next charge
        // call through.
        insertRow(ZigbeeProviderStub.AUTHORITY, "device", "TYPE" to 1, "ONLINE" to 1, "MACADDR" to "00:11", "ENDPOINTID" to 8)
        assertSent(modular.switchCharge(true), FuncConstant.SWITCH_CHARGE, 1, "")

        // The duck run switch goes out as SWITCH_GANYAZI with num 1.
        assertSent(modular.switchDuckRun(true), FuncConstant.SWITCH_GANYAZI, 1, "")
        var duckStatus = -1
        modular.duckRunListener = object : ModularMotionManager.DuckRunListener {
            override fun statusReturn(status: Int) {
                duckStatus = status
            }
        }
        // The status is parsed from the JSON content and passed to the listener as an Int.
        push(FuncConstant.GANYAZI_STATUS_TO_APP, 0, "{\"status\":2}") { duckStatus == 2 }
    }
}
