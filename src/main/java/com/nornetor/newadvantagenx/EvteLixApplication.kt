/*
 * Serves as the process-wide Application: it builds the dependency-injection component, injects
 * its own fields, and then sets up storage, preferences, sync, drawer image loading and a
 * connectivity receiver. It owns an embedded local server that serves title content from disk.
 * setCurrentTitle and restartLocalServer start or re-point that server, and rewriteUri maps remote
 * URIs onto its data location. Its AppConfig, LockControl and AuthProvider methods mostly delegate
 * to the injected authModel, apiClient, appLockManager and default preferences. Order matters:
 * injection happens in attachBaseContext before onCreate, storageMan exists only after onCreate,
 * and getDataLocation needs a created server.
 */
package com.nornetor.newadvantagenx

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import android.widget.ImageView
import androidx.multidex.MultiDexApplication
import app.model.AssessmentService
import auth.AuthProvider
import app.brivedex.Logger as AnalyticsModel
import app.brivedex.AuthSession
import app.brivedex.BriveDexDelegate
import com.evtelix.content.localserver.LocalServer
import com.evtelix.content.players.media.audio.AudioService
import com.evtelix.content.tincan.DocumentContentProvider
import com.calrifen.PreferencesStorageManager
import com.calrifen.beans.CompatibilityUtils
import com.calrifen.beans.Title
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.login.PinCodeActivity
import com.nornetor.newadvantagenx.utils.connectivity.ConnectivityReceiver
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerUIUtils
import app.util.AdditionalType
import app.util.DeviceUtils
import app.util.ResourceIndex
import app.util.StorageManager
import config.AppConfig
import connectivity.ConnectivityChecker
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import data.ContentOptions
import data.EmptyDataProvider
import data.ProviderUtils
import crypto.CryptoUtils
import persistent.DatabaseFactory
import app.di.AppComponent
import app.di.AppComponentImpl
import di.ConfigModule
import di.isSecondaryFlavour
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import login.LoginRequest
import config.ConfigSource
import lock.LockControl
import logging.Logger
import lrs.LrsClient
import network.ConnectivityProvider
import app.profile.UserRepository
import provider.DataProviderFactory
import proxy.ProxyConfig
import app.service.RemoteProxyHandler
import session.timeout.TimeoutControl
import startup.AppInitializer
import sync.SyncAdapter
import sync.SyncManager
import dialogs.DateUtils
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.util.ArrayList
import javax.inject.Inject

open class EvteLixApplication : MultiDexApplication(), AppConfig, LockControl, AuthProvider, HasAndroidInjector {

    @Inject
    lateinit var connection: ConnectivityChecker

    @Inject
    lateinit var apiClient: BriveDexDelegate

    @Inject
    lateinit var analyticsModel: AnalyticsModel

    @Inject
    lateinit var authModel: AuthSession

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var appLockManager: TimeoutControl

    @Inject
    lateinit var defSp: SharedPreferences

    private val pendingObjects = ArrayList<Any>()

    /**
     * Backed by ready, which starts true and is changed only by updateReady.
     */
    val isReady: Boolean
        get() = ready

    var storageMan: StorageManager? = null

    @Inject
    lateinit var loadingItemsKeeper: ConfigSource

    private var localServer: LocalServer? = null
    private var storageHelper: ResourceIndex? = null
    private var ready = true
    private var pending = false

    /**
     * Assessment titles are served from a "player" subfolder of the content directory; a null
     * title or any other type uses the content directory itself. Needs storageMan, which onCreate
     * sets, or the !! throws.
     */
    private fun getContentDirectory(title: Title?): File {
        return when {
            title != null && title.content.additionalType == AdditionalType.Assessment.name -> File(storageMan!!.contentDir.absolutePath + "/player")
            else -> storageMan!!.contentDir
        }
    }

    /**
     * Supplies the flavour value of the user agent: the secondary name when isSecondaryFlavour is
     * set, otherwise the lowercased default name.
     */
    private fun getFlavour(): String {
        return if (!TextUtils.isEmpty("northwind")) {
            when {
                isSecondaryFlavour -> "contoso"
                else -> "northwind".lowercase()
            }
        } else {
            "generic"
        }
    }

    /**
     * The sync account is ensured before SyncManager receives the connectivity checker.
     */
    private fun initAnalytics() {
        SyncAdapter.ensureAccount(this)
        SyncManager.getInstance(this).accept(connection)
    }

    private fun registerConnectivityReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(ConnectivityReceiver(), intentFilter)
    }

    /**
     * Remote WebView debugging is switched on only when the installed build is marked debuggable.
     */
    private fun enableWebDebugging() {
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * An existing server only gets its content directory switched. Otherwise one is built, given
     * the assessment service and started. If start fails, the object is still kept, so later calls
     * only switch its directory.
     */
    private fun startLocalServer(contentDir: File?) {
        if (localServer != null) {
            localServer?.setContentDir(contentDir)
        } else {
            localServer = LocalServer(
                    resources,
                    false,
                    contentDir ?: storageMan!!.contentDir,
                    object : DataProviderFactory {
                        // Called per resource request and reads title at that moment. Only the
                        // current title's resource id, matched case-insensitively, gets a real
                        // provider configured with the encryption flag, device id and package
                        // name; every other id gets an EmptyDataProvider.
                        override fun createProvider(v: String?): ContentOptions {
                            if (title != null && title!!.content.currentResourceId.equals(v, true)) {
                                val profile = authModel.profile
                                return ProviderUtils.getDataProvider(
                                        CompatibilityUtils.encryptionEnabled(authModel.organisationProfile, profile),
                                        title!!.content.currentResourceId,
                                        DeviceUtils.getDeviceId(this@EvteLixApplication),
                                        DeviceUtils.getPackageName2(this@EvteLixApplication))
                            } else {
                                return EmptyDataProvider()
                            }
                        }
                    },
                    ProxyConfig(
                            RemoteProxyHandler(DateUtils.toUrl(apiClient.urls.lrsEndPointUrl), authModel),
                            applicationComponent.getNetworkComponent(),
                            ConnectivityProvider { connection.connected }
                    ), ".content", getCacheDir().absolutePath)
            // The assessment service URL comes from the new server's data location and is set
            // before the server starts.
            assessmentsService.setServiceUrl(getDataLocation())
            localServer?.setAssessmentService(assessmentsService)
            try {
                localServer!!.start()
            } catch (e: IOException) {
                analyticsModel.logError("EvteLixApplication The app cannot start local server", e)
                Logger.logError("EvteLixApplication", "The app cannot start local server", e)
                e.printStackTrace()
            }

        }
    }

    /**
     * Joins the package name and versionCode (for example "a.b" and 439 give "a.b439") and passes
     * it to CryptoUtils.decrypt with the key resource chosen by first. Returns null when that key
     * string is empty or the package lookup fails.
     */
    fun buildSignature(first: Boolean): String? {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = packageInfo.versionCode
            val id = packageInfo.packageName
            val pk = getString(if (first) R.string.PUBLIC_KEY else R.string.SECOND_PUBLIC_KEY)
            if (!TextUtils.isEmpty(pk)) {
                return CryptoUtils.decrypt(id + version, pk, 16)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    @Inject
    lateinit var assessmentsService: AssessmentService
    /**
     * Set only through setCurrentTitle and cleared by clearTitle.
     */
    var title: Title? = null
        private set

    /**
     * Unless localBase is true, a URI whose authority already starts with the checked host is
     * returned as is. Otherwise the path is re-rooted under the server's data location and each
     * query parameter is copied over. With a prefix, the path is cut from the prefix's first
     * occurrence, so "/x/course/a.html" with prefix "course" becomes dataLocation +
     * "/course/a.html". If the prefix is absent, indexOf gives -1, which is coerced to 0, keeping
     * the whole path. With no server, the URI is returned unchanged.
     */
    fun rewriteUri(uri: Uri, prefix: String?, localBase: Boolean): Uri {
        if (!localBase && uri.authority != null && uri.authority!!.startsWith("127.0.0.2")) {
            return uri
        }
        var rewrittenUri = uri
        if (localServer != null) {
            val path = uri.path
            val queryParams = uri.queryParameterNames
            var tmpUri: Uri
            if (prefix == null || prefix.isEmpty()) {
                tmpUri = Uri.parse(localServer!!.dataLocation + "/" + path)
            } else {
                tmpUri = Uri.parse(localServer!!.dataLocation + "/" + path!!.substring(path.indexOf(prefix).coerceAtLeast(0), path.length))
            }
            if (queryParams != null && queryParams.count() > 0) {
                val builder = tmpUri.buildUpon()
                for (param in queryParams) {
                    builder.appendQueryParameter(param, uri.getQueryParameter(param))
                }
                tmpUri = builder.build()
            }
            rewrittenUri = tmpUri
        }
        return rewrittenUri
    }

    fun rewriteUriWithDefaults(uri: Uri, prefix: String?): Uri {
        return rewriteUri(uri, prefix, false)
    }

    /**
     * Lazily caches the ResourceIndex instance on first call.
     */
    fun getStorageHelper(): ResourceIndex? {
        if (storageHelper == null) {
            storageHelper = ResourceIndex.getInstance(this)
        }
        return storageHelper
    }

    /**
     * The server is started or re-pointed before title changes, and the provider factory reads
     * title on each request.
     */
    fun setCurrentTitle(title: Title?) {
        startLocalServer(getContentDirectory(title))
        this.title = title
    }

    /**
     * ready becomes true only when a user is logged in, the caller passes true and nothing is
     * pending. setPending does not recompute it, so call setPending before updateReady.
     */
    fun updateReady(ready: Boolean) {
        this.ready = if (authModel.logged() && ready && !pending) {
            true
        } else {
            false
        }
    }

    fun setPending(p: Boolean) {
        this.pending = p
    }

    /**
     * Clearing the reference makes the next startLocalServer build and start a fresh server
     * instead of only switching directories.
     */
    fun stopLocalServer() {
        if (localServer != null) {
            localServer!!.stop()
            localServer = null
        }
    }

    /**
     * Runs before onCreate, so the component is built and this object injected here. Injection
     * comes last, after AppInitializer registration, so that onCreate can use every injected
     * field.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        debuggable = applicationInfo.flags and 2 != 0
        instance = this
        applicationComponent = buildAppComponent()
        AppInitializer.register(this)
        applicationComponent.injectApplication(this)
    }

    /**
     * Open so a subclass can supply a different component.
     */
    protected open fun buildAppComponent(): AppComponent {
        val builder = AppComponentImpl
                .create()
                .setApplication(this)
        builder.setConfig(ConfigModule(this))
        return builder.build()
    }

    @Inject
    lateinit var userRepo: UserRepository

    /**
     * Clears the user repository and tells the document provider to switch to the current profile,
     * so a logged-in profile is required. Then, for each user id marked for deletion, it clears
     * the stored PIN, logs the event, deletes that user's database file, records the cleanup and
     * removes resource groups that contain only that user.
     */
    fun cleanDeletedUsers() {
        userRepo.clearDatabase()
        contentResolver.call(Uri.parse(DocumentContentProvider.getContentUri()), "switch_user_method", authModel.profile.profileId, null)
        val usersToDelete = authModel.usersIdToDeleteSet
        for (userId in usersToDelete) {
            PinCodeActivity.clearStoredPin(this, userId)

            analyticsModel.logEvent("USER_DB_CLEANED: $userId")
            this.deleteDatabase(DatabaseFactory.databaseFileName(userId))
            authModel.cleanedDbPerUser(userId)

            val storage = getStorageHelper()!!
            val groups = storage.groupsOnlyContaining(userId)
            for (g in groups) {
                storage.remove(g, userId)
            }

        }
    }

    /**
     * Injected fields are already available here. storageMan is created here, so content-directory
     * lookups work only after this point. defSp is handed to PreferencesStorageManager, and the
     * tablet flag is read from resources.
     */
    override fun onCreate() {
        super.onCreate()
        analyticsModel.flush()
        Logger.setDebugMode(debuggable)
        storageMan = StorageManager(this, false)
        PreferencesStorageManager.withSp(defSp)
        initAnalytics()
        enableWebDebugging()
        setupImageLoader()
        tablet = resources.getBoolean(R.bool.isTablet)
        registerConnectivityReceiver()
    }

    /**
     * The shared scope is cancelled and replaced, so callers should fetch it through getLogger
     * each time rather than keep a reference.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        logger.cancel("onLowMemory() called by system")
        logger = MainScope()
    }

    fun getOsVersion(): String {
        val osVersion = Build.VERSION.RELEASE
        return "Android SDK: " + Build.VERSION.SDK_INT + " (" + osVersion + ")"
    }

    /**
     * Returns false when no profile is loaded; otherwise the organisation profile and the user
     * profile decide.
     */
    override fun isEncryptionEnabled(): Boolean {
        return if (authModel.profile != null) {
            val profile = authModel.profile
            CompatibilityUtils.encryptionEnabled(authModel.organisationProfile, profile)
        } else {
            false
        }
    }

    /**
     * Built once per process and cached in the companion. It is a JSON object with client (type,
     * flavour, version), operatingSystem (platform, version) and device (model) sections.
     */
    override fun getUserAgent(): String {
        if (TextUtils.isEmpty(Companion.userAgent)) {
            Companion.userAgent = JsonObject().apply {
                add("client", JsonObject().apply {
                    addProperty("type", "native")
                    addProperty("flavour", getFlavour())
                    addProperty("version", "1.6.1".replace(".debug", " ") + "(439)")
                })
                add("operatingSystem", JsonObject().apply {
                    addProperty("platform", "android")
                    addProperty("version", getOsVersion())

                })
                add("device", JsonObject().apply {
                    addProperty("model", Build.MANUFACTURER + " " + Build.MODEL)

                })
            }.toString()
        }
        return Companion.userAgent!!
    }

    /**
     * Gives an empty string when no profile is loaded.
     */
    override fun getCurrentUserId(): String {
        return if (authModel.profile != null) authModel.profile.profileId else ""
    }

    /**
     * Registers the drawer's image loader. Profile, account-header and "customUrlItem" tags get
     * their own placeholders. Loads send the current Authorization header, are circle-cropped,
     * skip the memory cache and are cached on disk.
     */
    private fun setupImageLoader() {
        DrawerImageLoader.init(object : AbstractDrawerImageLoader() {
            override fun placeholder(ctx: Context, tag: String): Drawable = when (tag) {
                DrawerImageLoader.Tags.PROFILE.name -> DrawerUIUtils.getPlaceHolder(ctx)
                DrawerImageLoader.Tags.ACCOUNT_HEADER.name -> IconicsDrawable(ctx)
                        .iconText(" ")
                        .colorRes(R.color.primary)
                        .sizeDp(56)
                "customUrlItem" -> IconicsDrawable(ctx)
                        .iconText(" ")
                        .colorRes(R.color.md_red_500)
                        .sizeDp(56)
                else -> super.placeholder(ctx, tag)
            }

            override fun set(imageView: ImageView, uri: Uri, placeholder: Drawable) {
                Glide.with(imageView.context)
                        .load(GlideUrl(uri.toString(), LazyHeaders.Builder().addHeader("Authorization", authModel.authHeader).build()))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .thumbnail(0.5f)
                        .placeholder(R.drawable.pic_empty)
                        .error(R.drawable.pic_empty)
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
            }

            override fun cancel(imageView: ImageView) {
                Glide.with(imageView).clear(imageView)
            }
        })
    }

    fun getComponent(): AppComponent {
        return applicationComponent
    }

    /**
     * Throws if no server has been created yet.
     */
    fun getDataLocation(): String {
        return localServer!!.dataLocation

    }

    fun stopAudioService() {
        stopService(Intent(this, AudioService::class.java))
    }

    override fun setLocked(enable: Boolean) {
        appLockManager.setLocked(enable)
    }

    override fun setTimeoutEnabled(enable: Boolean) {
        appLockManager.setTimeoutEnabled(enable)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    override fun requestExpeditedSync() {
        SyncAdapter.requestExpeditedSync(this)
    }

    override fun loginRequest(): LoginRequest {
        return DeviceUtils.toLoginRequest(authModel.profile)
    }

    override fun getAuthHeader(): String {
        return authModel.authHeader
    }

    override fun getAuthToken(): String {
        return authModel.authToken
    }

    /**
     * Unlike getCurrentUserId, this assumes a profile is loaded.
     */
    override fun getProfileUserId(): String {
        return authModel.profile.profileId
    }

    override fun getLrsEndPointUrl(): String {
        return apiClient.urls.lrsEndPointUrl
    }

    override fun getLrsClient(): LrsClient {
        return getComponent().getNetworkComponent()
    }

    override fun getContentBaseUrl(): String {
        return ""
    }

    override fun getContentPath(): String {
        return ""
    }

    override fun clearTitle() {
        title = null
    }

    override fun getJpegQuality(): Int {
        return 95
    }

    override fun getImageUrl(width: String, height: String): String {
        return apiClient.getImageUrl(title?.imageSetId ?: "", width, height) ?: ""
    }

    /**
     * Uses the base content directory. A server that already exists is only re-pointed, not
     * restarted.
     */
    override fun restartLocalServer() {
        startLocalServer(getContentDirectory(null))
    }

    override fun getCompletionPercentage(): Int {
        return resources.getInteger(R.integer.completion_percentage)
    }

    override fun getPlatform(): String {
        return "android"
    }

    /**
     * Falls back to defaultValue when the stored value is missing or null.
     */
    override fun getString(key: String, defaultValue: String): String {
        return defSp.getString(key, defaultValue) ?: defaultValue
    }

    override fun cipherKey(): String = cipherValue("db_cipher_key")

    override fun cipherIv(): String = cipherValue("db_cipher_iv")

    /**
     * The database name is the stored IV value, and the key below is the stored key value.
     */
    override fun getDbName(): String = cipherIv()

    override fun getDbKey(): String = cipherKey()

    /**
     * A random value made on first use and kept in the default preferences, so the database stays
     * readable for the life of the installation.
     */
    private fun cipherValue(key: String): String {
        // 16 random bytes become 32 lowercase hex characters, for example a byte 0x0a gives "0a".
        // apply writes in the background, but the value is returned at once.
        var value = defSp.getString(key, null)
        if (value == null) {
            val bytes = ByteArray(16)
            SecureRandom().nextBytes(bytes)
            value = bytes.joinToString("") { String.format("%02x", it) }
            defSp.edit().putString(key, value).apply()
        }
        return value
    }

    companion object {
        /**
         * Assigned in attachBaseContext, and reading it earlier throws.
         */
        lateinit var applicationComponent: AppComponent

        private var instance: EvteLixApplication? = null

        @JvmField
        var debuggable: Boolean = false

        private var userAgent: String? = null

        /**
         * Replaced by a new scope in onLowMemory.
         */
        private var logger: CoroutineScope = MainScope()

        fun getLogger(): CoroutineScope = logger

        @JvmField
        var developerMode = false

        /**
         * Set in onCreate from the isTablet boolean resource.
         */
        @JvmField
        var tablet = false

        /**
         * Casts the application context, so it works only when this class, or a subclass, is the
         * running Application.
         */
        @JvmStatic
        fun getInstance(context: Context): EvteLixApplication {
            return context.applicationContext as EvteLixApplication
        }
    }
}
