package pdfloader;

/**
 * Gets a PDF document onto the device for a PdfLoaderView.
 */
public interface PdfPresenter {
    void setPdfUrl(String url);

    void start();
}
