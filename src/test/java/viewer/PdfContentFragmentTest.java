package viewer;

import static app.content.fragment.ContentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.epapyrus.plugpdf.core.viewer.ReaderView;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import app.content.fragment.ContentScreens;
import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class PdfContentFragmentTest {
    private static ReaderView reader(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ReaderView found = view instanceof ReaderView ? (ReaderView) view : reader(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void streamedPdfShowsItsPagesAndReportsToTheLrs() {
        StubServer server = Backend.server();
        int sent = server.lrs.statements.size();
        ActivityController<ItemViewActivity> screen = ContentScreens.play("player", "ttl-pdf");
        Backend.runStartedServices();
        View content = screen.get().findViewById(R.id.main_fragment_container);
        waitFor(() -> reader(content) != null && reader(content).getPageCount() > 0);
        assertEquals("[1]", Backend.visibleTexts(screen.get()));
        ContentScreens.leave(screen);
        Backend.sync();
        String statements = ContentScreens.statements(server, sent, "res-pdf");
        assertTrue(statements, statements.contains("/open\"") && statements.contains("/progressed\""));
    }
}
