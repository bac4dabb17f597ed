package pdfviewer;

import com.epapyrus.plugpdf.core.viewer.DocumentState;

/**
 * Stand-in for PlugPDF (not served): told when the reader has opened a document, or failed to.
 */
public interface DocumentLoadListener {
    void onLoadFinish(DocumentState.OPEN open);
}
