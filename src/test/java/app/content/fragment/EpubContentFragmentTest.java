/*
 * Drives the book reader through Robolectric as a learner would, covering page turns, search, the
 * contents list, bookmarks, highlights with notes, enciphered storage and page thumbnails. open()
 * downloads the handbook from its details screen once per test and caches that screen in the
 * details field. It then starts the reader and waits until the page label ends in "/ 2". The
 * gesture and click helpers dispatch events to the book's first child view and then advance the
 * main looper's clock, so work the event posted runs before the next assertion. Statement checks
 * count the stub server's lrs statements before acting and inspect only those sent afterwards.
 */
package app.content.fragment;

import static app.content.fragment.ContentScreens.offMain;
import static app.content.fragment.ContentScreens.text;
import static app.content.fragment.ContentScreens.textView;
import static app.content.fragment.ContentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.services.ContentJobs;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import epub.data.EpubAnnotationStore;
import epub.ui.EpubUtils;
import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class EpubContentFragmentTest {
    /**
     * JUnit builds a new instance for each test method. Within one test, the first open()
     * downloads and later calls reuse this screen, reopening the same downloaded copy.
     */
    private DetailHandsetActivity details;

    /** The handbook, downloaded from its details screen as a learner does, open in the reader. */
    private ActivityController<ItemViewActivity> open() {
        if (details == null) {
            details = ContentScreens.details("player", "ttl-epub").get();
            // The download button exists only once the details screen has bound its tile, so the
            // wait must come before the click.
            waitFor(() -> details.findViewById(R.id.tile_download_button) != null);
            details.findViewById(R.id.tile_download_button).performClick();
            // Runs the services the click started so the download can progress. The wait below
            // lasts until the title's content reports itself downloaded.
            Backend.runStartedServices();
            waitFor(() -> offMain(() -> details.repo.getTitle("ttl-epub")).getContent().isDownloaded());
        }
        ActivityController<ItemViewActivity> screen = ContentScreens.play(details);
        ItemViewActivity reader = screen.get();
        // The handbook has two pages, so a label ending in "/ 2" means the reader has laid the
        // book out. Checking that the view exists first avoids reading a label that is not there
        // yet.
        waitFor(() -> reader.findViewById(R.id.page_index_label_book) != null && page(reader).endsWith("/ 2"));
        return screen;
    }

    private static String page(Activity reader) {
        return text(reader, R.id.page_index_label_book);
    }

    /**
     * The page view is the first child of the book container; touches and the text lookup below go
     * to it.
     */
    private static View book(Activity reader) {
        return ((ViewGroup) reader.findViewById(R.id.book_container)).getChildAt(0);
    }

    /** Where the page's third line of text is: "Take notes, highlight what matters and bookmark this page." */
    private static float thirdLine(Activity reader) {
        TextView text = (TextView) ((ViewGroup) book(reader)).getChildAt(0);
        // Two line heights skip the first two lines, and the extra half lands in the middle of the
        // third. With top 0, padding 10 and line height 40 this gives 10 + 100 = 110, inside the
        // third line's band from 90 to 130.
        return text.getTop() + text.getPaddingTop() + text.getLineHeight() * 2.5f;
    }

    private static void idle(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every task due by then. A
        // held finger therefore lasts long enough for delayed callbacks such as long-press
        // detection.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger on the book's page at (x of its width, y), lifted after holdMs. */
    private static void touch(Activity reader, float x, float y, long holdMs) {
        View book = book(reader);
        // Both events share one down time, as a single gesture must; x is a fraction of the page
        // width while y is in pixels.
        long down = SystemClock.uptimeMillis();
        book.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x * book.getWidth(), y, 0));
        // A hold of 1000 ms exceeds the platform's long-press timeout, so it selects text, while 0
        // gives a plain tap.
        idle(holdMs);
        book.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x * book.getWidth(), y, 0));
        // The pause after the lift lets the reader handle the gesture and show any menu before the
        // caller looks for it.
        idle(300);
    }

    /** Clicks what shows the text (a row's listener is on the row). */
    private static void click(Activity reader, String text) {
        View view = textView(reader.getWindow().getDecorView(), text);
        // Labels often sit inside a row that owns the listener, so the loop climbs parents until
        // it reaches a view that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(300);
    }

    private static void click(Activity reader, int id) {
        reader.findViewById(id).performClick();
        idle(300);
    }

    @Test
    public void downloadedBookTurnsPagesReportsAndReopensAtThePageLeft() {
        StubServer server = Backend.server();
        // Only statements sent after this count are checked, so those from earlier steps do not
        // satisfy the assertion.
        int sent = server.lrs.statements.size();
        ActivityController<ItemViewActivity> screen = open();
        ItemViewActivity reader = screen.get();
        assertEquals("1 / 2", page(reader));
        assertTrue(Backend.visibleTexts(reader).contains("This is chapter 1 of Product handbook."));
        // A tap at 99% of the width, near the right edge, turns to the next page.
        touch(reader, 0.99f, 100, 0);
        assertEquals("2 / 2", page(reader));
        assertTrue(Backend.visibleTexts(reader).contains("This is chapter 2 of Product handbook."));
        // Leaving the reader and syncing sends its statements to the stub server. For res-epub
        // they must include open, completed and progressed.
        ContentScreens.leave(screen);
        Backend.sync();
        String statements = ContentScreens.statements(server, sent, "res-epub");
        assertTrue(statements, statements.contains("/open\"") && statements.contains("/completed\"") && statements.contains("/progressed\""));

        // Reopening reuses the cached details screen, so this checks that the reader restores the
        // page it was left on rather than the first.
        ActivityController<ItemViewActivity> again = open();
        assertEquals("2 / 2", page(again.get()));
        ContentScreens.leave(again);
    }

    @Test
    public void readerSearchesChapterByChapterAndGoesToContentsEntries() {
        ActivityController<ItemViewActivity> screen = open();
        ItemViewActivity reader = screen.get();
        click(reader, R.id.search_button_book);
        EditText query = reader.findViewById(R.id.search_input);
        query.setText("step by step");
        // Triggering the search editor action stands in for the keyboard's search key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results come one chapter at a time. The first batch ends with a "Search on" entry and
        // does not yet include the second chapter's "Next steps" match.
        waitFor(() -> textView(reader.findViewById(R.id.results_container), "Search on") != null);
        assertEquals(null, textView(reader.findViewById(R.id.results_container), "Next steps"));
        // Asking to search on adds the next chapter's matches, and choosing "Next steps" jumps to
        // page 2.
        click(reader, "Search on");
        click(reader, "Next steps");
        assertEquals("2 / 2", page(reader));

        // The contents list goes back to page 1 through its "Getting started" entry.
        click(reader, R.id.list_button_book);
        click(reader, "Getting started");
        assertEquals("1 / 2", page(reader));
        // Each toolbar button must be shown and end within the window's width, so neither is
        // pushed off screen.
        for (int button : new int[]{R.id.search_button_book, R.id.bookmark_button_book}) {
            View shown = reader.findViewById(button);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertTrue(shown.isShown() && at[0] + shown.getWidth() <= reader.getWindow().getDecorView().getWidth());
        }
        ContentScreens.leave(screen);
    }

    @Test
    public void keepsBookmarksAndHighlightsWithNotes() {
        ActivityController<ItemViewActivity> screen = open();
        ItemViewActivity reader = screen.get();
        // Bookmarks page 1. A long press on the third line then offers a "Highlight" choice, after
        // which "G" is picked from the options shown.
        click(reader, R.id.bookmark_button_book);
        touch(reader, 0.5f, thirdLine(reader), 1000);
        click(reader, "Highlight");
        click(reader, "G");
        // A tap on the highlighted line opens its menu. The note box there takes the text, and
        // then the view with id 9999 is clicked.
        touch(reader, 0.5f, thirdLine(reader), 0);
        click(reader, "Note");
        ((EditText) reader.findViewById(R.id.note_edit_text_note_box)).setText("Ask the team");
        click(reader, 9999);
        // The highlight store for res-epub must hold, as its first highlight, the colour EpubUtils
        // gives for index 1.
        assertEquals(EpubUtils.getHighlightColor(reader, 1), EpubAnnotationStore.getHighlights(reader, "res-epub").getHighlight(0).color);
        ContentScreens.leave(screen);

        ActivityController<ItemViewActivity> again = open();
        // After reopening, a tap on the same line must show the saved note. visibleTexts gives
        // each visible text in brackets, separated by spaces.
        touch(again.get(), 0.5f, thirdLine(again.get()), 0);
        assertTrue(Backend.visibleTexts(again.get()).contains("[Ask the team]"));
        click(again.get(), 9999);
        // The list screen must show the highlight with its chapter and text, and the bookmark
        // under its chapter.
        click(again.get(), R.id.list_button_book);
        String lists = Backend.visibleTexts(again.get());
        assertTrue(lists, lists.contains("[Highlights and notes] [Getting started] [Take notes, highlight what matters and bookmark this page.]"));
        assertTrue(lists, lists.contains("[Bookmarked pages] [Getting started]"));
        ContentScreens.leave(again);
    }

    @Test
    public void opensTheBookItsOrganisationStoresEnciphered() throws Exception {
        // Signs in to an organisation whose downloads are stored enciphered and downloads the
        // handbook straight from the home.
        NxBaseActivity home = ContentJobs.signedInHome("northwind-secure", "vaulter");
        home.downloadContent("cnt-epub", "ttl-epub");
        Backend.runStartedServices();
        waitFor(() -> offMain(() -> home.repo.getContent("cnt-epub")).isDownloaded());
        // The chapter file lies in a folder named after the book. A start page ending in
        // "handbook.epub" maps to "handbook/OEBPS/chapter1.xhtml".
        File chapter = new File(offMain(() -> home.repo.getContent("cnt-epub")).getStartPage().replace(".epub", "/OEBPS/chapter1.xhtml"));
        // ISO-8859-1 maps every byte to one character, so any file decodes; the plain phrase
        // "chapter 1" must then be absent from the stored bytes.
        assertFalse(new String(Files.readAllBytes(chapter.toPath()), StandardCharsets.ISO_8859_1).contains("chapter 1"));

        // Empties the queue of started activities so the intent peeked below can only come from
        // the title selection.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // the data privacy screen the home asked for
        }
        home.onTitleSelected("ttl-epub");
        // The reader is built from the very intent the home started, then set up through its
        // lifecycle.
        waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        ActivityController<ItemViewActivity> screen = Robolectric.buildActivity(ItemViewActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup();
        // The chapter text showing here means the reader displays a file that could not be read as
        // plain text above.
        waitFor(() -> Backend.visibleTexts(screen.get()).contains("This is chapter 1 of Product handbook."));
        ContentScreens.leave(screen);
    }

    @Test
    public void fixedLayoutBookShowsPageThumbnailsThatTurnToTheirPage() throws Exception {
        // This organisation's copy of the handbook is opened the same way as the enciphered one
        // above, but is expected to show page thumbnails.
        NxBaseActivity home = ContentJobs.signedInHome("northwind-print", "printer");
        home.downloadContent("cnt-epub", "ttl-epub");
        Backend.runStartedServices();
        waitFor(() -> offMain(() -> home.repo.getContent("cnt-epub")).isDownloaded());
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // the data privacy screen the home asked for
        }
        home.onTitleSelected("ttl-epub");
        waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        ActivityController<ItemViewActivity> screen = Robolectric.buildActivity(ItemViewActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup();
        ItemViewActivity reader = screen.get();
        waitFor(() -> reader.findViewById(R.id.page_index_label_book) != null && page(reader).endsWith("/ 2"));
        // A tap in the middle of the page, 300 pixels down, shows the thumbnail box. Its strip
        // holds one thumbnail for each of the two pages.
        touch(reader, 0.5f, 300, 0);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.thumbnail_box_magazine).getVisibility());
        ViewGroup strip = reader.findViewById(R.id.thumbnail_strip);
        assertEquals(2, strip.getChildCount());
        // Clicking the view with id 8001 must turn to page 2 and show the second chapter.
        click(reader, 8001);
        assertEquals("2 / 2", page(reader));
        assertTrue(Backend.visibleTexts(reader).contains("This is chapter 2 of Product handbook."));
        ContentScreens.leave(screen);
    }
}
