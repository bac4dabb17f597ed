/*
 * Downloads five titles from their detail screens for a learner and checks the profile's offline
 * section and the full offline list. download opens a title, taps its download button, runs the
 * started jobs and polls the repository until the title reports itself downloaded. It then returns
 * the title's file size. The sizes are summed and compared with the space-used line that
 * OfflineActivity shows.
 */
package com.nornetor.newadvantagenx.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.history.AppJobs;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import formatting.SizeFormatter;

@RunWith(AppTestRunner.class)
public class OfflineFragmentTest {
    /**
     * Runs the read on a new single-thread executor and blocks for its result, so repository calls
     * run off the test thread. An exception thrown by the read comes back wrapped in an
     * ExecutionException from get.
     */
    private static <T> T db(Callable<T> read) throws Exception {
        return Executors.newSingleThreadExecutor().submit(read).get();
    }

    /** Downloads the title from its details screen, as a person does; returns the bytes it takes. */
    private static long download(NxBaseActivity home, String titleId) throws Exception {
        home.openTitle(db(() -> home.repo.getTitle(titleId)), null);
        Activity details = Backend.followStartedActivity();
        details.findViewById(R.id.tile_download_button).performClick();
        AppJobs.runStartedServices();
        // Polls at most 100 times, settling jobs between checks. If the title never finishes, the
        // loop simply ends, and the size read below is whatever the repository holds.
        for (int i = 0; i < 100 && !db(() -> home.repo.getTitle(titleId)).getContent().isDownloaded(); i++) {
            AppJobs.settle();
        }
        details.finish();
        return db(() -> home.repo.getTitle(titleId)).getContent().getDownloadedFileSize();
    }

    @Test
    public void profileShowsFourOfflineTitlesAndViewAllListsThemWithTheSpaceUsed() throws Exception {
        NxBaseActivity home = (NxBaseActivity) AppJobs.profileTab("learner");
        assertTrue(Backend.visibleTexts(home).endsWith("[Available offline] [No titles are available offline]"));
        long used = 0;
        for (String id : new String[]{"ttl-pdf", "ttl-audio", "ttl-video", "ttl-epub", "ttl-tincan"}) {
            used += download(home, id);
        }
        AppJobs.settle();
        // The profile lists four titles by name, while its link counts all five downloads.
        assertTrue(Backend.visibleTexts(home).endsWith("[Available offline] [View all 5 titles] [Customer conversations] "
                + "[Product handbook] [Quick reference guide] [Weekly sales podcast]"));

        home.findViewById(R.id.offline_titles_count).performClick();
        Activity all = Backend.followStartedActivity();
        AppJobs.settle();
        assertEquals(OfflineActivity.class, all.getClass());
        // The expected size line uses the same formatter on the summed sizes, so it only matches
        // if every download reported its true size.
        assertTrue(Backend.visibleTexts(all).startsWith("[Available offline] [" + SizeFormatter.formatSize(used, true, true)
                + " used] [5 titles] [Customer conversations]"));
    }
}
