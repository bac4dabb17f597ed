/*
 * A reusable base screen for home pages that shows a list of HomeScreenItem from a
 * HomeScreenViewModel and swaps between list, loading, error and first-load layouts using integer
 * state codes. Items arrive through LiveData observed in onCreateView, then pass through
 * updateItems to the adapter and into the homeItems copy. State codes arrive from default
 * SharedPreferences changes keyed by tag strings and from a "notify_ui_start_load" broadcast.
 * Whether homeItems is empty decides if a code repaints the full-screen state view
 * (updateEmptyView) or only shows a snackbar (handleHomeError). Receivers are registered in
 * onCreate, the binding in onCreateView and listeners in onViewCreated, each removed in the
 * matching teardown call.
 */
package com.nornetor.newadvantagenx.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.BaseFragment
import com.calrifen.beans.HomeScreenItem
import com.calrifen.calls.annotations.CALLTAG
import com.google.android.material.snackbar.Snackbar
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.NxBaseActivity
import com.nornetor.newadvantagenx.search.SearchActivity
import connectivity.ConnectivityAware
import connectivity.ConnectivityChecker
import ui.binding.HomeBinding
import app.home.feed.HomeBaseRecyclerAdapter
import app.home.feed.HomeScreenViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import config.ConfigSource
import sync.SyncAdapter
import ui.BaseView

/**
 * Implements the listener interfaces itself, so the same instance is added to and removed from
 * ConfigSource, ConnectivityChecker and the default SharedPreferences across its lifecycle.
 */
abstract class HomeBaseFragment : BaseFragment(),
    ConfigSource.SearchResultListener,
    SwipeRefreshLayout.OnRefreshListener,
    ConnectivityAware,
    SharedPreferences.OnSharedPreferenceChangeListener,
    BaseView {

    /**
     * Connectivity source that this fragment joins in onViewCreated and leaves in onDestroy;
     * onRefresh also queries it before requesting a sync.
     */
    @Inject
    lateinit var conn: ConnectivityChecker
    /**
     * Its getLoadingCount decides in applyItems when isResumed is cleared; this fragment is its
     * listener from onViewCreated to onDestroyView.
     */
    @Inject
    lateinit var loadingTitlesKeeper: ConfigSource
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView, and the HOMESCREEN_TAG branch of onSharedPreferenceChanged reads
     * it, so that branch depends on the view having been created.
     */
    lateinit var homeViewModel: HomeScreenViewModel
    @JvmField
    protected var adapter: HomeBaseRecyclerAdapter? = null

    /**
     * Local copy of the last list delivered; isListEmpty reads it to gate nearly every view-state
     * decision, and onCreateView clears it so a recreated view starts empty.
     */
    @JvmField
    protected var homeItems: MutableList<HomeScreenItem>? = ArrayList()

    private var application: EvteLixApplication? = null

    protected var hostActivity: Activity? = null

    /**
     * Set true in onResume and false on view creation, passed to adapter.updateItems, and cleared
     * in applyItems once no loads remain pending.
     */
    private var isResumed = false


    @JvmField
    protected var binding: HomeBinding? = null

    private val handler = Handler()

    /** Shows the loading state when a load starts */
    private val loadStartReceiver = object : BroadcastReceiver() {
        // Code 9 is the loading layout; updateEmptyView ignores it while items exist, so the
        // spinner only ever replaces an empty list.
        override fun onReceive(context: Context, intent: Intent) {
            updateEmptyView(9)
        }
    }

    /**
     * Relies on hostActivity, which onCreate or onActivityCreated sets before onCreateView calls
     * this.
     */
    private fun setupRefreshColors() {
        binding!!.swipeRefresh.setOnRefreshListener(this)
        binding!!.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(hostActivity!!, R.color.primary),
            ContextCompat.getColor(hostActivity!!, R.color.primary_dark),
            ContextCompat.getColor(hostActivity!!, R.color.accent),
            ContextCompat.getColor(hostActivity!!, android.R.color.holo_red_light))
    }

    /**
     * A null list becomes an empty one, so a missing value clears the screen instead of failing.
     * The adapter and onItemsSet receive the list before homeItems is replaced, so isListEmpty
     * still reflects the previous list inside onItemsSet.
     */
    private fun updateItems(data: List<HomeScreenItem>?) {
        // if items are null, initialize with an empty items list
        val temp = data ?: ArrayList()

        binding!!.swipeRefresh.isRefreshing = false

        applyItems(temp)

        homeItems!!.clear()
        homeItems!!.addAll(temp)

        binding!!.swipeRefresh.isRefreshing = false

        // State 0 always passes the early return in updateEmptyView and shows the list container,
        // even when temp is empty.
        updateEmptyView(0)
    }

    /**
     * Runs the subclass hook first, then gives the adapter the list together with the current
     * isResumed flag.
     */
    private fun applyItems(items: List<HomeScreenItem>) {
        onItemsSet(items)
        adapter!!.updateItems(items, isResumed)

        // isResumed is cleared only after no loads are pending. While getLoadingCount() is above 0,
        // later updates still pass true to the adapter.
        if (loadingTitlesKeeper.getLoadingCount() <= 0) isResumed = false
    }

    /**
     * True for null or zero items; this choice sends a state code to either the full-screen
     * layouts or the snackbar path.
     */
    protected fun isListEmpty() = homeItems == null || homeItems!!.size == 0

    /**
     * Registers the load start receiver and preference listener.
     */
    private fun registerReceivers() {
        val ctx = requireActivity()

        // Listen for load start. The app sends it itself, and from API 33 a receiver must say so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(loadStartReceiver, IntentFilter("notify_ui_start_load"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            ctx.registerReceiver(
                loadStartReceiver,
                IntentFilter("notify_ui_start_load")
            )
        }

        // Listen for preference changes
        PreferenceManager.getDefaultSharedPreferences(hostActivity)
            .registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Error layout: hides the list and progress bar, shows both passed containers and stops the
     * refresh spinner. Callers pass (progressBar, emptyView, emptyBox), so emptyView1 receives
     * emptyBox.
     */
    private fun showErrorViews(
        progressBar: View,
        emptyView: View,
        emptyView1: View
    ) {
        emptyView1.visibility = View.VISIBLE
        binding!!.homeRecyclerView.visibility = View.GONE
        binding!!.homeRecyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        binding!!.swipeRefresh.isRefreshing = false
    }

    /**
     * Maps a state code to a screen layout; codes with no branch, such as 17, only change the
     * button tag. Example: with 3 items shown, code 7 hits the early return and nothing repaints;
     * with 0 items the connection-lost error layout appears.
     */
    @SuppressLint("SwitchIntDef")
    private fun updateEmptyView(state: Int) {
        // Only code 0 may repaint a list that has items; every other code is dropped once items
        // exist.
        if (!isListEmpty() && state != 0) {
            return
        }

        val emptyBox = binding!!.homeEmptyView.containerView
        val emptyViewText = binding!!.homeEmptyView.emptyViewText
        val progressBar = binding!!.homeEmptyView.homescreenProgressBar
        val emptyView = binding!!.homeEmptyView.emptyViewBox
        val emptyViewButton = binding!!.homeEmptyView.emptyViewButton

        // Stores the code so onEmptyButtonClick can tell the settings case (10) from a sync retry;
        // it is set even for codes that no branch handles.
        emptyViewButton.tag = state
        val emptyViewImage = binding!!.homeEmptyView.emptyViewImage

        when (state) {
            // 15 and 16 hide the list and empty box behind the first-load overlay; 16 shows the
            // retry message and button in place of the spinner.
            15 -> {
                hideStateViews(progressBar, emptyBox, emptyView)
                setFirstLoadVisible(true, false)
            }
            16 -> {
                hideStateViews(progressBar, emptyBox, emptyView)
                setFirstLoadVisible(true, true)
            }
            // 5 and 0 give the same result: the list is shown and all state views are hidden.
            5 -> {
                setFirstLoadVisible(false, false)
                showListContent(emptyBox, progressBar, emptyView)
            }
            0 -> {
                setFirstLoadVisible(false, false)
                showListContent(emptyBox, progressBar, emptyView)
            }
            // 1 and 2 share the authorization message; the other error branches differ only in
            // text, image and button label.
            1, 2 -> {
                setFirstLoadVisible(false, false)
                showErrorViews(progressBar, emptyView, emptyBox)
                emptyViewText.setText(R.string.check_authorization)
                emptyViewImage.setImageResource(R.drawable.cloud_denying)
                emptyViewButton.setText(R.string.retry)
            }
            3, 4 -> {
                setFirstLoadVisible(false, false)
                showErrorViews(progressBar, emptyView, emptyBox)
                emptyViewText.setText(R.string.system_offline)
                emptyViewImage.setImageResource(R.drawable.cloud_denying)
                emptyViewButton.setText(R.string.retry)
            }
            6 -> {
                setFirstLoadVisible(false, false)
                showErrorViews(progressBar, emptyView, emptyBox)
                emptyViewText.setText(R.string.something_went_wrong)
                emptyViewImage.setImageResource(R.drawable.cloud_error)
                emptyViewButton.setText(R.string.retry)
            }
            7 -> {
                setFirstLoadVisible(false, false)
                showErrorViews(progressBar, emptyView, emptyBox)
                emptyViewText.setText(R.string.connection_lost)
                emptyViewImage.setImageResource(R.drawable.cloud_denying)
                emptyViewButton.setText(R.string.retry)
            }
            8, 1231 -> {
                setFirstLoadVisible(false, false)
                showErrorViews(progressBar, emptyView, emptyBox)
                emptyViewText.setText(R.string.system_offline)
                emptyViewImage.setImageResource(R.drawable.cloud_error)
                emptyViewButton.setText(R.string.retry)
            }
            // Loading layout: the empty box is shown with its progress bar while its inner message
            // box stays hidden, and the pull-to-refresh spinner is stopped.
            9 -> {
                setFirstLoadVisible(false, false)
                binding!!.swipeRefresh.isRefreshing = false
                binding!!.homeRecyclerView.visibility = View.GONE
                // Layout visibility
                binding!!.swipeRefresh.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                emptyBox.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
            // Only this code sets tag 10, so only here does the button open wireless settings
            // instead of syncing.
            10 -> {
                setFirstLoadVisible(false, false)
                showErrorViews(progressBar, emptyView, emptyBox)
                emptyViewText.text = hostActivity!!.getString(R.string.connection_not_available_go_settings)
                emptyViewImage.setImageResource(R.drawable.cloud_settings)
                emptyViewButton.setText(R.string.check_settings)
            }
        }
    }

    /**
     * Used by the first-load codes: everything except the swipe container is hidden, so the
     * overlay stands alone.
     */
    private fun hideStateViews(progressBar: View, emptyBox: View, emptyView1: View) {
        binding!!.swipeRefresh.isRefreshing = false
        binding!!.homeRecyclerView.visibility = View.GONE
        binding!!.swipeRefresh.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        emptyBox.visibility = View.GONE
        emptyView1.visibility = View.GONE
    }

    /**
     * When shown, error selects the retry message and button, and otherwise the please-wait
     * message with a progress bar; when hidden, error is ignored.
     */
    private fun setFirstLoadVisible(visible: Boolean, error: Boolean) {
        if (!visible) {
            binding!!.firstLoadView.loadingContainer.visibility = View.GONE
        } else {
            binding!!.firstLoadView.loadingContainer.visibility = View.VISIBLE
            binding!!.firstLoadView.mainMessage
                .setText(if (error) R.string.first_load_try_again else R.string.first_load_please_wait)
            binding!!.firstLoadView.retryButton.visibility =
                if (error) View.VISIBLE else View.GONE
            binding!!.firstLoadView.progressBar.visibility =
                if (!error) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the list inside the swipe container and hides the progress bar and both empty
     * containers.
     */
    private fun showListContent(
        emptyBox: View,
        progressBar: View,
        emptyView: View
    ) {
        binding!!.homeRecyclerView.visibility = View.VISIBLE
        // Layout visibility
        binding!!.swipeRefresh.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        emptyBox.visibility = View.GONE
        emptyView.visibility = View.GONE
    }

    /**
     * Used when the list has items or the code is 0, and turns codes into snackbars or small fixes
     * rather than layouts. 0 and 9 call updateEmptyView(0) only when the list is empty, 5 only
     * stops the spinner, and 10 shows a snackbar only when items exist. Codes such as 1, 2, 6 and
     * 8 do nothing here.
     */
    @SuppressLint("SwitchIntDef")
    private fun handleHomeError(state: Int) {
        when (state) {
            0, 9 -> if (isListEmpty()) updateEmptyView(0)
            7 -> showSnackbar(R.string.connection_lost)
            17 -> showSnackbar(R.string.service_unavailable)
            3, 4 -> showSnackbar(R.string.something_went_wrong)
            5 -> binding!!.swipeRefresh.isRefreshing = false
            10 -> if (!isListEmpty()) showSnackbar(R.string.connection_lost)
        }
    }

    /**
     * Does nothing while the fragment is not attached, because getString needs a host.
     */
    private fun showSnackbar(message: Int) {
        if (this.isAdded) {
            Snackbar.make(binding!!.root, getString(message), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Unregisters the load start receiver and preference listener.
     */
    private fun unregisterReceivers() {
        // Stop listening for load start
        requireActivity().unregisterReceiver(loadStartReceiver)
        // Stop listening for preference changes
        PreferenceManager.getDefaultSharedPreferences(hostActivity)
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Reads back the code stored by updateEmptyView: 10 opens wireless settings and any other
     * value requests an immediate sync. The cast expects the tag to hold an Int.
     */
    @SuppressLint("SwitchIntDef")
    private fun onEmptyButtonClick(v: View) {
        when (val tag = v.tag as Int) {
            10 -> startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            else -> SyncAdapter.requestSyncNow(hostActivity)
        }
    }

    /**
     * Reads the host again and looks up the application only if onCreate did not already set it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hostActivity = getActivity()
        if (application == null) {
            application = EvteLixApplication.getInstance(hostActivity!!)
        }
    }

    /**
     * When the network returns and nothing is shown, a sync is requested whatever the state flag
     * says.
     */
    override fun onNetworkAvailable(state: Boolean) {
        if (isListEmpty()) {
            // Start sync to retry loading
            SyncAdapter.requestSyncNow(application)
        }
        checkNetworkState()
    }

    /**
     * The receivers registered here are removed in onDestroy, so they span the whole fragment
     * lifetime rather than the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialise member variables
        hostActivity = getActivity()
        if (hostActivity != null) {
            application = EvteLixApplication.getInstance(requireActivity())
        }

        registerReceivers()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home_screen, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The observer is bound to viewLifecycleOwner, so updates stop with the view. homeItems is
     * cleared before loadContent so the subclass starts from an empty list, and isResumed is reset
     * so adapter updates pass false until onResume.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeViewModel = ViewModelProvider(this, factory).get(HomeScreenViewModel::class.java)

        homeViewModel.getHomeScreenItems().observe(viewLifecycleOwner, Observer { list ->
            // New items have been set on the list: update the list in the adapter
            updateItems(list)
        })
        binding = HomeBinding.inflate(inflater, container, false)

        binding!!.homeEmptyView.emptyViewButton.setOnClickListener { view -> onEmptyButtonClick(view) }

        binding!!.firstLoadView.retryButton.setOnClickListener { SyncAdapter.requestSyncNow(hostActivity) }

        setupRefreshColors()

        // Clear items on view creation
        if (homeItems!!.size > 0) {
            homeItems!!.clear()
        }
        // Load the content of the specific home sub-class
        loadContent()

        EvteLixApplication.applicationComponent.injectHomeFragment(this)

        isResumed = false

        return binding!!.root
    }

    /**
     * Matches the addListener call in onViewCreated, so a recreated view registers once again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        loadingTitlesKeeper.removeListener(this)

    }

    /**
     * Undoes the network listener added in onViewCreated and the receivers registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Stop listening for network changes
        conn.removeListener(this)

        // Unregister all receivers
        unregisterReceivers()
    }


    /**
     * conn.refresh() runs first so isConnected reflects the current state. With no connection, the
     * spinner started by the swipe is stopped and a snackbar is shown; otherwise an immediate sync
     * is requested.
     */
    override fun onRefresh() {
        conn.refresh()
        // Refuse to do anything if there is no connection available
        if (!conn.isConnected) {
            showSnackbar(R.string.connection_not_available_go_settings)
            binding!!.swipeRefresh.isRefreshing = false
            return
        }
        conn.checkConnection()

        // Request an immediate sync
        SyncAdapter.requestSyncNow(application)
    }

    /**
     * Retry asks nxActivity to download each failed item with an empty second argument, then
     * invalidates the menu so onPrepareOptionsMenu recomputes the retry item. Search starts
     * SearchActivity through the host activity with request code 1732, so the result returns to
     * that activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hostActivity!!.invalidateOptionsMenu()
                return true
            }
            R.id.action_download_retry -> {
                val failed = application!!.loadingItemsKeeper.failedItems()

                if (failed != null && !failed.isEmpty()) {
                    for (failedAsset in failed.values) {
                        nxActivity!!.downloadContent(failedAsset.contentID, "")
                    }
                }
                hostActivity!!.invalidateOptionsMenu()

                return true
            }
            R.id.action_search_icon -> {
                application!!.analyticsModel.logEvent("LAUNCH_SEARCH: HomeScreen")
                val intent = Intent(hostActivity, SearchActivity::class.java)
                hostActivity!!.startActivityForResult(intent, 1732)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        application!!.analyticsModel.logEvent("HOME_PAUSE")
    }

    /**
     * The retry item is visible only while failedCount is above 0; search visibility comes from
     * menuPresenter.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val menuItem = menu.findItem(R.id.action_download_retry)
        val searchItem = menu.findItem(R.id.action_search_icon)

        searchItem.isVisible = menuPresenter.isSearchEnabled()

        menuItem.isVisible = application!!.loadingItemsKeeper.failedCount() > 0
    }

    /**
     * Setting the flag here makes the next adapter updates receive true until applyItems sees no
     * pending loads.
     */
    override fun onResume() {
        super.onResume()
        application!!.analyticsModel.logEvent("HOME_RESUME")

        isResumed = true
    }

    /**
     * Registrations here are removed in onDestroyView (titles) and onDestroy (network).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerTitlesListener()

        // Listen for network state
        conn.addListener(this)
    }

    /**
     * Registers this fragment with the loading titles keeper.
     */
    private fun registerTitlesListener() {
        loadingTitlesKeeper.addListener(this)

    }

    /**
     * Starts loading the content for this subclass.
     */
    protected abstract fun loadContent()

    /** Notify about changes in the items set  */
    protected open fun onItemsSet(items: List<HomeScreenItem>) {}

    /**
     * The changed key selects the action. For HOMESCREEN_TAG, items reload in a coroutine, and the
     * code is read from HOMESCREEN_TAG if the reload returned a positive count and from
     * CATALOGUE_TAG otherwise, defaulting to 3. Example: reload returns 0, CATALOGUE_TAG holds 7
     * and the list is empty, so the connection-lost layout appears; with items present,
     * handleHomeError(7) shows a snackbar instead.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, @CALLTAG CALL_TAG: String) {
        when (CALL_TAG) {
            "HOMESCREEN_TAG" -> {
                EvteLixApplication.getLogger().launch {
                    var state: Int

                    val itemsUpdated = homeViewModel.loadHomeScreenItems()

                    state = if (itemsUpdated > 0) {
                        sharedPreferences.getInt("HOMESCREEN_TAG", 3)
                    } else {
                        sharedPreferences.getInt("CATALOGUE_TAG", 3)
                    }

                    if (isListEmpty() && state != 0) {
                        updateEmptyView(state)
                    } else {
                        handleHomeError(state)
                    }
                }
            }
            "CATALOGUE_TAG" -> {
                // A change to the catalogue code shows the loading layout, and only while nothing
                // is listed.
                if (isListEmpty()) updateEmptyView(9)
            }
            "CATALOGUE_FIRTS_TAG" -> {
                // A missing value falls back to 15, the please-wait first-load overlay;
                // updateEmptyView still skips it if items exist.
                val state = sharedPreferences.getInt("CATALOGUE_FIRTS_TAG", 15)
                // show empty state view
                updateEmptyView(state)
            }
        }
    }

    /**
     * Retry and network-available callbacks both end in checkNetworkState.
     */
    override fun onNetworkRetry() = checkNetworkState()

    private fun checkNetworkState() = if (this.isAdded) {

    } else {

    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * Asks the host to rebuild its menu, which runs onPrepareOptionsMenu again.
     */
    override fun onInvalidateMenu() {
        hostActivity!!.invalidateOptionsMenu()
    }

    companion object

    /**
     * The host is cast to NxBaseActivity: the result is null when the fragment is detached, and
     * the cast throws ClassCastException if the host is another Activity type.
     */
    protected val nxActivity: NxBaseActivity?
        get() = getActivity() as NxBaseActivity?


}
