package app.content.fragment;

import android.app.Activity;

import scorm.ScormStateHost;
import callbacks.ScormContentListener;

import scorm.ScormExitStatement;

import tracking.Statement;

import viewer.Viewer;

/**
 * ScormFragment
 * <p>
 * Represents scorm content.
 * Runs the content in the viewer and passes its messages on to the host activity.
 */

public class ScormFragment extends BaseContentFragment2 implements ScormContentListener
{
    private ScormStateHost host;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The hosting activity must implement ScormStateHost, otherwise this cast throws on attach.
        host = (ScormStateHost) activity;
    }

    @Override
    public String getHostTitle()
    {
        if (host != null)
            return host.getScormState();

        // Null when no host has been attached.
        return null;
    }

    @Override
    protected void createViewer()
    {
        // Runs from onResume, after onCreateView has set appContext and the bar and loading flags.
        viewer = new Viewer(getActivity(), this, this, getViewerMode(), appContext.getAuthToken(),
                appContext.getContentBaseUrl(), this, topBarHeight,
                showScormTopBar, analyticsHost.getLrsClient(),
                showScormLoading, isScormLink);
    }

    @Override
    public void notifyHost(String message)
    {
        if (host != null)
        {
            // The session id is forwarded so the host can tie the message to this session.
            host.saveScormState(message, sessionId);
        }
    }

    public int getViewerMode()
    {
        return 1;
    }

    @Override
    protected Statement createReportEvent()
    {
        return new ScormExitStatement(analyticsHost.getLrsClient()
                .getProfile(), titleId, titleName, resourceId, sessionId, extraStatement);
    }

    @Override
    protected String getContentType()
    {
        return "scorm";
    }
}
