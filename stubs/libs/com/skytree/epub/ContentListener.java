package com.skytree.epub;

import java.io.InputStream;

/**
 * Stand-in for SkyEpub's ContentListener (the renderer is commercial and not served): the app
 * hands the reader the files of a book through it. epubName is the folder the book was
 * extracted into and fileName the path of a file inside the book.
 */
public interface ContentListener {
    InputStream getInputStream(String epubName, String fileName);

    boolean isExists(String epubName, String fileName);

    long getLength(String epubName, String fileName);

    long getLastModified(String epubName, String fileName);
}
