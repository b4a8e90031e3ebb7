/*
 * Checks that the projector manager sends switch, mirror, trapezoid, brightness, axis, mode and
 * query orders with their values in num or content. It also checks that an out-of-range value is
 * refused without sending anything. Projector and zigbee events must reach their listeners, and
 * each event test logs one string per callback and compares the whole sequence.
 */
package com.veldevel.opensdk.function.unit

import com.veldevel.opensdk.ConnectedServiceTest
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.mcu.beans.ProjectorExpertMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProjectorZigbeeTest : ConnectedServiceTest() {
    /**
     * A new list for each test method under JUnit 4, so the event counts start at zero.
     */
    private val events = mutableListOf<String>()

    @Test
    fun projectorCallsWithinTheirRanges() {
        val projector = manager<ProjectorManager>(FuncConstant.PROJECTOR_MANAGER)
        assertSent(projector.switchProjector(true), FuncConstant.SWITCH_PROJECTOR, 1, "")
        // Named constants are sent as num values: MIRROR_ALL as 3 here, and MODE_CEILING as 2
        // below.
        assertSent(projector.setMirror(ProjectorManager.MIRROR_ALL), FuncConstant.PROJECTOR_MIRROR, 3, "")
        // -30 is accepted and sent in num, while 31 is refused in the next test.
        assertSent(projector.setTrapezoidH(-30), FuncConstant.PROJECTOR_TRAPEZOID_H, -30, "")
        assertSent(projector.setBright(31), FuncConstant.PROJECTOR_BRIGHT, 31, "")
        assertSent(projector.setExpertAxis(4), FuncConstant.PROJECTOR_EXPERT_AXIS, 4, "")
        assertSent(projector.setMode(ProjectorManager.MODE_CEILING), FuncConstant.PROJECTOR_MODE, 2, "")
        // A config query sends the config name as content; CONFIG_BRIGHT gives "projector_bright".
        assertSent(projector.queryConfig(ProjectorManager.CONFIG_BRIGHT), FuncConstant.PROJECTOR_QUERY_DATA, 0, "projector_bright")
        assertSent(projector.queryProjectorSwitch(), FuncConstant.PROJECTOR_QUERY_SWITCH, 0, "")
    }

    @Test
    fun projectorValueOutOfRangeIsRefusedWithoutSending() {
        val projector = manager<ProjectorManager>(FuncConstant.PROJECTOR_MANAGER)
        assertEquals(ErrorCode.FAIL_PARAM_INVALID, projector.setTrapezoidH(31)!!.errorCode)
        // Counts every order with a command from SWITCH_PROJECTOR through PROJECTOR_QUERY_DATA, so
        // no projector order of any kind may have been sent.
        assertEquals(0, stub.orders().count { it.cmd in FuncConstant.SWITCH_PROJECTOR..FuncConstant.PROJECTOR_QUERY_DATA })
    }

    @Test
    fun projectorEventsReachTheirListeners() {
        val projector = manager<ProjectorManager>(FuncConstant.PROJECTOR_MANAGER)
        projector.projectorListener = object : ProjectorManager.ProjectorListener {
            override fun expertModeError(mode: ProjectorExpertMode) { events += "expert ${mode.adjustMode} ${mode.controlMode}" }
        }
        projector.projectorStatusListener = object : ProjectorManager.ProjectorStatusChangeListener {
            override fun statusChange(isOpen: Boolean) { events += "open $isOpen" }
        }
        push(FuncConstant.PROJECTOR_EXPERT_FAIL_TO_APP, 0, "{\"adjustMode\":2,\"controlMode\":1}") { events.size == 1 }
        // The status reply arrives under the query command itself. status 1 maps to open and
        // status 2 to closed.
        push(FuncConstant.PROJECTOR_QUERY_DATA, 0, "{\"status\":1}") { events.size == 2 }
        push(FuncConstant.PROJECTOR_QUERY_DATA, 0, "{\"status\":2}") { events.size == 3 }
        assertEquals(listOf("expert 2 1", "open true", "open false"), events)
    }

    @Test
    fun zigbeeOrdersAndEvents() {
        val zigbee = manager<ZigbeeManager>(FuncConstant.ZIGBEE_MANAGER)
        // The MAC address travels as content.
        assertSent(zigbee.addWhiteList("00:11"), FuncConstant.ZIGBEE_ADD_WHITE_LIST, 0, "00:11")
        zigbee.zigbeeListener = object : ZigbeeManager.ZigbeeListener {
            override fun onGetWhiteList(content: String?) { events += "white list $content" }
            override fun onNotifyInfo(content: String?) { events += "info $content" }
            override fun onNotifyStatusChange(content: String?) { events += "status $content" }
        }
        // Each zigbee event hands its content string to the listener unchanged, here a JSON array
        // passed as text.
        push(FuncConstant.ZIGBEE_RETURN_WHITE_LIST, 0, "[\"00:11\"]") { events.size == 1 }
        push(FuncConstant.ZIGBEE_RETURN_RESULT, 0, "done") { events.size == 2 }
        push(FuncConstant.ZIGBEE_STATUS_CHANGE, 0, "ready") { events.size == 3 }
        assertEquals(listOf("white list [\"00:11\"]", "info done", "status ready"), events)
    }
}
