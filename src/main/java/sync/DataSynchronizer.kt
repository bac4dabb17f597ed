/*
 * Runs a background sync of catalogue, home screen and suggestions, LRS and SCORM states, xAPI
 * statements, title statuses and assessments. onStart injects dependencies and registers for
 * connectivity changes, and onRestoreState then either starts a first-launch retry timer or calls
 * runSync. The timer task retries the first-launch catalogue fetch with delays taken from
 * SyncAdapter.SYNC_INTERVALS_MINUTES at index retryCount, and once it gets a catalogue or reaches
 * MAX_INTERVAL_INDEX it sets a per-profile flag so later restores go straight to runSync. runSync
 * runs its steps in a fixed order and writes the sync timestamp that onConnectivityChanged
 * compares against a 15-minute threshold.
 */
package sync

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import com.calrifen.BriveDex
import com.calrifen.PreferencesStorageManager
import com.calrifen.beans.Catalogue
import com.calrifen.beans.RecommendedHomeItem
import com.calrifen.beans.TitleStatus
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.utils.connectivity.ConnectivityReceiver
import app.util.DeviceUtils
import connectivity.ConnectivityAware
import kotlinx.coroutines.launch
import app.model.AssessmentsRepo
import org.joda.time.DateTime
import org.joda.time.Interval
import lrs.LrsClient
import lrs.StateStore
import lrs.StatementStore
import persistent.HomeDataSource
import persistent.PersistentDataSource3
import app.brivedex.AuthSession
import app.brivedex.BriveDexDelegate
import app.brivedex.ViewState
import dialogs.DateUtils
import logging.Logger
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * The lateinit fields are filled by injectDataSynchronizer in onStart, so onStart must run before
 * any sync method touches them.
 */
open class DataSynchronizer(private val application: EvteLixApplication, private val syncPrefs: SharedPreferences) : ViewState, ConnectivityAware {
    lateinit var apiClient: BriveDexDelegate
    lateinit var repo: AssessmentsRepo
    lateinit var authModel: AuthSession

    private var lrsSettings: StateStore? = null
    private var statementStore: StatementStore? = null
    lateinit var tincanManager: LrsClient
    lateinit var dataSource: PersistentDataSource3
    @JvmField
    var homeRepo: HomeDataSource? = null
    /**
     * Index into SyncAdapter.SYNC_INTERVALS_MINUTES; reset to 0 by startRetryTimer and raised only
     * by the timer task while it is below MAX_INTERVAL_INDEX.
     */
    private var retryCount: Int = 0
    private var syncTimer: Timer? = null
    /**
     * Keeps the menu load in runSync to at most once per instance.
     */
    private var menuLoaded: Boolean = false


    /**
     * Multiplies the interval entry at retryCount by 1000 and is used as the Timer delay in
     * milliseconds, so an entry of 5 gives a 5000 ms delay.
     */
    protected open val retryDelayMs: Int
        get() = SyncAdapter.SYNC_INTERVALS_MINUTES[retryCount] * 1000

    private inner class SyncTimerTask : TimerTask() {

        override fun run() {
            // The last allowed attempt passes true to the API call, and after it no further retry
            // is scheduled whatever the outcome.
            val retryCountExceed = retryCount == SyncAdapter.MAX_INTERVAL_INDEX
            val catalogueResponse = apiClient.getCatalogueFirstLaunch(retryCountExceed)

            // Failure with attempts left: the count goes up first, so restartTimer schedules the
            // next delay from the following array entry.
            if (catalogueResponse == null && !retryCountExceed) {
                retryCount++
                Logger.logArgs("SyncAdapter", SyncAdapter::class.java, "First launch Catalogue", "counter : " + retryCount)
                restartTimer()
            } else {
                // On success the catalogue is stored and then a full runSync(true) follows, which
                // fetches the catalogue once more through syncCatalogue.
                if (catalogueResponse != null) {
                    processCatalogue(catalogueResponse)
                    runSync(true)
                }
                Logger.log("SyncAdapter", SyncAdapter::class.java, "reach limit attempt: " + retryCount)

                // The flag is written even when the final attempt returned null, so onRestoreState
                // will not start the retry timer again for this profile; commit writes
                // synchronously.
                syncTimer!!.cancel()
                syncTimer!!.purge()
                syncPrefs
                        .edit()
                        .putBoolean(application.resources.getString(R.string.sp_first_launch_initialised) + authModel.profile.profileId, true)
                        .commit()
            }
        }
    }

    private fun syncTincanStatements() {
        application.analyticsModel.logEvent("SYNC: TINCAN_SYNC")
        // Builds the outgoing request from stored LRS state; lrsSettings is only set in onStart.
        val sync = StateSyncer(tincanManager.getProfile(),
                BriveDex.mContext,
                syncPrefs,
                lrsSettings,
                apiClient.urls.lrsEndPointUrl)

        val request = sync.buildRequest()
        // Skips the network call when nothing is queued.
        if (!request.somethingToSend()) {
            Logger.log("SyncXapi", SyncAdapter::class.java, "nothing to send")
            return
        }
        try {
            val response = apiClient.syncTincanStates(request)
            // A null response leaves local state untouched, and an IOException is logged and
            // swallowed so the remaining runSync steps still run.
            if (response != null) {
                sync.onSyncResponse(response)
            }

        } catch (e: IOException) {
            Logger.logError("SyncXapi", SyncAdapter::class.java, "Sync States Tincan error ", e)
        }
    }

    private fun syncTitleStatuses() {
        try {
            val etag = apiClient.getETagValueForCalltag("USER_COMPLETION_STATUS_TAG")
            val titleTitles: ArrayList<TitleStatus>
            // An etag that is non-empty and not "DUMMY_ETAG" selects the diff endpoint, otherwise
            // the full status list is fetched; a null result from either becomes an empty list, so
            // applyTitleStatuses always gets a list together with the etag.
            val hasFullUpdate = !TextUtils.isEmpty(etag) && !TextUtils.equals(etag, "DUMMY_ETAG")
            titleTitles = if (hasFullUpdate) {
                apiClient.titlesStatusDiff ?: ArrayList()
            } else {
                apiClient.titlesStatus ?: ArrayList()
            }
            dataSource.applyTitleStatuses(titleTitles, etag)
        } catch (e: IOException) {
            Logger.logError("SyncTitlesStatus", SyncAdapter::class.java, "Sync title statuses error ", e)
        }
    }

    /**
     * Resetting retryCount makes the first attempt wait the delay at index 0.
     */
    private fun startRetryTimer() {
        retryCount = 0
        syncTimer = Timer()
        syncTimer!!.schedule(SyncTimerTask(), retryDelayMs.toLong())
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a new Timer is created after the old
     * one is cancelled and purged; the delay uses the retryCount already raised by the caller.
     */
    fun restartTimer() {
        syncTimer?.cancel()
        syncTimer!!.purge()
        syncTimer = Timer()
        syncTimer!!.schedule(SyncTimerTask(), retryDelayMs.toLong())
    }

    private fun loadMoreSuggestions(context: Context) {
        // Pages through suggestions recursively, re-reading pagination values from preferences on
        // each call; it stops when there are no stored values, the home titles reach
        // recommended_home_screen_limit_items, the computed limit is not positive, or the API
        // returns null.
        val paginationValues = PreferencesStorageManager.getSuggestionsPaginationValues(context) ?: return

        if (homeRepo!!.titles.size >= context.resources.getInteger(R.integer.recommended_home_screen_limit_items)) {
            Logger.logMessage("NxDataSynchronizer", "We have enough titles for display on the home screen")
            return
        }

        val eTag = PreferencesStorageManager.withSp(BriveDex.mPref).getETagInEtagMap("suggestions_etag")

        try {

            // The next request starts right after the page last described by the stored values.
            val offset = paginationValues.offset + paginationValues.limit
            val limit = computePageLimit(paginationValues.offset, paginationValues.limit, paginationValues.total)

            if (limit > 0) {
                val response: RecommendedHomeItem? = apiClient.getTitleSuggestions(offset, limit, eTag)
                if (response == null) {
                    return
                }

                homeRepo!!.storeSuggestions(response, false)

                loadMoreSuggestions(context)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.logException("NxDataSynchronizer", "Got an error during of loading more suggestions", e)
        }

    }

    /**
     * Worked examples: offset 0, limit 20, total 250 gives offset 20, remain 230, and since 40 <=
     * 250 and 20 < 100 the limit becomes 100; offset 200, limit 20, total 230 gives offset 220
     * and, since 240 > 230, the limit becomes the remaining 10; offset 220, limit 10, total 230
     * gives 0, which ends the recursion in loadMoreSuggestions.
     */
    private fun computePageLimit(offset: Int, limit: Int, total: Int): Int {
        var offset = offset
        var limit = limit
        offset += limit

        // compute limit for the next page
        val remain = total - offset
        if (offset + limit <= total) {
            if (limit < 100) {
                limit = if (total >= 100) 100 else remain
            }
        } else {
            limit = remain
        }
        return limit
    }

    private fun syncHomeScreen() {
        application.analyticsModel.logEvent("SYNC: HOME_SCREEN")

        // The profile-photo check runs only when a session token exists, and its result is stored
        // as autoLogin.
        if (authModel != null && authModel.profile != null && DeviceUtils.isNotEmpty(authModel.profile.sessionToken)) {
            authModel.profile.autoLogin = apiClient.checkProfilePhoto()
        }

        val titles = apiClient.homeScreen
        // Suggestions are only paged in when the home screen call returned at least one item.
        if (titles != null && titles.size > 0) {
            Logger.log("SyncAdapter", SyncAdapter::class.java, "Home Screen Items : " + titles.size)
            homeRepo!!.saveHomeItems(titles)
            loadMoreSuggestions(BriveDex.mContext)
        }
    }

    private fun syncCatalogue(): Boolean {
        application.analyticsModel.logEvent("SYNC: CATALOGUE")

        // A null catalogue returns false; runSync ignores this result.
        val catalogue = apiClient.catalogueTitlesSp ?: return false

        val success = processCatalogue(catalogue)

        return success
    }

    /**
     * This timestamp is what onConnectivityChanged measures the 15-minute gap from.
     */
    private fun saveSyncTimestamp() {
        syncPrefs.edit()
                .putLong(BriveDex.mContext.getString(R.string.pref_sync_adapter_timestamp), DateUtils.currentTimeMillis())
                .commit()
    }

    /**
     * Titles and tags are stored independently when non-empty, so a catalogue with titles but no
     * tags still stores its titles while the method returns false; true needs both lists
     * non-empty.
     */
    private fun processCatalogue(catalogue: Catalogue): Boolean {
        var success = false
        var titleSuccess = false
        var tagSuccess = false

        val titles = catalogue.titles
        titleSuccess = titles != null && titles.size > 0

        if (titles != null && titles.size > 0) {
            Logger.log("SyncAdapter", SyncAdapter::class.java, "Catalogue titles size = " + titles.size)
            dataSource.storeTitles(titles, authModel.profile.profileId)
        }
        val tags = catalogue.tagItems
        tagSuccess = tags != null && tags.size > 0

        if (tags != null && tags.size > 0) {
            Logger.log("SyncAdapter", SyncAdapter::class.java, "Catalogue tags size = " + tags.size)
            dataSource.storeTags(tags)
        }

        success = titleSuccess && tagSuccess
        return success
    }


    /**
     * Same flow as syncTincanStatements without a state store, and IO errors also go to analytics.
     */
    private fun syncScormStatements() {
        application.analyticsModel.logEvent("SYNC: SCORM_SYNC")


        val sync = ScormSyncManager(tincanManager.getProfile(),
                BriveDex.mContext,
                syncPrefs,
                apiClient.urls.lrsEndPointUrl)

        val request = sync.buildSyncObject()
        if (!request.somethingToSend()) {
            Logger.log("SyncScorm", SyncAdapter::class.java, "nothing to send")
            return
        }

        try {
            val response = apiClient.syncScormStates(request)
            if (response != null) {
                sync.onSyncResponse(response)
            }

        } catch (e: IOException) {
            application.analyticsModel.logError("SyncScorm", e)
            Logger.logError("SyncScorm", SyncAdapter::class.java, "error ", e)
        }

    }


    override fun onConnectivityChanged(isConnected: Boolean) {
        // sync now if the last sync was at least 15 minutes ago
        val lastSyncTimestamp = syncPrefs.getLong(BriveDex.mContext.getString(R.string.pref_sync_adapter_timestamp), DateUtils.currentTimeMillis())

        val lastSyncDateTime = DateTime(lastSyncTimestamp)
        val currentDateTime = DateUtils.now()

        val durationSinceLastSync = Interval(lastSyncDateTime, currentDateTime).toDuration()

        val minutesSinceLastSync = durationSinceLastSync.standardMinutes
        if (minutesSinceLastSync >= 15) {
            Logger.log("SyncAdapter", ConnectivityReceiver::class.java, "sync triggered from Connectivity Receiver after : $minutesSinceLastSync")
            SyncAdapter.requestSyncNow(BriveDex.mContext)
        }
    }

    override fun onStart() {
        // Injection must come before tincanManager is read below. BriveDex.mContext is set here
        // for all later sync steps.
        EvteLixApplication.applicationComponent.injectDataSynchronizer(this)
        BriveDex.mContext = application
        val appCtx = application.applicationContext as EvteLixApplication
        appCtx.connection.addListener(this)

        // Reads tincanManager, so it has to stay after the injection call.
        lrsSettings = tincanManager.getStateStore()
    }

    override fun onRestoreState(args: Bundle) {

        // Needs a connection and a logged-in user; statementStore is set here, and
        // sendAllStatements dereferences it with !! during runSync.
        if (application.connection.isConnected && authModel.logged()) {
            statementStore = tincanManager.getStatementStore()

            if (!syncPrefs.getBoolean(application.resources.getString(R.string.sp_first_launch_initialised) + authModel.profile.profileId, false)) {
                // First launch for this profile: the retry timer takes over loading and the UI is
                // told via the notify_ui_start_load broadcast.
                startRetryTimer()
                val startLoadIntent = Intent("notify_ui_start_load")
                application.applicationContext.sendBroadcast(startLoadIntent)
            } else {
                // A true syncContentsValue calls runSync(false), which skips the catalogue and
                // home screen steps.
                val syncContentsValue = args.getBoolean("syncContentsValue", false)
                runSync(!syncContentsValue)
            }
        } else {
            Logger.log("SyncAdapter", SyncAdapter::class.java, "LRS Sync Missed -  no connection")
        }
    }

    fun onStop() {

    }

    /**
     * Catalogue and home screen run only when bySchedule is true; the other steps always run in
     * this order, with the timestamp saved before the assessment sync, which runs in a coroutine
     * and may finish after runSync returns.
     */
    fun runSync(bySchedule: Boolean) {
        if (bySchedule) {
            syncCatalogue()
            syncHomeScreen()
        }

        // The menu load runs only while the profile has no menu, and menuLoaded keeps it from
        // repeating even if the menu is still null afterwards.
        if (authModel != null && authModel.profile != null && authModel.profile.menu == null && !menuLoaded) {
            apiClient.loadExtraFieldIfNeeded(authModel.organisationProfile.orgCode)
            val intent = Intent()
            intent.action = "load_menu_action"
            BriveDex.mContext.sendBroadcast(intent)
            menuLoaded = true
        }


        syncTincanStatements()

        syncScormStatements()

        sendAllStatements()

        syncTitleStatuses()

        saveSyncTimestamp()

        syncAssessments()
    }

    fun sendAllStatements() {
        application.analyticsModel.logEvent("SYNC: SEND_ALL_STATEMENT")
        // Throws if onRestoreState has not set statementStore; sending is asynchronous and
        // reported through StatementCallback.
        val list = statementStore!!.unsentStatements()
        Logger.log("SyncXapi", SyncAdapter::class.java, "Syncing -  Sending Statements - statements to send : " + list.size)

        if (list.size > 0) {
            statementStore!!.sendStatements(StatementCallback())
        }
    }

    private fun syncAssessments() {
        // Runs on the coroutine scope returned by EvteLixApplication.getLogger(), so callers do
        // not wait for it.
        EvteLixApplication.getLogger().launch {
            // send assessment attempts first, then load the locally stored assessments
            repo.sendAssessmentsAttempts()
            val localAttempts = repo.getLocalAssessmentRefs()
            Logger.logMessage("NxDataSynchronizer", "local assessments ids: $localAttempts. If not empty we will sync")
            if (localAttempts.isNotEmpty()) {
                repo.loadAssessments(localAttempts)
            }
        }
    }

    /**
     * Only logs the outcome of sending statements; nothing is retried here.
     */
    class StatementCallback : StatementStore.Callback {

        override fun onError(error: String) {
            Logger.logFailure("SyncXapi", SyncAdapter::class.java, "statements sending error :" + error)
        }

        override fun onComplete() {
            Logger.log("SyncXapi", SyncAdapter::class.java, "all statements are sent")
        }

    }

    companion object
}
