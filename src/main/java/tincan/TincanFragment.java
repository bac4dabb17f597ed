package tincan;

import app.content.fragment.BaseContentFragment2;
import tracking.Statement;
import viewer.Viewer;

/**
 * TinCan (xAPI) content: the package reports its own statements to the endpoint in its launch
 * URL, so this screen sends no exit statement of its own.
 */
public class TincanFragment extends BaseContentFragment2 {

    @Override
    protected void createViewer() {
        viewer = new Viewer(getActivity(), this, null, Viewer.MODE_TINCAN, appContext.getAuthToken(),
                appContext.getContentBaseUrl(), this, topBarHeight,
                showScormTopBar, analyticsHost.getLrsClient(),
                showScormLoading, isScormLink);
    }

    @Override
    protected Statement createReportEvent() {
        return null;
    }

    @Override
    protected String getContentType() {
        return "tincan";
    }
}
