/*
 * Keeps the Room database for the signed-in profile; each createDataBase call builds a fresh one,
 * replaces the current one and exposes it through database.
 */
package persistent

import android.app.Application
import android.util.Log
import app.brivedex.AuthSession
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.data.persistent.Database
import kotlinx.coroutines.launch

class PersistentDataSource(val context: Application, val authModel: AuthSession) {

    private var currentData: Database = createDataBase()

    val database get() = currentData

    fun createDataBase(): Database {
        val userId = authModel.profile?.profileId.orEmpty()
        Log.d("PersistentDataSource", "createDataBase userId: $userId")
        val newDatabase = DatabaseFactory
            .buildDatabase(context, authModel.profile?.profileId.orEmpty())
        // Migration runs without being awaited, so the new database is returned before legacy rows
        // arrive; with no profile, migration is skipped.
        EvteLixApplication.getLogger().launch {
            migrateFromOldDb(context, newDatabase, userId)
        }
        currentData = newDatabase
        return newDatabase
    }

}
