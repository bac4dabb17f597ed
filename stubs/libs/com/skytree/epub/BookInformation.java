package com.skytree.epub;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

/**
 * Stand-in for SkyEpub's BookInformation: reads what a book is (title, fixed or reflowable
 * layout) before it is opened. Set fileName, baseDirectory, contentListener and contentProvider,
 * then call makeInformation. A book that cannot be read leaves the fields unset.
 * The real engine also extracts the cover to coverPath; this stand-in keeps no cover.
 */
public class BookInformation {
    public String fileName;
    public String baseDirectory;
    public String coverPath;
    public ContentListener contentListener;
    public SkyProvider contentProvider;
    public String title;
    public boolean isFixedLayout;

    public BookInformation(Context context) {
    }

    public void makeInformation() {
        contentProvider.open(contentListener, baseDirectory, fileName);
        try {
            Book book = Book.read(contentProvider);
            title = book.title;
            isFixedLayout = book.isFixedLayout;
        } catch (IOException e) {
            Log.w("BookInformation", "Cannot read " + baseDirectory + "/" + fileName, e);
        }
    }
}
