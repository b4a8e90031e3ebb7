package stubs.providers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/**
 * STAND-IN base for the robot system's content providers, which are not part of this project:
 * an in-memory SQLite database whose tables are named by the URI's last path segment
 * (content://AUTHORITY/TABLE). Selections and their arguments are passed to SQLite as given.
 */
abstract class TableProviderStub(private vararg val schema: String) : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        schema.forEach { db.execSQL(it) }
        return true
    }

    private fun table(uri: Uri): String {
        val table = uri.lastPathSegment
        require(schema.any { it.startsWith("CREATE TABLE $table ") }) { "no table $table" }
        return table!!
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                       sortOrder: String?): Cursor = db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
            Uri.withAppendedPath(uri, db.insert(table(uri), null, values).toString())

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
            db.update(table(uri), values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
            db.delete(table(uri), selection, selectionArgs)

    override fun getType(uri: Uri): String? = null
}

/** STAND-IN for the system settings provider: content://com.qihancloud.setting.Provider/setting. */
class SettingProviderStub : TableProviderStub(
        "CREATE TABLE setting (key TEXT PRIMARY KEY, form TEXT, value TEXT)") {
    companion object {
        const val AUTHORITY = "com.qihancloud.setting.Provider"
    }
}

/** STAND-IN for the float bar's provider: content://com.qihancloud.floatbar/t_setting. */
class FloatBarProviderStub : TableProviderStub(
        "CREATE TABLE t_setting (_id INTEGER PRIMARY KEY, key TEXT, className TEXT, isHide TEXT)") {
    companion object {
        const val AUTHORITY = "com.qihancloud.floatbar"
    }
}

/** STAND-IN for the Zigbee module's device provider: content://com.qihancloud.zigbee.data.provider/device and device_item. */
class ZigbeeProviderStub : TableProviderStub(
        "CREATE TABLE device (_id INTEGER PRIMARY KEY, TYPE INTEGER, ONLINE INTEGER, MACADDR TEXT, ENDPOINTID INTEGER)",
        "CREATE TABLE device_item (_id INTEGER PRIMARY KEY, MACADDR TEXT, IGNORE INTEGER)") {
    companion object {
        const val AUTHORITY = "com.qihancloud.zigbee.data.provider"
    }
}
