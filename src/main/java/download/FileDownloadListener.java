package download;

/**
 * Saves a file the content offers for download.
 */
public interface FileDownloadListener {
    void startDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
