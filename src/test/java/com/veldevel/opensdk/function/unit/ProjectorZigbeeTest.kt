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
    private val events = mutableListOf<String>()

    @Test
    fun projectorCallsWithinTheirRanges() {
        val projector = manager<ProjectorManager>(FuncConstant.PROJECTOR_MANAGER)
        assertSent(projector.switchProjector(true), FuncConstant.SWITCH_PROJECTOR, 1, "")
        assertSent(projector.setMirror(ProjectorManager.MIRROR_ALL), FuncConstant.PROJECTOR_MIRROR, 3, "")
        assertSent(projector.setTrapezoidH(-30), FuncConstant.PROJECTOR_TRAPEZOID_H, -30, "")
        assertSent(projector.setTrapezoidV(-20), FuncConstant.PROJECTOR_TRAPEZOID_V, -20, "")
        assertSent(projector.setContrast(15), FuncConstant.PROJECTOR_CONTRAST, 15, "")
        assertSent(projector.setBright(31), FuncConstant.PROJECTOR_BRIGHT, 31, "")
        assertSent(projector.setColor(-15), FuncConstant.PROJECTOR_COLOR, -15, "")
        assertSent(projector.setSaturation(0), FuncConstant.PROJECTOR_SATURATION, 0, "")
        assertSent(projector.setAcuity(6), FuncConstant.PROJECTOR_ACUITY, 6, "")
        assertSent(projector.setExpertAxis(4), FuncConstant.PROJECTOR_EXPERT_AXIS, 4, "")
        assertSent(projector.setExpertPhase(2), FuncConstant.PROJECTOR_EXPERT_PHASE, 2, "")
        assertSent(projector.setMode(ProjectorManager.MODE_CEILING), FuncConstant.PROJECTOR_MODE, 2, "")
        assertSent(projector.queryConfig(ProjectorManager.CONFIG_BRIGHT), FuncConstant.PROJECTOR_QUERY_DATA, 0, "projector_bright")
        assertSent(projector.queryProjectorSwitch(), FuncConstant.PROJECTOR_QUERY_SWITCH, 0, "")
    }

    @Test
    fun projectorValuesOutOfRangeAreRefusedWithoutSending() {
        val projector = manager<ProjectorManager>(FuncConstant.PROJECTOR_MANAGER)
        val refused = listOf(projector.setMirror(4), projector.setTrapezoidH(31), projector.setTrapezoidV(-21),
                projector.setContrast(-16), projector.setBright(32), projector.setColor(16), projector.setSaturation(-16),
                projector.setAcuity(-1), projector.setMode(0), projector.setMode(3))
        assertEquals(List(10) { ErrorCode.FAIL_PARAM_INVALID }, refused.map { it!!.errorCode })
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
        push(FuncConstant.PROJECTOR_QUERY_DATA, 0, "{\"status\":1}") { events.size == 2 }
        push(FuncConstant.PROJECTOR_QUERY_DATA, 0, "{\"status\":2}") { events.size == 3 }
        assertEquals(listOf("expert 2 1", "open true", "open false"), events)
    }

    @Test
    fun zigbeeOrdersAndEvents() {
        val zigbee = manager<ZigbeeManager>(FuncConstant.ZIGBEE_MANAGER)
        assertSent(zigbee.getWhiteList(), FuncConstant.ZIGBEE_GET_WHITE_LIST, 0, "")
        assertSent(zigbee.addWhiteList("00:11"), FuncConstant.ZIGBEE_ADD_WHITE_LIST, 0, "00:11")
        assertSent(zigbee.deleteWhiteList("00:11"), FuncConstant.ZIGBEE_DELETE_WHITE_LIST, 0, "00:11")
        assertSent(zigbee.allowJoin(true), FuncConstant.ZIGBEE_ALLOW_JOIN, 1, "")
        assertSent(zigbee.sendCommand("on"), FuncConstant.ZIGBEE_SEND_CMD, 0, "on")
        zigbee.zigbeeListener = object : ZigbeeManager.ZigbeeListener {
            override fun onGetWhiteList(content: String?) { events += "white list $content" }
            override fun onNotifyInfo(content: String?) { events += "info $content" }
            override fun onNotifyStatusChange(content: String?) { events += "status $content" }
        }
        push(FuncConstant.ZIGBEE_RETURN_WHITE_LIST, 0, "[\"00:11\"]") { events.size == 1 }
        push(FuncConstant.ZIGBEE_RETURN_RESULT, 0, "done") { events.size == 2 }
        push(FuncConstant.ZIGBEE_STATUS_CHANGE, 0, "ready") { events.size == 3 }
        assertEquals(listOf("white list [\"00:11\"]", "info done", "status ready"), events)
    }
}
