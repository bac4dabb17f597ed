package com.evtelix.content.players.htmlplayer.pdfview;

import static app.content.fragment.ContentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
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
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pdfLinkedFromStreamedCourseOpensOverItAndBackClosesIt() {
        ActivityController<ItemViewActivity> screen = ContentScreens.play("player", "ttl-scorm");
        ItemViewActivity player = screen.get();
        Backend.runStartedServices();
        View root = player.getWindow().getDecorView();
        waitFor(() -> find(root, WebView.class) != null && Shadows.shadowOf(find(root, WebView.class)).getLastLoadedUrl() != null);
        WebView page = find(root, WebView.class);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        Shadows.shadowOf(page).getDownloadListener().onDownloadStart(url.replace("index.html", "handout.pdf"), "Mozilla",
                "inline; filename=handout.pdf", "application/pdf", 700);
        waitFor(() -> find(root, ReaderView.class) != null && find(root, ReaderView.class).getPageCount() > 0);
        assertEquals("[1]", Backend.visibleTexts(player));

        player.onBackPressed();
        assertNull(find(root, EmbeddedPdfView.class));
        assertFalse(player.isFinishing());
        ContentScreens.leave(screen);
    }
}
