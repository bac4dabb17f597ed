package com.skytree.epub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for SkyEpub's SkyProvider, the part of the renderer that reads the files of a book.
 * The app keeps a book both as "name.epub" and extracted into the folder "name" beside it (each
 * file possibly enciphered); the files are read from that folder through the app's
 * ContentListener, or straight from disk when there is none.
 */
public class SkyProvider {
    private ContentListener contentListener;
    private String bookDirectory;

    void open(ContentListener contentListener, String baseDirectory, String fileName) {
        this.contentListener = contentListener;
        String name = fileName.endsWith(".epub") ? fileName.substring(0, fileName.length() - 5) : fileName;
        this.bookDirectory = baseDirectory + "/" + name;
    }

    boolean exists(String path) {
        return contentListener != null ? contentListener.isExists(bookDirectory, path) : new File(bookDirectory, path).exists();
    }

    String readText(String path) throws IOException {
        InputStream in = contentListener != null ? contentListener.getInputStream(bookDirectory, path)
                : new FileInputStream(new File(bookDirectory, path));
        if (in == null) {
            throw new IOException("Cannot read " + path + " of " + bookDirectory);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
