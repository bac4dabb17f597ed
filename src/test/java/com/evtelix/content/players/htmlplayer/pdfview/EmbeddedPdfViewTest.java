package com.evtelix.content.players.htmlplayer.pdfview;

import static app.content.fragment.ContentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.webkit.WebView;

import com.epapyrus.plugpdf.core.viewer.ReaderView;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.content.fragment.ContentScreens;

@RunWith(AppTestRunner.class)
public class EmbeddedPdfViewTest {
    @Test
    public void pdfLinkedFromStreamedCourseOpensOverItAndBackClosesIt() {
        ActivityController<ItemViewActivity> screen = ContentScreens.play("player", "ttl-scorm");
        ItemViewActivity player = screen.get();
        Backend.runStartedServices();
        View root = player.getWindow().getDecorView();
        waitFor(() -> Backend.find(root, WebView.class) != null && Shadows.shadowOf(Backend.find(root, WebView.class)).getLastLoadedUrl() != null);
        WebView page = Backend.find(root, WebView.class);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        Shadows.shadowOf(page).getDownloadListener().onDownloadStart(url.replace("index.html", "handout.pdf"), "Mozilla",
                "inline; filename=handout.pdf", "application/pdf", 700);
        waitFor(() -> Backend.find(root, ReaderView.class) != null && Backend.find(root, ReaderView.class).getPageCount() > 0);
        assertEquals("[1]", Backend.visibleTexts(player));

        player.onBackPressed();
        assertNull(Backend.find(root, EmbeddedPdfView.class));
        assertFalse(player.isFinishing());
        ContentScreens.leave(screen);
    }
}
