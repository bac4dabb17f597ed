package helpers;

import android.content.Context;

import java.io.File;

/**
 * Prepares the folder that PDF documents opened from the web are downloaded to.
 */
public final class PdfInitializer {
    private PdfInitializer() {
    }

    public static File initialize(Context context) {
        File dir = getDownloadDir(context);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File getDownloadDir(Context context) {
        return new File(context.getCacheDir(), "pdf");
    }
}
