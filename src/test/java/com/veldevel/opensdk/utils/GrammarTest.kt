package com.veldevel.opensdk.utils

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldevel.opensdk.function.beans.speech.GlobalGrammar
import com.veldevel.opensdk.function.beans.speech.LocalGrammar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GrammarTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns column 0 of the first row, or null when the resolver gives no cursor; the cursor is
     * closed once the string is read.
     */
    private fun query(path: String): String? {
        val cursor = app.contentResolver.query(Uri.parse("content://${app.packageName}.grammar/$path"), null, null, null, null)
                ?: return null
        cursor.moveToFirst()
        return cursor.getString(0).also { cursor.close() }
    }

    @Test
    fun providerServesTheAppsGrammarStampedWithItsPackage() {
        // The anonymous TypeToken keeps the element type, so Gson builds GlobalGrammar items
        // rather than maps.
        val global: List<GlobalGrammar> = Gson().fromJson(query("globalquery"), object : TypeToken<List<GlobalGrammar>>() {}.type)
        assertEquals(listOf("open the example", "show the example"), global.map { it.item })
        assertEquals(listOf("activity", "com.veldevel.example.ExampleActivity", app.packageName),
                global[0].let { listOf(it.type, it.className, it.packageName) })
        val local: List<LocalGrammar> = Gson().fromJson(query("localquery"), object : TypeToken<List<LocalGrammar>>() {}.type)
        // Each local entry is flattened to topic, action, item and package, so one assertion
        // covers all four fields.
        assertEquals(listOf("camera take_photo take a photo ${app.packageName}", "camera take_photo say cheese ${app.packageName}"),
                local.map { "${it.topic} ${it.action} ${it.item} ${it.packageName}" })
        // Any other path is expected to yield no cursor.
        assertNull(query("other"))
    }
}
