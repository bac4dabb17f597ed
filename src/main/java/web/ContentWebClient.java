/*
 * Decides, in a fixed order, whether each URL the web view navigates to goes to the link handler,
 * the PDF listener or the web view itself. Both shouldOverrideUrlLoading overloads run the same
 * check.
 */
package web;

import android.net.MailTo;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import callbacks.LinkHandler;

/**
 * Routes the links the content opens: tel: and mailto: to the link handler, PDF documents to the
 * listener; everything else loads in the web view.
 */
public class ContentWebClient extends WebViewClient {

    /**
     * Shows a PDF document inside the player.
     */
    public interface Listener {
        void showPdf(String url, String cookies, String userAgent, String contentDisposition, String mimetype,
                long contentLength);
    }

    private final Listener listener;
    private LinkHandler linkHandler;

    public ContentWebClient(Listener listener) {
        this.listener = listener;
    }

    public void setLinkHandler(LinkHandler linkHandler) {
        this.linkHandler = linkHandler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    private boolean handleUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Without a link handler, tel and mailto links fall through to the PDF check and then
        // load; with one, its result decides whether loading stops.
        if (linkHandler != null && "tel".equalsIgnoreCase(uri.getScheme())) {
            return linkHandler.dialUri(uri);
        }
        if (linkHandler != null && MailTo.isMailTo(url)) {
            return linkHandler.handleMailto(MailTo.parse(url));
        }
        // The path leaves out the query, and the suffix test ignores case, so a path ending in
        // .PDF followed by a query still counts.
        String path = uri.getPath();
        if (listener != null && path != null && path.toLowerCase().endsWith(".pdf")) {
            // Sends the cookies stored for the URL and the view's user agent with the document, a
            // null disposition and a length of -1.
            listener.showPdf(url, CookieManager.getInstance().getCookie(url), view.getSettings().getUserAgentString(),
                    null, "application/pdf", -1);
            return true;
        }
        return false;
    }
}
