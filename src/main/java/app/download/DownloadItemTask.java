/*
 * Downloads one content package through the NxCallTask run flow. buildRequest hands the type
 * string from the constructor to parseResponse, which uses it as the content URL. parseResponse
 * may first store a SCORM map, then resolves that URL into a ContentUrlsObj and fetches the binary
 * link. The binary is streamed into the title's content directory through the cipher wrapper, and
 * progress is reported in steps of at least five percent. cancel raises a volatile flag that the
 * copy loop checks; a cancelled run deletes the title's files and returns a "canceled" result.
 * Failures are logged and yield null.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import app.brivedex.BriveDexDelegate;
import app.service.DownloadProgressListener;

import com.calrifen.beans.ContentUrlsObj;
import com.calrifen.calls.NxBaseCallBack;
import com.calrifen.calls.annotations.CALLTAG;
import com.calrifen.sync.scorm.ScormSyncMaps;
import com.nornetor.newadvantagenx.EvteLixApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

import dialogs.DateUtils;
import logging.Logger;

import retrofit2.Response;

import xapi.XapiIds;
import data.ContentOptions;

import sync.ScormSyncManager;
import sync.SyncAdapter;

/**
 * The task for downloading the package.
 * The returned content URL WILL be processed as real ContentUrlsObj response,
 * and the binary will be downloaded from it.
 */
public class DownloadItemTask extends NxCallTask<StartParams> {

    /**
     * Volatile so that a cancel() from another thread is seen by the copy loop and by the check
     * after the download.
     */
    protected volatile boolean cancelled = false;
    /**
     * Taken from Content-Length, or 0 when that header is missing or empty; after a write it is
     * replaced by the count actually read if it is still not positive.
     */
    protected long totalBytes = 0;
    protected long downloadedBytes = 0;

    protected EvteLixApplication application;
    /**
     * Stays false until setScormEnabled turns it on; while false, checkScormState always passes.
     */
    private boolean scormEnabled = false;
    protected int progressPercent;
    protected final String resourceId;
    protected final String titleId;
    private final String stateId;
    /**
     * Percent at the last progress notification; the next one is sent only once the percent
     * reaches this value plus 5.
     */
    protected int lastReportedPercent = 0;
    protected ContentOptions cipherHelper;
    private final String contentType;
    private final DownloadProgressListener listener;

    public DownloadItemTask(EvteLixApplication application, BriveDexDelegate profile,
                            DownloadProgressListener listener,
                            String resourceId, NxBaseCallBack callBack, boolean scormEnabled,
                            String type, String titleId, String scormId,
                            ContentOptions cipherHelper) {
        super(profile, callBack);
        this.listener = listener;
        this.resourceId = resourceId;
        this.titleId = titleId;
        this.contentType = type;
        this.stateId = scormId;
        this.cipherHelper = cipherHelper;
        this.application = application;
    }

    /**
     * Returns true at once when SCORM is off. Otherwise it fetches the latest SCORM map for the
     * activity id derived from the first id, stamps the map with the xAPI title id derived from
     * the second id, and inserts it through a new ScormSyncManager. The callback only logs; the
     * result is taken from the returned map, and a null map makes the check fail.
     */
    private boolean checkScormState(Context context, String xapiTitleId, String titleId) {
        if (!this.scormEnabled) {
            return true;
        } else {
            application.analyticsModel.logEvent("DOWNLOAD_TASK: GET_LAST_SCORM_MAP");

            String onlyScormTitleId = XapiIds.toActivityId(xapiTitleId );
            String actualScormTitle = XapiIds.toTitleId(titleId);

            ScormSyncMaps map = profile.getLatestScormMap(new NxBaseCallBack() {
                @Override
                public void onError(Throwable t, @CALLTAG String tag) {
                    Logger.warn("DownloadItemTask", "getLatestscormMap onError");
                }

                @Override
                public void onResponse(int code, @CALLTAG String tag) {
                    Logger.debug("DownloadItemTask", "getLatestscormMap onResponse");
                }
            }, onlyScormTitleId, EvteLixApplication.getInstance(context).getProfileUserId());

            if (map != null) {
                ScormSyncManager star = new ScormSyncManager(
                        EvteLixApplication.getInstance(context).getLrsClient().getProfile(),
                        context,
                        SyncAdapter.getSyncPreferences(context),
                        profile.getUrls().getLrsEndPointUrl());

                map.setTitleIdXapi(actualScormTitle);
                star.insertScormMap(map);
            } else {
                return false;
            }
        }
        return true;
    }

    protected ContentUrlsObj fetchContentUrls(URL url) {
        application.analyticsModel.logEvent("DOWNLOAD_TASK: GET_RESOURCES_URL");
        String baseUrl = url.getProtocol() + "://" + url.getAuthority() + url.getPath();

        Map<String, String> params = DateUtils.parseQuery(url.getQuery());
        return profile.getResourceUrl(callBack, baseUrl, params);
    }

    @Override
    protected StartParams parseResponse(String contentUrl) {
        ContentUrlsObj contentUrlsObj;
        InputStream inputStream = null;
        StartParams result;
        try {
            // The arguments are passed as (titleId, stateId), so titleId becomes the activity id
            // and stateId the xAPI title id stamped on the map.
            if (!checkScormState(application, titleId, stateId)) {
                Logger.warn("DownloadItemTask", "The state object is not received or not valid");
                return null;
            }

            contentUrlsObj = fetchContentUrls(DateUtils.toUrl(contentUrl));
            // A missing response or a missing binary link ends the task with null, before anything
            // on disk is touched.
            if (contentUrlsObj == null || contentUrlsObj.getLinks().getBinary() == null) {
                Logger.warn("DownloadItemTask", "did not receive ContentUrlsObj or the object is empty: ", contentUrlsObj);
                return null;
            }

            contentUrlsObj.setResourceId(resourceId);
            final Response<InputStream> fileDownloadResponse = profile.getData(contentUrlsObj.getLinks().getBinary(),  null, getUserAgent());
            // Hook for subclasses to read the raw response headers; it does nothing here.
            onResponseHeaders(fileDownloadResponse.raw());
            Logger.debug("DownloadItemTask", "fullPath binary: %s", contentUrlsObj.getLinks().getBinary());
            String contentLength = fileDownloadResponse.raw().header("Content-Length");
            // An empty length becomes "0", so no progress is reported and the real size is filled
            // in after copying. A non-numeric value makes parseLong throw, which the catch below
            // turns into null.
            contentLength = TextUtils.isEmpty(contentLength)? "0": contentLength;
            totalBytes = Long.parseLong(contentLength);

            // 304 means the stored copy is current: nothing is deleted or written, and the result
            // is "player".
            if (fileDownloadResponse.code() == 304) {
                result = new StartParams("player");
            } else {
                // Any earlier files for the title are removed before the new binary is written.
                application.getStorageMan().deleteByName(titleId);
                inputStream = fileDownloadResponse.body();
                result = writeToFile(inputStream, contentUrlsObj);
            }
        } catch (Exception e) {
            application.analyticsModel.logError("DownloadItemTask downloading error" , e);
            Logger.error("DownloadItemTask", "downloading error: ", e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    application.analyticsModel.logError("DownloadItemTask" , e);
                    Logger.error( "DownloadItemTask","error f: ", e);
                }
            }
        }
        // Checked after the streams are closed. A cancel during writeToFile still yields its path,
        // so the partial files are deleted here and "canceled" replaces that result.
        if (cancelled) {
            application.getStorageMan().deleteByName(titleId);
            return new StartParams("canceled");
        }

        return result;
    }

    protected void onResponseHeaders(okhttp3.Response raw) {
    }

    /**
     * Copies the stream in 1 KB chunks until end of stream or cancel. A chunk read when the cancel
     * is seen is not written. Example: with totalBytes 1,000,000, reaching 50,176 bytes gives 5
     * percent; since 0 + 5 <= 5, it notifies with 5 and 949,824 remaining, and the next
     * notification comes at 10 percent. Both streams are closed here, and the caller's finally
     * closes the input again. It returns the written path, or null on any exception.
     */
    public StartParams writeToFile(InputStream inputStream, ContentUrlsObj content) {
        OutputStream outputStream = null;

        try {
            // The path from getStoreDir, under the directory ensureContentDir prepares for the
            // title, is opened as the output file itself.
            String contentDir = content.getStoreDir(application.getStorageMan().ensureContentDir(titleId));
            Logger.debug("DownloadItemTask", "contentDir: %s", contentDir);
            // cipherHelper decides how the bytes are transformed on their way to disk.
            outputStream = cipherHelper.wrapOutput(new FileOutputStream(contentDir));

            byte[] buffer = new byte[1024];
            long downloaded = 0;

            int byteCount;
            while ((byteCount = inputStream.read(buffer)) != -1 && !cancelled) {
                downloaded += byteCount;
                if (totalBytes > 0) {

                    int percent = (int) (downloaded * 100L / totalBytes);
                    if (lastReportedPercent + 5 <= percent) {
                        notifyProgress(resourceId, (int) (downloaded * 100L / totalBytes), totalBytes - downloaded);
                        lastReportedPercent = percent;
                    }
                }

                outputStream.write(buffer, 0, byteCount);
            }
            // With no usable Content-Length, totalBytes ends up as the number of bytes read.
            if (totalBytes <= 0) {
                totalBytes = downloaded;
            }
            return new StartParams(contentDir);
        } catch (Exception e) {
            application.analyticsModel.logError("DownloadItemTask downloading error" , e);
            Logger.error( "DownloadItemTask","downloading error: ", e);
            return null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                application.analyticsModel.logError("DownloadItemTask" , e);
                Logger.error( "DownloadItemTask","error f: ", e);
            }
        }
    }

    /**
     * Progress goes nowhere when no listener was given.
     */
    protected void notifyProgress(String id, int percent, long bytes) {
        if (listener != null) {
            listener.onProgress(id, percent, bytes);
        }
    }

    private boolean isScormType(String value) {
        return "scorm".equals(value);
    }

    /**
     * Returns the type string from the constructor, which run() passes to parseResponse as the
     * content URL.
     */
    @Override
    protected String buildRequest() {
        return contentType;
    }

    /**
     * The URL this task was built with, which for the player task is the binary itself.
     */
    protected String binaryLink() {
        return buildRequest();
    }


    public void cancel() {
        cancelled = true;
    }

    protected StartParams getResult() {
        return null;
    }

    protected String getUserAgent() {
        return "";
    }

    /**
     * Returns totalBytes: the Content-Length, or, when that was missing, the byte count from the
     * last write.
     */
    public long getDownloadedBytes() {
        return totalBytes;
    }

    /**
     * SCORM handling is enabled only when the flag is set and the type is exactly "scorm".
     */
    public void setScormEnabled(boolean scormEnabled, String type) {
        this.scormEnabled = scormEnabled && isScormType(type);
    }

}
