package pdfloader;

import android.content.Context;

/**
 * The view that shows a PDF once its file is on the device.
 */
public interface PdfLoaderView {
    Context getContext();

    void onPdfReady(String path);
}
