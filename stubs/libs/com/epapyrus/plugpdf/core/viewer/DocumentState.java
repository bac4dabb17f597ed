package com.epapyrus.plugpdf.core.viewer;

/**
 * Stand-in for PlugPDF (not served): the outcomes of opening a document.
 */
public final class DocumentState {
    private DocumentState() {
    }

    public enum OPEN {
        SUCCESS,
        FAIL
    }
}
