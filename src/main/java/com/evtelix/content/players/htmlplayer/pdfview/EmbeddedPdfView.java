/*
 * Shows a PDF inside a RelativeLayout. The full constructor hands the URL to a presenter, inflates
 * the layout, builds a reader over the pdft_view container and starts the presenter. The presenter
 * reports back through onPdfReady with a local path, which the reader then opens. When the reader
 * signals that loading has finished, the display background is recolored. The download button
 * appears only when a download listener is given, and it forwards the stored URL, name, MIME type,
 * path and length to that listener. The two AttributeSet constructors only call super and set none
 * of this up.
 */
package com.evtelix.content.players.htmlplayer.pdfview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.epapyrus.plugpdf.SimpleDocumentReader;
import com.epapyrus.plugpdf.core.viewer.BasePlugPDFDisplay;
import com.epapyrus.plugpdf.core.viewer.DocumentState;

import com.nornetor.herbalife.R;

import pdfloader.PdfLoaderView;
import pdfloader.PdfPresenter;
import pdfloader.PdfPresenterImpl;

import download.FileDownloadListener;
import helpers.PdfInitializer;

import pdfviewer.DocumentLoadListener;

public class EmbeddedPdfView extends RelativeLayout implements PdfLoaderView, DocumentLoadListener {

    private SimpleDocumentReader pdfDisplay;
    private PdfPresenter presenter;
    private String pdfUrl;
    private String title;
    private String author;
    private String fileName;
    private FileDownloadListener downloader;
    private String mimeType;
    private String downloadPath;
    private long contentLength;

    public EmbeddedPdfView(Context context, String pdfUrl, String title, String author, String fileName, String token, FileDownloadListener downloader, String mimeType, String downloadPath, long contentLength) {
        super(context);
        this.pdfUrl = pdfUrl;
        this.title = title;
        this.author = author;
        this.fileName = fileName;
        this.downloader = downloader;
        this.mimeType = mimeType;
        this.downloadPath = downloadPath;
        this.contentLength = contentLength;
        // initView must run before setupDownloadButton, because the fab_download view exists only
        // after the layout is inflated there.
        initView(token);
        if (this.downloader != null) {
            setupDownloadButton();
        }
    }

    private void setupDownloadButton() {
        View downloadButton = findViewById(R.id.fab_download);
        downloadButton.setVisibility(VISIBLE);
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked again at click time because the field is not final.
                if(downloader != null) {
                    downloader.startDownload(pdfUrl, fileName, mimeType, downloadPath, contentLength);
                }
            }
        });
    }

    public EmbeddedPdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmbeddedPdfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initPdfDisplay(RelativeLayout parent, String token) {
        // The context is cast to Activity, so this view must be created with an Activity context
        // or the cast throws ClassCastException.
        pdfDisplay = new SimpleDocumentReader((Activity) getContext(), parent, null, false, token);
        pdfDisplay.setDocumentLoadListener(this);
        pdfDisplay.getReaderView().setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
    }

    private void initView(String token) {
        presenter = new PdfPresenterImpl(this);
        // The URL is given to the presenter here, before presenter.start() runs at the end of
        // initView.
        getPdfUrl();
        PdfInitializer.initialize(getContext());
        RelativeLayout.inflate(getContext(), R.layout.embedded_pdf_view_layout, this);
        // This runs after inflation so that pdft_view can be found and used as the reader's
        // parent.
        initPdfDisplay((RelativeLayout) findViewById(R.id.pdft_view), token);
        presenter.start();
    }

    private void getPdfUrl() {
        presenter.setPdfUrl(pdfUrl);
    }

    @Override
    public void onPdfReady(String path) {
        // The path comes from the presenter. Title, author and file name are the values stored by
        // the full constructor.
        pdfDisplay.openFile(path, title, "", author, fileName);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // pdfDisplay is null when the view was built through an AttributeSet constructor.
        if (pdfDisplay != null) {
            // The reader is hidden during the configuration change. After 500 ms it is shown again
            // and the MINIMUM fit is reapplied for the new size.
            pdfDisplay.getReaderView().setVisibility(INVISIBLE);
            pdfDisplay.getReaderView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pdfDisplay.getReaderView().setVisibility(VISIBLE);
                    pdfDisplay.getReaderView().setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
                }
            }, 500);
        }
    }

    @Override
    public void onLoadFinish(DocumentState.OPEN open) {
        pdfDisplay.getReaderView().getPlugPDFDisplay().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_dark));
    }
}
