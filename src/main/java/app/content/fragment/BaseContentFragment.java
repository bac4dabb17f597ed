/*
 * Supplies the lifecycle shared by content screens. onAttach takes the application as AppConfig,
 * onCreate asks the subclass for its tracker, and onCreateView checks the arguments and starts a
 * new session. Each resume schedules an opened report and each pause schedules a subclass report,
 * both 500 ms later. Subclasses decide the content type, the report statement, whether reporting
 * happens at all and whether hidden system bars are forced to stay hidden.
 */
package app.content.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import logging.Logger;

import progress.ProgressTracker;

import statements.ClickEvent;
import statements.OpenedEvent;
import tracking.Statement;

import java.util.UUID;

import config.AppConfig;

import focus.WindowFocusListener;

/**
 * Base for content screens. It reads title and resource arguments, owns the session id, sends
 * opened and progress events to AppConfig, and manages system UI and a spinner.
 */
abstract public class BaseContentFragment extends Fragment implements WindowFocusListener {

    /**
     * Package-private; read from the startUrl argument and required to be non-empty.
     */
    String startUrl;
    public String resourceId;
    public String titleName;
    public String titleId;
    /**
     * Replaced with a new UUID in each onCreateView and, after the first resume, in each
     * refreshSessionId.
     */
    public String sessionId;

    protected String extraStatement;
    protected AppConfig analyticsHost;

    private ProgressBar progressBar;
    private ProgressTracker progressListener;
    private Runnable pendingCallback;
    /**
     * Uses the looper of the thread that constructs the fragment; both delayed reports run on it.
     */
    private Handler handler = new Handler();

    /**
     * Default used when the title_color argument is absent.
     */
    protected int titleColor = Color.BLUE;
    /**
     * True until the first refreshSessionId, so the UUID from onCreateView survives the first
     * resume.
     */
    private boolean sessionIdFresh = true;
    protected boolean sendClickAction;
    /**
     * Set by reportOpened and cleared by the runnable posted in onPause, so each opened report is
     * followed by at most one progress report.
     */
    private boolean reportPending = false;
    protected boolean proxyStatements;

    protected abstract Statement createReportEvent();

    protected abstract String getContentType();

    protected abstract void createTracker();

    protected abstract boolean keepSystemUiHidden();

    /**
     * Null when the fragment is detached or the activity has no window; every system UI method
     * checks this first.
     */
    private Window getWindowOrNull() {
        if (null == getActivity()) {
            return null;
        }
        if (null == getActivity().getWindow()) {
            return null;
        }
        return getActivity().getWindow();
    }

    /**
     * Hides the bars now, then re-hides them whenever the fullscreen flag is cleared, but only if
     * keepSystemUiHidden returns true at that moment.
     */
    protected void setupSystemUiListener() {
        hideSystemUi();
        if (null == getWindowOrNull()) {
            return;
        }
        getWindowOrNull().getDecorView()
                .setOnSystemUiVisibilityChangeListener((visibility) -> {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        if (keepSystemUiHidden()) {
                            hideSystemUi();
                        }
                    }
                });

    }

    /**
     * When false, hiding and showing change only the navigation and layout flags and leave the
     * status bar and window flags alone.
     */
    protected boolean useFullscreen() {
        return true;
    }

    /**
     * Checked by reportOpened before any opened or click event is sent.
     */
    protected boolean isReportable() {
        return true;
    }

    protected void reportContent(Statement tabsController) {
        // Skips a null statement, which is how subclasses with no report opt out.
        if (tabsController != null && analyticsHost != null) {
            analyticsHost.getLrsClient().track(tabsController);
        }
    }

    protected void reportOpened() {
        // Set before the checks, so the pause runnable sends its report even when no opened event
        // went out here.
        reportPending = true;

        if (isReportable() && titleId != null) {
            if (analyticsHost != null) {
                // sendClickAction selects a click event instead of an opened event; both carry the
                // same fields and a null profile.
                if (sendClickAction) {
                    analyticsHost.getLrsClient().track(new ClickEvent(null,
                            titleId,
                            titleName,
                            resourceId,
                            sessionId,
                            getContentType(),
                            extraStatement));
                } else {
                    analyticsHost.getLrsClient().track(new OpenedEvent(null,
                            titleId,
                            titleName,
                            resourceId,
                            sessionId,
                            getContentType(),
                            extraStatement));
                }

            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //nop nothing to do here at this stage
    }

    protected void showSystemUi() {
        if (null == getWindowOrNull()) {
            return;
        }
        // Keeps the layout as if the bars were hidden, so content does not shift when they
        // reappear.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        Window window = getWindowOrNull();
        if (useFullscreen()) {
            // FLAG_FORCE_NOT_FULLSCREEN and FLAG_FULLSCREEN conflict, so this method and
            // hideSystemUi each set one and clear the other.
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application context must implement AppConfig, otherwise this cast throws.
        analyticsHost = ((AppConfig) context.getApplicationContext());
    }

    protected void showProgress() {
        // isShown is also false while any ancestor is hidden, so the bar is made visible in that
        // case too; nothing happens before attachProgressBar has created it.
        if (progressBar != null && !progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach has set analyticsHost but before onCreateView reads the arguments,
        // so a tracker cannot depend on title or resource ids.
        createTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            titleName = args.getString("title_name");
            titleId = args.getString("title_id");
            resourceId = args.getString("resource_id");
            startUrl = args.getString("startUrl");
            titleColor = args.getInt("title_color", Color.BLUE);
            extraStatement = args.getString("extra_statement_info", null);
            sendClickAction = args.getBoolean("sendClickAction", false);
            proxyStatements = args.getBoolean("proxy_statements", false);
        }
        // All three values must be non-empty; missing arguments leave them null, which also
        // throws.
        if (TextUtils.isEmpty(titleId) || TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(startUrl)) {
            throw new IllegalArgumentException("the titleID or contentID values cannot be null");
        }
        // Each view creation starts a new session, which subclasses may replace afterwards.
        sessionId = UUID.randomUUID().toString();
        // Returns no view; subclasses call this first for the parsed arguments and then inflate
        // their own layout.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Audio screens skip the expedited sync and the title clearing done for other content.
        if (this instanceof AudioContentFragment) {
            return;
        }
        if (analyticsHost != null) {
            analyticsHost.requestExpeditedSync();
            analyticsHost.clearTitle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // onPause and onResume share pendingCallback, so each cancels the other's pending runnable and only
        // the latest one fires, 500 ms later.
        if (null != pendingCallback) {
            handler.removeCallbacks(pendingCallback);
        }

        // Sends the subclass report only if an opened report was recorded since the last one, then
        // clears the flag so the report goes once. Example: a resume at 0 ms schedules
        // reportOpened for 500 ms; a pause at 200 ms cancels it, so if nothing was already
        // pending, this runnable sends nothing.
        pendingCallback = new Runnable() {
            @Override
            public void run() {
                if (reportPending) {
                    reportPending = false;
                    reportContent(createReportEvent());
                }
            }
        };
        handler.postDelayed(pendingCallback, 500);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs before the opened report is scheduled, so that report carries the new session id.
        refreshSessionId();

        if (null != pendingCallback) {
            handler.removeCallbacks(pendingCallback);
        }

        // Replaces any pending pause report with the opened report.
        pendingCallback = new Runnable() {
            @Override
            public void run() {
                reportOpened();
            }
        };
        handler.postDelayed(pendingCallback, 500);
    }


    protected void setProgressListener(ProgressTracker listener) {
        this.progressListener = listener;
    }

    protected void attachProgressBar(View view) {
        if (view instanceof RelativeLayout) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            // The bar is created once and reused; later calls only show it again.
            if (this.progressBar == null) {
                this.progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
                this.progressBar.setIndeterminate(true);
                this.progressBar.setId(123976343);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Centred in the given RelativeLayout.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                this.progressBar.setLayoutParams(params);
                relativeLayout.addView(this.progressBar);
            }
        } else {
            Logger.warn("ContentBaseFragment", "Container for progressBar should be RelativeLayout, the progressBar is not shown");
        }
        // Called in both branches; if no bar has been created, it does nothing.
        showProgress();
    }

    protected ProgressTracker getProgressListener() {
        return progressListener;
    }

    /**
     * Sets a new sessionId, except on the first call where the one
     * created in onCreateView is kept
     */
    protected void refreshSessionId() {
        if (!sessionIdFresh) {
            sessionId = UUID.randomUUID().toString();
        }
        sessionIdFresh = false;
    }

    protected void hideSystemUi() {
        if (null == getWindowOrNull()) {
            return;
        }
        // Sticky immersive mode lets the user reveal the bars with a swipe, after which they hide
        // again by themselves.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        Window window = getWindowOrNull();
        if (useFullscreen()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        window.getDecorView().setSystemUiVisibility(flags);
    }

    protected void hideProgress() {
        if (progressBar != null && progressBar.isShown()) {
            // GONE rather than INVISIBLE, so the bar takes no layout space.
            progressBar.setVisibility(View.GONE);
        }
    }

    public boolean isBackAllowed() {
        return true;
    }

    protected void setLoading(boolean doShow) {
        if (getActivity() != null && analyticsHost != null) {
            // Skipped when detached or before onAttach has set analyticsHost; doShow turns the
            // AppConfig timeout on or off.
            analyticsHost.setTimeoutEnabled(doShow);
        }
    }

}
