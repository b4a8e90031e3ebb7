/*
 * Checks Setting against the settings provider's setting table: putString changes only a key that
 * already has a row, and getForm lists the rows of one form.
 */
package com.veldevel.opensdk.setting

import com.veldevel.opensdk.insertRow
import com.veldevel.opensdk.installHostStandIns
import com.veldevel.opensdk.setting
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.providers.SettingProviderStub

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private val resolver get() = RuntimeEnvironment.getApplication().contentResolver

    @Before
    fun setUp() {
        installHostStandIns()
    }

    @Test
    fun putUpdatesOnlyAnExistingRowAndItsFormWhichGetFormLists() {
        Setting.putString(resolver, "robot_name", "Ro")
        // The key had no row, so nothing was written, and getString is expected to return the
        // string "null".
        assertEquals("null", Setting.getString(resolver, "robot_name"))
        insertRow(SettingProviderStub.AUTHORITY, "setting", "key" to "battery_less_30", "form" to "old", "value" to "0")
        setting("robot_name", "Ro")
        Setting.putString(resolver, "battery_less_30", "1")
        // The row was inserted with form "old" and is found under "battery" afterwards, so
        // putString also rewrites the form; the default "x" goes unused.
        assertEquals("1", Setting.getString(resolver, "battery_less_30", "x"))
        val cursor = Setting.getForm(resolver, "battery")
        assertEquals(1, cursor.count)
        cursor.moveToFirst()
        assertEquals(listOf("battery_less_30", "battery", "1"), (0..2).map { cursor.getString(it) })
        cursor.close()
    }
}
