/*
 * Shows the digital brochure in a web view whose URL comes from a BrochurePresenterImpl. The
 * fragment attaches itself as the presenter's view in onStart and detaches in onStop, and
 * showBrochure loads whatever URL it is given.
 */
package info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.brochure.BrochurePresenterImpl;

import mvp.MvpPresenter;
import mvp.MvpView;

/**
 * The digital brochure of the menu: while started, the presenter fetches a brochure token and the
 * brochure page opens in the web view.
 */
public class InfoFragment extends Fragment implements MvpView {

    private WebView webView;
    private MvpPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        webView = view.findViewById(R.id.info_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages and followed links loading inside this view instead of
        // handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        // The presenter is created with each view, so a recreated view gets a fresh presenter.
        presenter = new BrochurePresenterImpl(requireContext());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attach(this);
    }

    @Override
    public void onStop() {
        presenter.detach();
        super.onStop();
    }

    @Override
    public void showBrochure(String url) {
        webView.loadUrl(url);
    }
}
