/*
 * Shows one EPUB file through an EpubReader and tracks the reading position through a
 * ProgressTracker. The book is opened only once a position arrives in onPositionUpdated; later
 * positions make the open book seek. The reader gets file bytes from a ContentOptions provider
 * built from the encryption flag, resource id, device id and package name, while existence and
 * modification time are read from the file system. On pause the current position is saved to the
 * tracker and, through the base class, reported as a progress event. One percent event is sent
 * when progress first reaches the configured completion percentage.
 */
package app.content.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.skytree.epub.ContentListener;

import f1.BoolRes;

import epub.databinding.EpubBinding;

import core.PositionListener;

import tracking.Statement;

import statements.PercentEvent;
import statements.ProgressEvent;

import progress.ProgressTracker;

import app.util.DeviceUtils;

import data.ContentOptions;

import epub.ui.EpubListener;
import epub.ui.EpubReader;

import java.io.File;
import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;

public class EpubContentFragment extends BaseContentFragment implements View.OnClickListener, Observer, ContentListener, PositionListener<Double>, EpubListener {

    private String epubFolder;
    private String epubFileName;
    private EpubReader epubReader;
    /**
     * -1 means no position yet; while this is negative, onPositionUpdated adopts the incoming
     * position.
     */
    private Double currentPosition = -1d;
    private ContentOptions epubStreamProvider;
    /**
     * Reset in each onCreateView, so one percent event can be sent per view.
     */
    private boolean milestoneReached;

    public EpubContentFragment() {
    }

    public static Fragment newInstance(Bundle extras) {
        Fragment fragment = new EpubContentFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private void savePosition() {


        // opened is false until openBook has run, so a pause before the first position arrives
        // saves nothing.
        if (!this.epubReader.opened) {
            // we can not save position if the reader has not opened a
            // book yet
            return;
        }
        // Also updates currentPosition, which createReportEvent sends in the delayed pause report.
        this.currentPosition = epubReader.getCurrentPosition();
        getTracker().savePosition(this.resourceId, this.currentPosition, null);
    }

    @Override
    protected String getContentType() {
        return "epub";
    }

    @Override
    protected void createTracker() {
        // Runs from onCreate, so it relies on analyticsHost set in onAttach.
        setProgressListener(new ProgressTracker(analyticsHost.getLrsClient(), analyticsHost.getLrsClient().getProfile()));
    }

    @Override
    protected Statement createReportEvent() {
        // Carries currentPosition as last saved; onPause saves it right after scheduling this
        // report, so the report, sent 500 ms later, holds the fresh value.
        return new ProgressEvent(analyticsHost.getLrsClient().getProfile(),
                titleId,
                titleName,
                resourceId,
                sessionId,
                currentPosition,
                extraStatement);
    }


    @Override
    public void onPositionUpdated(Double position) {


        // Returns early when getActivity() is null, since openBook below needs its window.
        if (null == this.getActivity()) {
            return;
        }
        // Only the first position is taken. Example: 0.3 arrives first and the book opens there; a
        // later 0.5 leaves currentPosition at 0.3, or at a newer value saved by a pause, and the
        // reader seeks to that.
        if (currentPosition < 0) {
            currentPosition = position;
        }


        if (!this.epubReader.opened) {


            this.epubReader.openBook(
                    this.epubFolder,
                    this.epubFileName,
                    this,
                    this.currentPosition,
                    this.resourceId,
                    this.getActivity().getWindow(),
                    this
            );

        } else {
            if (this.currentPosition >= 0) {
                this.epubReader.seekToPosition(this.currentPosition);
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Super parses and validates the arguments, setting the startUrl and resourceId used
        // below.
        super.onCreateView(inflater, container, savedInstanceState);
        EpubBinding layoutBinding = EpubBinding.inflate(inflater);
        // Tablets may rotate freely; phones are locked to portrait.
        getActivity().setRequestedOrientation(getResources().getBoolean(BoolRes.isTablet)
                                             ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                             : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        Bundle args = this.getArguments();
        layoutBinding.backButton.setOnClickListener(view -> onBackClicked(view));
        // gets the absolute path from where the fragment has to read the file from
        if (args == null) {
            // if no arguments exist then we can not find the file
            throw new IllegalArgumentException(
                    "the epubAbsolutePath cannot be empty");

        }


        // A missing key reads as false.
        boolean hasPassword = args.getBoolean("epubEncryption");

        // creates the local objects
        this.epubFolder = new File(startUrl).getParent();
        // startUrl is split into its parent folder and file name, which are the two parts the
        // reader is opened with.
        this.epubFileName = new File(startUrl).getName();
        this.epubReader = new EpubReader(
                this.requireActivity(),
                layoutBinding,
                this.titleName,
                this.resourceId);

        milestoneReached = false;


        // creates a new stream provider
        this.epubStreamProvider = ContentOptions.create(hasPassword,
                                                               resourceId,
                                                               DeviceUtils.getDeviceId(getActivity()),
                                                               DeviceUtils.getPackageName2(getActivity()));


        return layoutBinding.getRoot();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.epubReader.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after super, which has already scheduled the progress report; the save happens
        // first because that report is delayed 500 ms.
        savePosition();
        this.epubReader.closePopups();
    }

    @Override
    public InputStream getInputStream(String epubName, String fileName) {


        // The folder and entry name are joined with a slash to address the provider entry.
        String path = epubName + "/" + fileName;

        try {
            // Any failure in the lookup or in opening the stream is printed and turned into null
            // rather than thrown.
            return epubStreamProvider.getEntry(new File(path)).getStream();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    @Override
    public boolean isExists(String epubName, String fileName) {

        String path = epubName + "/" + fileName;
        // Checks the real file system, not the stream provider.
        return new File(path).exists();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers for the tracker's position key on each resume, after the base has scheduled
        // the opened report.
        this.registerPositionObserver();

    }

    @Override
    public void update(Observable observable, Object data) {
        // The change payload must be a String key; anything else throws here.
        String key = (String) data;
        this.epubReader.notifyChanged(key);
    }

    @Override
    public void onProgressChanged(double offset, double progress) {

        // Once reached, the milestone is not checked again until the view is recreated.
        if (!milestoneReached) {
            int milestone = analyticsHost.getCompletionPercentage();
            // A zero or negative percentage disables the event. Example: 80 gives 0.8, so progress
            // 0.85 sends one PercentEvent carrying the current offset.
            if (milestone > 0 && milestone / 100f <= progress) {
                analyticsHost.getLrsClient().track(new PercentEvent(
                        analyticsHost.getLrsClient().getProfile(),
                        titleId, titleName, resourceId,
                        sessionId, offset, extraStatement));
                milestoneReached = true;
            }
        }
    }

    @Override
    protected boolean keepSystemUiHidden() {
        return false;
    }

    protected ProgressTracker getTracker() {
        // Casts the tracker stored by createTracker.
        return (ProgressTracker) getProgressListener();
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

    }

    private void onBackClicked(View view) {
        // Routes the layout's back button through the activity's normal back handling.
        getActivity().onBackPressed();
    }


    @Override
    public long getLength(String epubFolder, String fileName) {
        String path = epubFolder + "/" + fileName;
        // Unlike getInputStream, lookup failures are not caught here and reach the caller.
        return epubStreamProvider.getEntry(new File(path)).getLength();

    }

    @Override
    public long getLastModified(String epubFolder, String fileName) {

        String path = epubFolder + "/" + fileName;
        File f = new File(path);

        // A missing file reports 0.
        if (f.exists()) {

            return f.lastModified();
        } else {
            return 0;
        }

    }

    private void registerPositionObserver() {
        this.getTracker().addObserver(this.resourceId, "position", this);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The reader handles the change first; its settings then reapply the theme and refresh, in
        // that order.
        this.epubReader.onConfigChanged();
        this.epubReader.getSettings().applyTheme();
        this.epubReader.getSettings().refresh();
    }
}
