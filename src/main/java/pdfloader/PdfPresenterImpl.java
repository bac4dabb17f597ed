package pdfloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import helpers.PdfInitializer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A local file is shown as it is; a web address is downloaded to the PDF folder first, off the
 * main thread, with the Authorization header when one is given and the cookies the web views hold
 * for it (a PDF a course links). The view is told the file's path on the main thread.
 */
public class PdfPresenterImpl implements PdfPresenter {
    private final PdfLoaderView view;
    private final String authHeader;
    private String pdfUrl;

    public PdfPresenterImpl(PdfLoaderView view) {
        this(view, null);
    }

    public PdfPresenterImpl(PdfLoaderView view, String authHeader) {
        this.view = view;
        this.authHeader = authHeader;
    }

    @Override
    public void setPdfUrl(String url) {
        this.pdfUrl = url;
    }

    @Override
    public void start() {
        final Uri uri = Uri.parse(pdfUrl);
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            view.onPdfReady(uri.getPath());
            return;
        }
        final File target = new File(PdfInitializer.initialize(view.getContext()),
                Integer.toHexString(pdfUrl.hashCode()) + ".pdf");
        final Handler main = new Handler(Looper.getMainLooper());
        final Request.Builder request = new Request.Builder().url(pdfUrl);
        if (authHeader != null && !authHeader.isEmpty()) {
            request.header("Authorization", authHeader);
        }
        String cookies = CookieManager.getInstance().getCookie(pdfUrl);
        if (cookies != null) {
            request.header("Cookie", cookies);
        }
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(request.build()).execute();
                 InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(target)) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // The reader shows its error message for the missing file.
                target.delete();
            }
            main.post(() -> view.onPdfReady(target.getAbsolutePath()));
        }, "pdf download").start();
    }
}
