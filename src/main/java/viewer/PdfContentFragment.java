/*
 * Opens a PDF title in the reader and keeps the learner's page. onCreateView builds the reader,
 * asks the tracker for the saved position and starts a presenter that makes the document
 * available, then calls onPdfReady with a path to open. The saved page and the open document can
 * arrive in either order, so onLoadFinish and onPositionUpdated both jump to the page once both
 * are there. onPause stores the current page, and createReportEvent turns it into a progressed
 * statement giving the share read.
 */
package viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.epapyrus.plugpdf.SimpleDocumentReader;
import com.epapyrus.plugpdf.core.viewer.BasePlugPDFDisplay;
import com.epapyrus.plugpdf.core.viewer.DocumentState;
import com.nornetor.herbalife.R;

import app.content.fragment.BaseContentFragment;
import auth.AuthProvider;
import core.PositionListener;
import pdfloader.PdfLoaderView;
import pdfloader.PdfPresenterImpl;
import pdfviewer.DocumentLoadListener;
import progress.ProgressTracker;
import statements.ProgressEvent;
import tracking.Statement;

/**
 * A PDF title: the document from its start URL (a stored file, or a web address that is
 * downloaded first) in the PDF reader. The page the learner was on is kept as the resource's
 * position and restored when the title opens again.
 */
public class PdfContentFragment extends BaseContentFragment
        implements PdfLoaderView, DocumentLoadListener, PositionListener<Long> {

    private SimpleDocumentReader reader;
    /**
     * -1 means no position known yet; a jump happens only for values above 0.
     */
    private long savedPage = -1;
    /**
     * True only after the reader reports a successful open; page and report code is skipped until
     * then.
     */
    private boolean documentOpen;

    /**
     * Adds the user id and editable flag to the given bundle itself and sets it as the fragment's
     * arguments.
     */
    public static Fragment newInstance(Bundle args, String userId, boolean editable) {
        Fragment fragment = new PdfContentFragment();
        args.putString("pdf_user_id", userId);
        args.putBoolean("pdf_editable", editable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout root = new RelativeLayout(getActivity());
        reader = new SimpleDocumentReader(getActivity(), root, getArguments().getString("pdf_user_id"),
                getArguments().getBoolean("pdf_editable"), getString(R.string.pdf_open_failed));
        reader.setDocumentLoadListener(this);
        reader.getReaderView().setFitType(BasePlugPDFDisplay.FitType.WIDTH);
        attachProgressBar(root);
        // Asks for the stored position; the answer arrives through onPositionUpdated, possibly
        // before the document has opened.
        getTracker().requestValue(resourceId, "position", this);
        // Streamed documents are fetched with the learner's Authorization header.
        String authHeader = getArguments().getBoolean("use_auth_header")
                ? ((AuthProvider) requireContext().getApplicationContext()).getAuthHeader() : null;
        PdfPresenterImpl presenter = new PdfPresenterImpl(this, authHeader);
        presenter.setPdfUrl(startUrl());
        presenter.start();
        return root;
    }

    private String startUrl() {
        return getArguments().getString("startUrl");
    }

    @Override
    public void onPdfReady(String path) {
        // The download can finish after the fragment was detached, and opening then is skipped.
        if (isAdded()) {
            reader.openFile(path, titleName, "", "", "");
        }
    }

    @Override
    public void onLoadFinish(DocumentState.OPEN open) {
        hideProgress();
        // A failed open leaves documentOpen false, so no page is saved on pause and no statement
        // is reported.
        documentOpen = open == DocumentState.OPEN.SUCCESS;
        if (documentOpen && savedPage > 0) {
            reader.getReaderView().goToPage((int) savedPage);
        }
    }

    @Override
    public void onPositionUpdated(Long position) {
        savedPage = position;
        if (documentOpen && savedPage > 0) {
            reader.getReaderView().goToPage((int) savedPage);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (documentOpen) {
            // Saved before leaving, so reopening the title restores this page through
            // requestValue.
            savedPage = reader.getReaderView().getPageIdx();
            getTracker().savePosition(resourceId, savedPage, null);
        }
    }

    private ProgressTracker getTracker() {
        return getProgressListener();
    }

    @Override
    protected void createTracker() {
        // The tracker reads and writes positions through the LRS client under the learner's
        // profile.
        setProgressListener(new ProgressTracker(analyticsHost.getLrsClient(), analyticsHost.getLrsClient().getProfile()));
    }

    /**
     * The position is the share of the document read, from the first page (0) to the last (1).
     */
    @Override
    protected Statement createReportEvent() {
        if (!documentOpen) {
            return null;
        }
        int pages = reader.getReaderView().getPageCount();
        // With 10 pages on index 4 this gives 4 / 9 ≈ 0.44, and the last index gives 1.0; one page
        // (or none) counts as fully read, which also avoids dividing by zero.
        double position = pages <= 1 ? 1d : (double) reader.getReaderView().getPageIdx() / (pages - 1);
        return new ProgressEvent(analyticsHost.getLrsClient().getProfile(), titleId, titleName, resourceId,
                sessionId, position, extraStatement);
    }

    @Override
    protected String getContentType() {
        return "pdf";
    }

    /**
     * This screen lets the system bars show and does not go full screen.
     */
    @Override
    protected boolean keepSystemUiHidden() {
        return false;
    }

    @Override
    protected boolean useFullscreen() {
        return false;
    }
}
