/*
 * Copies content rows from a per-user legacy SQLite file into the new Room database. On the IO
 * dispatcher it opens the old file and decrypts the stored string columns with a
 * DefaultStringCipher set up from the app's AppConfig key and IV. It maps each row to a
 * ContentEntity, saves the list through entryStore.saveBranches and then deletes the old file. Any
 * exception is logged, not rethrown, and the cursor and database are closed in finally.
 */
package persistent

import android.annotation.SuppressLint
import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import config.AppConfig
import cipher.DefaultStringCipher
import app.data.entity.ContentEntity
import app.util.AdditionalType
import app.util.ConverterUtils
import com.nornetor.newadvantagenx.data.persistent.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * DESC   : Migration logic from the old DataBase
 */

@SuppressLint("Range")
suspend fun migrateFromOldDb(application: Application, database: Database, userID: String) {
    withContext(Dispatchers.IO) {
        // Skipped for an empty userID or a missing legacy "<userID>_data.db" file. The file is
        // deleted once its contents are copied, so the migration runs once.
        if(userID.isNotEmpty() && application.getDatabasePath("${userID}_data.db").exists()) {
            // Declared nullable outside the try so that finally can close whatever was opened
            // before a failure.
            var oldDb: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                // Flag value 0 is OPEN_READWRITE; a file that cannot be opened throws here and is
                // handled by the catch below.
                oldDb = SQLiteDatabase.openDatabase(application.getDatabasePath("${userID}_data.db").path, null, 0)
                if(!oldDb.isOpen) {
                    Log.d("DataBaseMigrationUtil", "cannot open old DataBase, path: ${application.getDatabasePath("${userID}_data.db").path}")
                    // Returning from withContext still runs finally, and the legacy file is kept.
                    return@withContext
                }
                val stringCipher = DefaultStringCipher().apply {
                    // The cast requires the Application to implement AppConfig; otherwise the
                    // ClassCastException is caught and logged below.
                    initialize((application as AppConfig).cipherKey(), application.cipherIv())
                }

                // Reads every column of every row in the legacy contents table.
                cursor = oldDb.query(
                    "contents", null, null,
                    null, null, null, null
                )
                cursor?.let {
                    Log.d("DataBaseMigrationUtil", "old data count : ${it.count}")
                    // Walks the cursor row by row until moveToNext() fails
                    val entityList = generateSequence { if (it.moveToNext()) it else null }
                        .map {
                            val downloaded = it.getInt(it.getColumnIndex("downloaded"))
                            val contentType =
                                stringCipher.decrypt(it.getString(it.getColumnIndex("contentType_encrypt")))
                            val startPage =
                                stringCipher.decrypt(it.getString(it.getColumnIndex("start_page_encrypt")))
                            val contentId = stringCipher.decrypt(it.getString(it.getColumnIndex("contentID")))
                            val package_url =
                                stringCipher.decrypt(it.getString(it.getColumnIndex("packageUrl_encrypt")))
                            val stream_url =
                                stringCipher.decrypt(it.getString(it.getColumnIndex("streamUrl_encrypt")))
                            val downloaded_file_size = it.getInt(it.getColumnIndex("downloaded_file_size"))

                            // Each migrated entity starts with loading 0 and AdditionalType.None,
                            // while the decrypted start page and URLs are wrapped by
                            // ConverterUtils.toDecryptedString.
                            ContentEntity(
                                contentId = contentId,
                                contentType = contentType,
                                startPage = ConverterUtils.toDecryptedString(startPage),
                                downloaded = downloaded,
                                downloadedFileSize = downloaded_file_size,
                                loading = 0,
                                packageUrl = ConverterUtils.toDecryptedString(package_url),
                                streamUrl = ConverterUtils.toDecryptedString(stream_url),
                                additionalType = AdditionalType.None
                            )
                        }.toList()
                    Log.d("DataBaseMigrationUtil", "new data count : ${entityList.size}")
                    database.entryStore.saveBranches(entityList)
                    // Reached only if saveBranches returns without throwing, so a failed save
                    // leaves the file for the next call.
                    application.deleteDatabase("${userID}_data.db")
                }
            } catch (e: Exception) {
                Log.e("DataBaseMigrationUtil", "cannot copy the data from old DB", e)
            } finally {
                cursor?.close()
                oldDb?.close()
            }
        } else {
            Log.d("DataBaseMigrationUtil", "old db file is not exist, userID: $userID")
        }
    }
}
