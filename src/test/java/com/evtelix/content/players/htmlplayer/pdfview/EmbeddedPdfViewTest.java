/*
 * Plays a streamed course in the item player, then fires the web view's download listener with a
 * PDF link from the page, so the embedded PDF view opens over the course. The first test waits for
 * the reader to have pages and checks the visible text. It then expects back to close only the PDF
 * view while the player stays open. The second test expects a logout with the PDF open to finish
 * the player. playAndOpenHandout returns the controller so each test can tear the activity down
 * itself.
 */
package com.evtelix.content.players.htmlplayer.pdfview;

import static app.content.fragment.ContentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.calrifen.auth.Auth;
import com.epapyrus.plugpdf.core.viewer.ReaderView;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.content.fragment.ContentScreens;

@RunWith(AppTestRunner.class)
public class EmbeddedPdfViewTest {
    /** Plays the streamed course and follows its page's link to the handout PDF. */
    private static ActivityController<ItemViewActivity> playAndOpenHandout() {
        ActivityController<ItemViewActivity> screen = ContentScreens.play("player", "ttl-scorm");
        Backend.runStartedServices();
        View root = screen.get().getWindow().getDecorView();
        // The web view appears and loads through started work, so the test polls until it exists
        // and has a loaded URL before reading it.
        waitFor(() -> Backend.find(root, WebView.class) != null && Shadows.shadowOf(Backend.find(root, WebView.class)).getLastLoadedUrl() != null);
        WebView page = Backend.find(root, WebView.class);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        // The PDF link is made by swapping index.html for handout.pdf in the page URL, with an
        // inline disposition, the PDF MIME type and a length of 700.
        Shadows.shadowOf(page).getDownloadListener().onDownloadStart(url.replace("index.html", "handout.pdf"), "Mozilla",
                "inline; filename=handout.pdf", "application/pdf", 700);
        return screen;
    }

    @Test
    public void pdfLinkedFromStreamedCourseOpensOverItAndBackClosesIt() {
        ActivityController<ItemViewActivity> screen = playAndOpenHandout();
        ItemViewActivity player = screen.get();
        View root = player.getWindow().getDecorView();
        waitFor(() -> Backend.find(root, ReaderView.class) != null && Backend.find(root, ReaderView.class).getPageCount() > 0);
        assertEquals("[1]", Backend.visibleTexts(player));

        // Back closes the PDF layer first, and the player must not finish on this press.
        player.onBackPressed();
        assertNull(Backend.find(root, EmbeddedPdfView.class));
        assertFalse(player.isFinishing());
        ContentScreens.leave(screen);
    }

    @Test
    public void logoutWithThePdfOpenClosesThePlayer() {
        ActivityController<ItemViewActivity> screen = playAndOpenHandout();
        ItemViewActivity player = screen.get();
        waitFor(() -> Backend.find(player.getWindow().getDecorView(), EmbeddedPdfView.class) != null);

        Auth.with(player).logout();
        // Idling the main looper runs what the logout posted before the player's finishing state
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
        screen.pause().stop().destroy();
    }
}
