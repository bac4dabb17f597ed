/*
 * Adds a leading description row to the discovery tile list and renders an HTML string in it
 * through a web view. setElements puts a marker element at index 0. The marker's type string
 * "DESCRIPTION" makes getItemViewType return 3, so onCreateViewHolder builds a DescriptionHolder
 * and onBindViewHolder loads the current description into it. setDescription stores new text and
 * refreshes position 0, where setElements put the marker. Every other row goes through
 * DiscoveryAdapter unchanged.
 */
package app.discovery;

import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.evtelix.content.players.htmlplayer.views.ContentWebView;
import com.calrifen.beans.TileElement;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.downloads.BrandingColorUtils;
import app.tiles.TileViewHolder;
import app.brivedex.AuthSession;
import discovery2.BaseDiscoveryFragment;
import search.SearchResultsHost;
import app.listeners.TileClickListener;
import hosts.DownloadHost;
import hosts.ItemFactory;

import java.util.List;
import java.util.Objects;

public class DescriptionAdapter extends DiscoveryAdapter {

    private String description;

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        // This check runs before super, which maps type 3 to no case, so for the description row
        // super only calls setTagIds.
        if("DESCRIPTION".equals(getElement(position).getTagElementType())){
            DescriptionHolder descriptionHolder = (DescriptionHolder) holder;
            // A color of 0 means no branding header color, and the title keeps its layout color.
            if(getDescriptionColor() != 0) DescriptionHolder.getTitleView(descriptionHolder).setTextColor(getDescriptionColor());
            // Null or empty text blanks the page and hides the title, so a recycled holder never
            // shows an earlier description.
            if(TextUtils.isEmpty(description)) {
                DescriptionHolder.getWebView(descriptionHolder).loadUrl("about:blank");
                DescriptionHolder.getTitleView(descriptionHolder).setVisibility(View.GONE);
            }
            else{
                // Auth cookies for the API base path are set before loading, so resources the HTML
                // requests from that host can send the session token.
                DescriptionHolder.getWebView(descriptionHolder).setAuthCookies(application.getComponent().getApiClient().getUrls().getNxBasePath(),authSession.getAuthToken());
                // The HTML is base64 encoded so loadData gets no raw markup, and the "base64"
                // argument tells the web view to decode it.
                String encodedHtml = Base64.encodeToString(description.getBytes(),
                        Base64.NO_PADDING);
                DescriptionHolder.getWebView(descriptionHolder).loadData(encodedHtml, "text/html", "base64");
                DescriptionHolder.getTitleView(descriptionHolder).setVisibility(View.VISIBLE);
            }
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3 is the value getItemViewType returns for the marker row.
        if(viewType == 3){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_description_item, parent, false);
            // The holder gets no click listener, so the description row does not react to tile
            // clicks.
            return new DescriptionHolder(view, null);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void setElements(List<TileElement> elements) {
        // This mutates the caller's list, so the list must support add. Each call inserts one more
        // marker at the front.
        elements.add(0, new DescriptionElement());
        super.setElements(elements);
    }

    public DescriptionAdapter(EvteLixApplication application, BaseDiscoveryFragment.TileClickListener tileActions, DownloadHost itemClickListener, ItemFactory downloadActions, SearchResultsHost messenger, boolean compact, AuthSession authSession) {
        super(application,tileActions, itemClickListener, downloadActions, messenger,compact, authSession);
    }

    /**
     * The row is redrawn only when the text really changes. Position 0 assumes setElements has
     * placed the marker first.
     */
    public void setDescription(String description) {
        if(!Objects.equals(description, this.description)) {
            this.description = description;
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The getItemCount guard avoids calling getElement on an empty list. Rows other than the
        // marker fall through to the parent's Tag/Title mapping.
        if(getItemCount() > 0 && getElement(position).getTagElementType().equals("DESCRIPTION")){
            return 3;
        }
        return super.getItemViewType(position);
    }

    private int getDescriptionColor() {
        return BrandingColorUtils.getDetailHeaderColor(authSession);
    }

    /**
     * A marker element with no id or name. Its only role is the fixed type string that routes it
     * to view type 3.
     */
    private class DescriptionElement extends TileElement{

        @Override
        public String getId() {
            return null;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public String getTagElementType() {
            return "DESCRIPTION";
        }

        @Override
        public int getPositionInTag() {
            return 0;
        }
    }

    private class DescriptionHolder extends TileViewHolder{

        private final ContentWebView webView;
        private final TextView titleView2;

        public DescriptionHolder(View view, TileClickListener listener) {
            super(view, listener);
            webView = (ContentWebView) view.findViewById(R.id.description_webview);
            titleView2 = (TextView) view.findViewById(R.id.description_title);
            configureWebView();
        }

        /**
         * JavaScript is on and multiple windows are off. The transparent background and hidden
         * scroll bars let the HTML blend into the list row.
         */
        private void configureWebView() {
            WebSettings webSettings = webView.getSettings();
            webView.getSettings().setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setSupportMultipleWindows(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setBackgroundColor(0);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }

        static TextView getTitleView(DescriptionHolder holder) {
            return holder.titleView2;
        }

        static ContentWebView getWebView(DescriptionHolder holder) {
            return holder.webView;
        }
    }
}
