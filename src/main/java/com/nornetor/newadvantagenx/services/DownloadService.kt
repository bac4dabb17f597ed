/*
 * Runs title downloads inside a started Android service: each add request is handled on a
 * five-thread pool, and each new download then runs on an IO coroutine. Titles already in local
 * storage are marked downloaded without fetching, unless their stored start page is the assessment
 * marker. Active tasks are kept in a map keyed by content id; the service stops itself when that
 * map is empty. When a downloaded title turns out to be an assessment, the shared assessment
 * player is fetched first and the assessment list is loaded before the result is saved. Progress
 * goes to the loading keeper on the main thread, or is broadcast when the value is -1.
 */
package com.nornetor.newadvantagenx.services

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.widget.Toast

import assessment.AssessmentWithTitle

import com.calrifen.beans.CompatibilityUtils
import com.calrifen.calls.NxBaseCallBack
import com.calrifen.calls.annotations.CALLTAG
import com.nornetor.newadvantagenx.EvteLixApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.download.DownloadItemTask
import app.download.DownloadZipItemTask
import app.download.PlayerContentUrlsProvider
import app.download.StartParams

import logging.Logger

import app.model.AssessmentsRepo

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.brivedex.AuthSession
import app.brivedex.BriveDexDelegate

import data.ContentOptions

import persistent.PersistentDataSource3

import app.service.DownloadProgressListener

import app.util.AdditionalType
import app.util.DeviceUtils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

import javax.inject.Inject

class DownloadService : Service(), DownloadProgressListener {
    /**
     * Work that touches the loading keeper's finish step, progress updates or toasts is posted
     * here, because task callbacks arrive on pool or IO threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var app: EvteLixApplication

    companion object {
        private const val TAG = "DownloadService"
        private const val POOL_SIZE = 5
    }

    private val executor = Executors.newFixedThreadPool(POOL_SIZE)

    /**
     * Keyed by content id, or by "player" while the assessment player downloads; its emptiness
     * alone decides when stopIfIdle stops the service.
     */
    private val tasks = ConcurrentHashMap<String, DownloadItemTask>()

    @Inject lateinit var apiClient: BriveDexDelegate
    @Inject lateinit var authModel: AuthSession
    @Inject lateinit var dataSource: PersistentDataSource3
    @Inject lateinit var assessmentsRepo: AssessmentsRepo

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Logger.info(TAG, "Created")

        app = EvteLixApplication.getInstance(this)

        EvteLixApplication
                .applicationComponent
                .injectDownloadService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets queued add requests finish but rejects new ones.
        executor.shutdown()
        Logger.info(TAG, "Stopped")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        when (intent.action) {
            "addTaskAction" -> {
                // Reading content and storage is done off the main thread, so onStartCommand
                // returns at once.
                executor.execute {
                    val contentId = intent.getStringExtra("content_id")
                    val content = dataSource.getContent(contentId!!)
                    val resourceType = content.contentType
                    val resourceId = content.currentResourceId

                    EvteLixApplication.getInstance(this).analyticsModel
                            .logEvent("DOWNLOAD_TITLE, type: $resourceType; resourceId: $resourceId")

                    val storageHelper = app.getStorageHelper()
                    val profileId = EvteLixApplication.getInstance(this)
                            .authModel.profile.profileId
                    val userItemsHelper = storageHelper!!

                    // A stored item is only linked to the current profile and recorded as
                    // downloaded; a stored assessment falls through and is downloaded again.
                    if (userItemsHelper.contains(resourceId)) {
                        val itemMetadata = userItemsHelper
                                .readMetadata(app.storageMan!!.fileFor(resourceId))
                        userItemsHelper.add(profileId, resourceId)

                        if (itemMetadata.startPageKey != AdditionalType.Assessment.name) {
                            dataSource.updateContentDownload(
                                    contentId,
                                    true,
                                    itemMetadata.startPageKey,
                                    itemMetadata.fileLength)
                            // The item never entered the task map, so this is the only place this
                            // request can stop an idle service.
                            stopIfIdle()
                            return@execute
                        }
                    }

                    // Only the part of the URL before the query string is kept
                    val prepareResUrl = content.links.resourceUrl
                    val regex: Regex = "\\?".toRegex()
                    val split = regex.split(prepareResUrl, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // For example "a/b?x=1" becomes "a/b?device=mobile"; a URL with no '?' is kept
                    // whole before the suffix.
                    val itemUrl = split[0] + "?device=mobile"
                    val contentType = content.currentResource.contentType

                    // Up to five pool threads may handle adds at once; the lock makes the
                    // check-then-start atomic, so two requests for the same id start only one
                    // task.
                    synchronized(tasks) {
                        if (!tasks.containsKey(contentId)) {
                            val currentResourceId: String = content.currentResourceId
                            val itemTitle: String = intent.getStringExtra("title_id") ?: ""
                            startTask(contentId, itemUrl, contentType, currentResourceId,itemTitle )
                        }
                    }
                }
            }
            "cancelTaskAction" -> {
                val id = intent.getStringExtra("content_id")
                // Cancel runs on the main thread directly, not through the pool.
                cancelTask(id)
            }
        }

        Logger.debug(TAG, "onStartCommand, flags: $flags;  startId: $startId")
        // The system will not restart the service with these intents if it is killed.
        return START_NOT_STICKY
    }

    /**
     * The task is put in the map before its coroutine starts, so a cancel that arrives during the
     * download can find and stop it.
     */
    private fun startTask(contentId: String, itemUrl: String, contentType: String, resourceId: String, titleId: String) {
        val task = createTask(itemUrl, contentId, contentType, resourceId, titleId)
        tasks[contentId] = task

        EvteLixApplication.getLogger().launch(
                block = {
                    withContext(Dispatchers.IO, block = {
                        val startParams = task.run() as StartParams?

                        if (startParams != null
                                && startParams.assessmentType === AdditionalType.Assessment
                                && startParams.assessmentName.isNotEmpty()
                        ) {
                            val playerUrl = getAssessmentPlayerUrl()

                            if (!checkPlayerTask("player", playerUrl)) {
                                // Clearing the start page means the assessment is still saved, but
                                // with no usable player page.
                                startParams.startPage = ""
                            }

                            assessmentsRepo.loadAssessments(
                                    listOf(
                                            AssessmentWithTitle(
                                                    startParams.assessmentName, titleId)))
                        }

                        finishTask(contentId, startParams, task.downloadedBytes, resourceId)
                    })
                })
    }

    /**
     * Unknown ids return quietly; stopIfIdle runs only when a task was actually removed.
     */
    private fun cancelTask(contentId: String?) {
        Logger.debug(TAG, "cancelTask for: $contentId")

        val task = tasks.remove(contentId) ?: return
        task.cancel()
        stopIfIdle()
    }

    private fun createTask(
            itemUrl: String,
            contentId: String,
            contentType: String,
            resourceId: String,
            titleId: String
    ): DownloadItemTask {
        // Marking the title as loading and sending zero progress makes the UI show it before any
        // bytes arrive.
        addLoadingTitle(contentId)
        onProgress(contentId, 0, -15L)

        val callback = object : NxBaseCallBack<Any>() {
            // Errors are shown to the user and the title is marked failed and finished; the task
            // map is left to finishTask.
            override fun onError(error: Throwable, @CALLTAG tag: String) {
                Logger.debug("DownloadService", "getData, errorOccurred:  filePath is empty: $error")
                showToast("The title cannot be downloaded")
                setTitleLoading(contentId, true)
            }

            // Each response stores its integer under its call tag in the default preferences;
            // commit writes synchronously on the calling thread.
            override fun onResponse(value: Int, @CALLTAG tag: String) {
                PreferenceManager.getDefaultSharedPreferences(this@DownloadService)
                        .edit()
                        .putInt(tag, value)
                        .commit()
            }
        }

        val organisationProfile = authModel.organisationProfile
        val profile = authModel.profile


        // The shared assessment player is served as stored (no title's resource, so EmptyDataProvider).
        val options = ContentOptions.create(
                contentId != "player" && CompatibilityUtils.encryptionEnabled(organisationProfile, profile),
                resourceId,
                DeviceUtils.getDeviceId(this),
                DeviceUtils.getPackageName2(this))

        // "player" picks the player provider; other ids pick the zip task for non-media types and
        // the plain task for audio, video and pdf.
        val task: DownloadItemTask =
                if (contentId == "player") {
                    PlayerContentUrlsProvider(
                            app,
                            apiClient,
                            this,
                            contentId,
                            callback,
                            isNotMediaType(contentType),
                            itemUrl,
                            resourceId,
                            titleId,
                            options)
                } else if (isNotMediaType(contentType)) {
                    DownloadZipItemTask(
                            app,
                            apiClient,
                            this,
                            contentId,
                            callback,
                            isNotMediaType(contentType),
                            itemUrl,
                            resourceId,
                            titleId,
                            options)
                } else {
                    DownloadItemTask(
                            app,
                            apiClient,
                            this,
                            contentId,
                            callback,
                            isNotMediaType(contentType),
                            itemUrl,
                            resourceId,
                            titleId,
                            options)
                }

        task.setScormEnabled(true, contentType)
        return task
    }

    /**
     * Any progress other than -1 updates the keeper on the main thread; -1 is only broadcast
     * locally with the id, never stored.
     */
    override fun onProgress(contentId: String, progress: Int, length: Long) {
        mainHandler.post {
            if (progress != -1) {
                app.loadingItemsKeeper.updateProgress(contentId, progress, length)
            }
        }

        if (progress == -1) {
            val intent = Intent("update_progress_action")
            intent.putExtra("PROGRESS", progress)
            intent.putExtra("ITEM_ID", contentId)

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    // Anything other than audio, video or pdf is fetched with the zip task
    private fun isNotMediaType(type: String): Boolean =
            when (type) {
                "audio" -> false
                "video" -> false
                "pdf" -> false
                else -> true
            }

    /**
     * Called after every finish, cancel or skipped add; with tasks still running the service keeps
     * living.
     */
    private fun stopIfIdle() {
        if (tasks.size <= 0) {
            stopSelf()
        }
    }

    private fun showToast(text: String) {
        mainHandler.post {
            Toast.makeText(
                    this@DownloadService.applicationContext,
                    text,
                    Toast.LENGTH_SHORT)
                    .show()
        }
    }

    private fun addLoadingTitle(id: String) {
        app.loadingItemsKeeper.addLoading(id)
    }

    /**
     * markFailed runs on the caller's thread at once, while finishLoading is posted, so the
     * failure flag is set before the loading state ends.
     */
    private fun setTitleLoading(id: String, error: Boolean) {
        val itemsKeeper = app.loadingItemsKeeper

        if (error) {
            itemsKeeper.markFailed(id)
        }

        mainHandler.post { itemsKeeper.finishLoading(id) }
    }

    // Downloads the offline assessment player; true when its start page is the player
    private fun checkPlayerTask(contentId: String, itemUrl: String): Boolean {
        // Runs synchronously on the caller's IO thread; registering under "player" keeps the map
        // non-empty, so stopIfIdle cannot stop the service mid-download.
        val task = createTask(itemUrl, contentId, "player", contentId, contentId)
        tasks[contentId] = task
        val startParams = task.run() as StartParams?
        tasks.remove(contentId)
        // Only a start page equal to "player" counts as success; a null result or any other page
        // gives false.
        val isPlayer = startParams != null && startParams.startPage == "player"
        // The player's loading entry is always ended without a failure mark, whatever the outcome.
        setTitleLoading(contentId, false)

        return isPlayer
    }

    // The player URL is kept in the organisation profile once fetched
    private suspend fun getAssessmentPlayerUrl(): String {
        // A non-empty URL in the organisation profile is returned without a repository call.
        var playerUrl = authModel.organisationProfile.offlineAssessmentPlayerUrl

        if (!playerUrl.isNullOrEmpty()) {
            return playerUrl
        }

        playerUrl = assessmentsRepo.getOfflineAssessmentConfig()
        val profile = authModel.organisationProfile
        profile.offlineAssessmentPlayerUrl = assessmentsRepo.getOfflineAssessmentConfig()
        // The profile is assigned back so the session keeps the fetched URL for later calls.
        authModel.organisationProfile = profile
        return playerUrl
    }

    private fun finishTask(contentId: String, startParams: StartParams?, length: Long, resourceId: String) {
        // Removal comes first so that stopIfIdle at the end sees this task gone.
        tasks.remove(contentId)
        val startPageKey = startParams?.assessmentType

        // Assessments store the type name as start page; other results store their own page, and a
        // null result stores an empty one.
        val startPage: String =
                if (startPageKey === AdditionalType.Assessment) {
                    AdditionalType.Assessment.name
                } else if (startParams != null) {
                    startParams.startPage ?: ""
                } else {
                    ""
                }

        // A "canceled" page is saved as empty, so the title is recorded as not downloaded.
        val correctStartPage = when {
            !TextUtils.isEmpty(startPage) && startPage == "canceled" -> ""
            else -> startPage
        }

        dataSource.updateContentDownload(
                contentId, false, correctStartPage, length, startPageKey ?: AdditionalType.None)

        val startPageForAction = when {
            !TextUtils.isEmpty(startPage) && startPage == "canceled" -> ""
            else -> startPage
        }

        // Only a real start page links the item to the profile, writes its metadata and marks it
        // loaded; this metadata is what onStartCommand reads to skip a repeat download.
        if (!TextUtils.isEmpty(startPageForAction)) {
            val storageHelper = app.getStorageHelper()
            val userItemsHelper = storageHelper!!
            userItemsHelper.add(authModel.profile.profileId, resourceId)

            userItemsHelper.writeMetadata(
                    startPage,
                    length,
                    app.storageMan!!.fileFor(resourceId))

            app.loadingItemsKeeper.markLoaded(contentId)
        }

        // Worked cases: a null result gives "" and the title is marked failed; "canceled" is
        // non-empty, so it is finished without a failure mark; an assessment gives "Assessment"
        // and ends normally.
        setTitleLoading(contentId, TextUtils.isEmpty(startPage))
        stopIfIdle()
    }
}
