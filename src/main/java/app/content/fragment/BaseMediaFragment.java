/*
 * Base for media players. It reads playback arguments, installs a ProgressTracker as the progress
 * listener, and stores and restores the playback position through that tracker. On view creation
 * it asks the tracker for the saved "position" value of resourceId and passes positionListener as
 * the callback. Subclasses assign that listener by overriding sendPositionStatement before calling
 * this version.
 */
package app.content.fragment;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.PositionListener;

import progress.ProgressTracker;

/**
 * Media Fragment
 *
 * Base class for media fragments
 * Contains common elements, like sending resume, progress and saving position
 */
public abstract class BaseMediaFragment extends BaseContentFragment{

    protected boolean tabletAudioLandscape;
    protected boolean useAuthHeader;
    protected boolean sendResume;
    protected boolean stopAudioWhenExit;
    protected boolean showCloseBtn;
    /**
     * -1 means no position is known yet; saveProgress and subclasses overwrite it in milliseconds.
     */
    protected long savedPosition = -1L;
    protected PositionListener positionListener;

    @Override
    protected void createTracker() {
        // The tracker is built from the record-store client and its profile; getStatementSender
        // relies on this type.
        setProgressListener(new ProgressTracker(analyticsHost.getLrsClient(),
                analyticsHost.getLrsClient().getProfile()));
    }

    protected void saveProgress(long msec, String status) {
        // The in-memory position is updated before it is persisted with the given status.
        savedPosition = msec;
        getStatementSender().savePosition(resourceId, msec, status);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            sendResume = args.getBoolean("sendResume", false);
            useAuthHeader = getArguments().getBoolean("use_auth_header", false);
            tabletAudioLandscape = getArguments().getBoolean("tabletAudioLandscape", true);
            stopAudioWhenExit = getArguments().getBoolean("stopAudioWhenExit", false);
            showCloseBtn = getArguments().getBoolean("showCloseBtn", true);
        }

        // Issued on every view creation, after the arguments are read.
        sendPositionStatement();

        // Returns no view; subclasses inflate and return their own.
        return null;
    }

    protected void sendPositionStatement() {
        getStatementSender().requestValue(resourceId, "position", positionListener);
    }

    protected String getContentPath() {
        return startUrl;
    }


    protected ProgressTracker getStatementSender() {
        // This cast holds because createTracker installs a ProgressTracker; an override installing
        // another type would make it throw.
        return (ProgressTracker) getProgressListener();
    }

    protected boolean isLocalContent() {
        // Anything that is not a web URL, such as a file path, counts as local content.
        return !Patterns.WEB_URL.matcher(startUrl).matches();
    }
}
