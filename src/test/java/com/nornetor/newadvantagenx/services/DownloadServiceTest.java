/*
 * End-to-end tests of content downloads against the stub backend. A signed-in home screen or a
 * download task starts the work, and Backend.runStartedServices runs any services it started.
 * await then polls the repository through db until the stored content reports it is downloaded.
 * Downloaded files are checked in the storage manager's folder for each resource id. Two tests
 * call the download tasks directly, to check that zip extraction refuses entries that leave the
 * title folder and that cancelling from the progress callback stores nothing. The assessment tests
 * check the loading-items keeper and the shared player folder.
 */
package com.nornetor.newadvantagenx.services;

import static com.nornetor.newadvantagenx.services.ContentJobs.await;
import static com.nornetor.newadvantagenx.services.ContentJobs.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.calrifen.beans.ContentUrlsObj;
import com.calrifen.calls.NxBaseCallBack;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.download.DownloadItemTask;
import app.download.DownloadZipItemTask;
import config.ConfigSource;
import data.ContentOptions;
import net.lingala.zip4j.ZipFile;

@RunWith(AppTestRunner.class)
public class DownloadServiceTest {
    @Test
    public void downloadsAndDeletesFromTitleDetails() throws Exception {
        NxBaseActivity home = ContentJobs.signedInHome();
        // openTitle starts a details activity, which the test follows to reach its download and
        // delete buttons.
        home.openTitle(db(() -> home.repo.getTitle("ttl-scorm")), "tag-onboarding");
        Activity details = Backend.followStartedActivity();
        View download = details.findViewById(R.id.tile_download_button);
        View delete = details.findViewById(R.id.tile_delete_button);
        // The delete button is hidden while the content is not downloaded.
        assertEquals(View.GONE, delete.getVisibility());

        download.performClick();
        // The click only starts the download service; running the started services performs the
        // download.
        Backend.runStartedServices();
        await(() -> db(() -> home.repo.getContent("cnt-scorm")).isDownloaded());
        // Files are stored under the resource id ("res-scorm"), not the content id ("cnt-scorm").
        File dir = EvteLixApplication.getInstance(home).getStorageMan().fileFor("res-scorm");
        // A package's start page is stored relative to its folder, here index.html inside it.
        assertEquals("index.html", db(() -> home.repo.getContent("cnt-scorm")).getStartPage());
        assertTrue(new File(dir, "index.html").isFile());
        // The button swap is driven by the download finishing, so it is awaited rather than
        // asserted at once.
        await(() -> download.getVisibility() == View.GONE && delete.getVisibility() == View.VISIBLE);

        delete.performClick();
        await(() -> !db(() -> home.repo.getContent("cnt-scorm")).isDownloaded());
        // Deleting removes the resource's whole folder, not just the start page.
        assertFalse(dir.exists());
        await(() -> download.getVisibility() == View.VISIBLE);
    }

    @Test
    public void storesMediaAsItIsAndRepacksEpub() throws Exception {
        NxBaseActivity home = ContentJobs.signedInHome();
        // Both downloads are queued before any service runs, so a single run of the started
        // services handles both.
        home.downloadContent("cnt-video", "ttl-video");
        home.downloadContent("cnt-epub", "ttl-epub");
        Backend.runStartedServices();
        await(() -> db(() -> home.repo.getContent("cnt-video").isDownloaded() && home.repo.getContent("cnt-epub").isDownloaded()));

        // For media and epub the start page is a file path whose name is the stored file's own
        // name.
        File video = new File(db(() -> home.repo.getContent("cnt-video")).getStartPage());
        assertEquals("welcome.mp4", video.getName());
        // The bytes are decoded as ISO-8859-1 so each byte maps to one character. The MP4 "ftyp"
        // box marker must therefore still be present, which shows the video was stored as
        // downloaded.
        assertTrue(new String(Files.readAllBytes(video.toPath()), StandardCharsets.ISO_8859_1).contains("ftyp"));
        File book = new File(db(() -> home.repo.getContent("cnt-epub")).getStartPage());
        assertEquals("handbook.epub", book.getName());
        // zip4j returns null for a header it cannot find, so this shows the repacked epub is still
        // a zip holding OEBPS/content.opf.
        assertNotNull(new ZipFile(book).getFileHeader("OEBPS/content.opf"));
    }

    @Test
    public void unzipRefusesEntriesOutsideTheTitleFolder() throws Exception {
        // Only the stub server is needed, because writeToFile is called directly with no signed-in
        // user.
        Backend.server();
        EvteLixApplication app = EvteLixApplication.getInstance(ApplicationProvider.getApplicationContext());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The archive is built in memory: an empty index.html, then an entry whose ../../ prefix
        // climbs two folders above the title folder.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.putNextEntry(new ZipEntry("../../evil.txt"));
            zip.write(1);
        }
        ContentUrlsObj urls = new ContentUrlsObj();
        urls.setContentType("scorm");
        DownloadZipItemTask task = new DownloadZipItemTask(app, null, null, "cnt-x", null, true, "", "res-x", "ttl-x",
                ContentOptions.create(false, "res-x", "", ""));

        // writeToFile answers null when it refuses the archive.
        assertNull(task.writeToFile(new ByteArrayInputStream(bytes.toByteArray()), urls));
        // Resolved from contentDir/res-x, the entry ../../evil.txt would land in the parent of the
        // content folder, so that is where its absence is checked.
        assertFalse(new File(app.getStorageMan().getContentDir().getParentFile(), "evil.txt").exists());
    }

    @Test
    public void cancelledDownloadLeavesNothingStored() throws Exception {
        Backend.signIn("trainee");
        EvteLixApplication app = EvteLixApplication.getInstance(ApplicationProvider.getApplicationContext());
        List<Integer> progress = new ArrayList<>();
        // A one-element array lets the progress callback refer to the task while it is still being
        // constructed, since a lambda can only capture effectively final locals.
        DownloadItemTask[] task = new DownloadItemTask[1];
        // The callback cancels on its first progress report, so exactly one percentage is
        // recorded.
        task[0] = new DownloadItemTask(app, app.apiClient, (id, percent, left) -> {
            progress.add(percent);
            task[0].cancel();
        }, "cnt-video", new NxBaseCallBack<Object>() {
            @Override
            public void onResponse(int code, String tag) {
            }

            @Override
            public void onError(Throwable t, String tag) {
            }
        }, false, app.apiClient.getUrls().getNxBasePath() + "content/resources/res-video?device=mobile", "res-video", "ttl-video",
                ContentOptions.create(false, "res-video", "", ""));

        // run executes on the test thread and returns synchronously. A cancelled run reports the
        // start page "canceled".
        assertEquals("canceled", task[0].run().getStartPage());
        assertEquals(1, progress.size());
        // No partial folder is left for the resource after cancelling.
        assertFalse(app.getStorageMan().fileFor("res-video").exists());
    }

    @Test
    public void assessmentDownloadLeavesNothingLoading() throws Exception {
        NxBaseActivity home = ContentJobs.signedInHome();
        home.downloadContent("cnt-assess", "ttl-assess");
        Backend.runStartedServices();
        ConfigSource keeper = EvteLixApplication.getInstance(home).getLoadingItemsKeeper();
        // Both conditions are awaited, because the keeper releases the content id separately from
        // the repository marking it downloaded.
        await(() -> db(() -> home.repo.getContent("cnt-assess")).isDownloaded() && !keeper.isLoading("cnt-assess"));
        // Lets work queued on the main looper run before the keeper is checked again.
        ShadowLooper.idleMainLooper();
        // Downloading an assessment also loads a "player" entry, so both ids must be released and
        // the loading count must end at zero.
        assertFalse(keeper.isLoading("player"));
        assertEquals(0, keeper.getLoadingCount());
    }

    @Test
    public void repeatedAssessmentDownloadKeepsThePlayerOnNotModified() throws Exception {
        NxBaseActivity home = ContentJobs.signedInHome();
        home.downloadContent("cnt-assess", "ttl-assess");
        Backend.runStartedServices();
        await(() -> db(() -> home.repo.getContent("cnt-assess")).isDownloaded());
        File storage = EvteLixApplication.getInstance(home).getStorageMan().getContentDir();
        File playerMark = new File(storage, "player/mark");
        File packageMark = new File(storage, "res-assess/mark");
        // createNewFile returns true only when the file did not already exist, so this also proves
        // both folders exist after the first download.
        assertTrue(playerMark.createNewFile() && packageMark.createNewFile());

        home.downloadContent("cnt-assess", "ttl-assess");
        Backend.runStartedServices();
        // The second download rewrites the package folder, which removes its marker, while the
        // player folder keeps its marker and index.html.
        await(() -> !packageMark.exists() && !EvteLixApplication.getInstance(home).getLoadingItemsKeeper().isLoading("cnt-assess"));
        assertTrue(playerMark.exists());
        assertTrue(new File(storage, "player/index.html").exists());
    }
}
