package tiles;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrifen.beans.HtmlHomeItem;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;
import com.nornetor.herbalife.R;

import app.brivedex.AuthSession;
import app.tiles.TagGroupViewHolder;
import listeners.TileActionListener;

/**
 * Home row that shows the HTML page of an HtmlHomeItem. Links the host handles (for example a
 * title or tag link) are not loaded in the row.
 */
public class HtmlHomeViewHolder extends TagGroupViewHolder {

    private final ContentWebView webView;
    private final AuthSession authSession;

    public HtmlHomeViewHolder(View itemView, AuthSession authSession, TileActionListener listener) {
        super(itemView);
        this.authSession = authSession;
        webView = itemView.findViewById(R.id.home_html_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return listener.onFilterCheck(url);
            }
        });
    }

    public void bindHtmlItem(HtmlHomeItem item) {
        webView.loadAuthUrl(item.getHtmlUrl(), authSession.getAuthToken());
    }
}
