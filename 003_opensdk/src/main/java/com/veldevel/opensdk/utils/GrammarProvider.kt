/*
 * Serves the app's grammar assets to other processes as a read-only ContentProvider. onCreate
 * registers two paths under the authority formed from the package name plus ".grammar". query
 * reads the matching XML asset through GrammarReader and stamps each entry with this package name.
 * It returns the GsonUtil.objToJson string of the list as the single row of a one-column "result"
 * cursor. insert, update, delete and getType do nothing.
 */
package com.veldevel.opensdk.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import com.veldevel.opensdk.function.beans.speech.GlobalGrammar
import com.veldevel.opensdk.function.beans.speech.LocalGrammar

/**
 * Description:对外暴露grammar的ContentProvider
 */
class GrammarProvider : ContentProvider() {

    /**
     * Filled in onCreate, so matching depends on the provider having been created first. Code 1 is
     * globalquery and code 2 is localquery.
     */
    internal var sMatcher = UriMatcher(UriMatcher.NO_MATCH)

    override fun onCreate(): Boolean {

        sMatcher.addURI(context!!.packageName + ".grammar", "globalquery", 1)
        sMatcher.addURI(context!!.packageName + ".grammar", "localquery", 2)
        return false
    }

    /**
     * A URI matching neither path gives null rather than an empty cursor.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        //Uri匹配，返回对应的query结果
        if (sMatcher.match(uri) == 1) {
            val columeNames = arrayOf("result")
            val matrixCursor = MatrixCursor(columeNames)
            // Any failure is logged and leaves the cursor with no rows, so callers see an empty
            // result rather than an exception. A missing asset makes open throw, and a parse error
            // throws too.
            try {
                val grammarReader = GrammarReader()
                val assetManager = context!!.assets
                val `is` = assetManager.open("grammar/globalgrammar.xml")
                if (`is` != null) {
                    val globalGrammars = ArrayList<GlobalGrammar>()
                    val tempData = grammarReader.readGlobalGrammar(`is`)
                    // GrammarReader already caps the global list at 10 entries.
                    val size = tempData.size
                    for (i in 0 until size) {
                        val globalGrammar = tempData[i]
                        globalGrammar.packageName = context!!.packageName
                        globalGrammars.add(globalGrammar)
                    }
                    val result = GsonUtil.objToJson(globalGrammars)
                    matrixCursor.addRow(arrayOf(result))
                    `is`.close()
                }
            } catch (e: Exception) {
                Log.e("opensdk", "read grammar error", e)
            }

            return matrixCursor
        } else if (sMatcher.match(uri) == 2) {
            val columeNames = arrayOf("result")
            val matrixCursor = MatrixCursor(columeNames)
            try {
                val grammarReader = GrammarReader()
                val assetManager = context!!.assets
                val `is` = assetManager.open("grammar/localgrammar.xml")
                if (`is` != null) {
                    val localGrammars = ArrayList<LocalGrammar>()
                    // The reader caps the local list at 20 entries.
                    val tempData = grammarReader.readLocalGrammar(`is`)
                    val size = tempData.size
                    for (i in 0 until size) {
                        val localGrammar = tempData[i]
                        localGrammar.packageName = context!!.packageName
                        localGrammars.add(localGrammar)
                    }
                    val result = GsonUtil.objToJson(localGrammars)
                    matrixCursor.addRow(arrayOf(result))
                    `is`.close()
                }
            } catch (e: Exception) {
                Log.e("opensdk", "read grammar error", e)
            }
            return matrixCursor
        }
        return null
    }

    /**
     * No MIME type is declared for either path.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * The provider is read-only: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

}
