package persistent

import androidx.test.core.app.ApplicationProvider
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.testing.Backend
import sync.DataSynchronizer

/** The data and client objects as the app's component hands them to its sync. */
internal object Stores {
    private val app get() = ApplicationProvider.getApplicationContext<EvteLixApplication>()

    fun synchronizer(): DataSynchronizer {
        return DataSynchronizer(app, app.defSp).also { EvteLixApplication.applicationComponent.injectDataSynchronizer(it) }
    }

    /** Signs the user in and opens the user's stores, as a login does. */
    fun signIn(user: String): String {
        val userId = Backend.signIn(user).profile.profileId
        app.cleanDeletedUsers()
        return userId
    }

    /** Signs the user in and stores the server's catalogue as the sync does (call off the main thread). */
    fun withCatalogue(user: String): DataSynchronizer {
        val userId = signIn(user)
        val sync = synchronizer()
        val catalogue = sync.apiClient.catalogueTitlesSp
        sync.dataSource.storeTitles(catalogue.titles, userId)
        sync.dataSource.storeTags(catalogue.tagItems)
        return sync
    }
}
