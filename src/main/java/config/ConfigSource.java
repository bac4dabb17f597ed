package config;

import com.calrifen.beans.Content;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import downloads.DownloadStatus;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Keeps the contents being downloaded: progress in percent, bytes left, and the ones that failed.
 * Download status codes: 0 not downloaded, 1 downloaded, 2 loading, 3 failed. Listeners are called
 * on the thread that changes the state (the download service posts to the main thread).
 */
public class ConfigSource {

    private static final int STATUS_NOT_DOWNLOADED = 0;
    private static final int STATUS_DOWNLOADED = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAILED = 3;

    /**
     * Bytes-left value of a download that has not reported its size yet.
     */
    private static final long GETTING_INFO = -15;

    /**
     * Told when the loading contents or their progress change.
     */
    public interface Listener {
        void refreshContent();
    }

    /**
     * Told when the failed contents change, so the retry menu item can be shown or hidden.
     */
    public interface SearchResultListener {
        void onInvalidateMenu();
    }

    private final Map<String, Content> loading = new LinkedHashMap<>();
    private final Map<String, Integer> progress = new HashMap<>();
    private final Map<String, Long> bytesLeft = new HashMap<>();
    private final Map<String, Content> failed = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<SearchResultListener> menuListeners = new CopyOnWriteArrayList<>();
    private final MutableStateFlow<Map<String, DownloadStatus>> downloads =
            StateFlowKt.MutableStateFlow(new HashMap<>());

    public synchronized void addLoading(String contentId) {
        Content content = new Content();
        content.setContentID(contentId);
        loading.put(contentId, content);
        progress.put(contentId, 0);
        bytesLeft.put(contentId, GETTING_INFO);
        boolean wasFailed = failed.remove(contentId) != null;
        changed(wasFailed);
    }

    public synchronized void updateProgress(String contentId, int percent, long left) {
        progress.put(contentId, percent);
        bytesLeft.put(contentId, left);
        changed(false);
    }

    /**
     * The download stopped, finished or failed: it is no longer loading. Also tells the listeners
     * of a failure that markFailed recorded just before.
     */
    public synchronized void finishLoading(String contentId) {
        loading.remove(contentId);
        progress.remove(contentId);
        bytesLeft.remove(contentId);
        changed(true);
    }

    /**
     * The content is stored: it is neither loading nor failed.
     */
    public synchronized void markLoaded(String contentId) {
        boolean wasFailed = failed.remove(contentId) != null;
        loading.remove(contentId);
        progress.remove(contentId);
        bytesLeft.remove(contentId);
        changed(wasFailed);
    }

    /**
     * Records the failure only. It may run on a download thread; the finishLoading that follows on
     * the main thread tells the listeners.
     */
    public synchronized void markFailed(String contentId) {
        Content content = new Content();
        content.setContentID(contentId);
        failed.put(contentId, content);
    }

    /**
     * Forgets the content, as when its download is cancelled.
     */
    public synchronized void remove(String contentId) {
        boolean wasFailed = failed.remove(contentId) != null;
        loading.remove(contentId);
        progress.remove(contentId);
        bytesLeft.remove(contentId);
        changed(wasFailed);
    }

    /**
     * Forgets every content, as when another user logs in.
     */
    public synchronized void reset() {
        loading.clear();
        progress.clear();
        bytesLeft.clear();
        failed.clear();
        changed(true);
    }

    public synchronized boolean isLoading(String contentId) {
        return loading.containsKey(contentId);
    }

    /**
     * Progress in percent, 0 for a content that is not loading.
     */
    public synchronized int getProgress(String contentId) {
        Integer value = progress.get(contentId);
        return value == null ? 0 : value;
    }

    public synchronized boolean contains(String contentId) {
        return bytesLeft.containsKey(contentId);
    }

    /**
     * Bytes left to download; GETTING_INFO before the size is known, 0 while unpacking.
     */
    public synchronized long getLong(String contentId) {
        Long value = bytesLeft.get(contentId);
        return value == null ? -1 : value;
    }

    public synchronized int getDownloadStatus(String contentId, boolean downloaded) {
        if (loading.containsKey(contentId)) {
            return STATUS_LOADING;
        }
        if (failed.containsKey(contentId)) {
            return STATUS_FAILED;
        }
        return downloaded ? STATUS_DOWNLOADED : STATUS_NOT_DOWNLOADED;
    }

    public synchronized int getLoadingCount() {
        return loading.size();
    }

    public synchronized Map<String, Content> getLoadingItems() {
        return new LinkedHashMap<>(loading);
    }

    public synchronized Map<String, Content> failedItems() {
        return new LinkedHashMap<>(failed);
    }

    public synchronized int failedCount() {
        return failed.size();
    }

    /**
     * The loading contents by id, with their progress; a new map on every change.
     */
    public StateFlow<Map<String, DownloadStatus>> configFlow() {
        return downloads;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void addListener(SearchResultListener listener) {
        menuListeners.add(listener);
    }

    public void removeListener(SearchResultListener listener) {
        menuListeners.remove(listener);
    }

    private void changed(boolean failedChanged) {
        Map<String, DownloadStatus> statuses = new HashMap<>();
        for (String contentId : loading.keySet()) {
            statuses.put(contentId, new DownloadStatus(getProgress(contentId)));
        }
        downloads.setValue(statuses);
        for (Listener listener : listeners) {
            listener.refreshContent();
        }
        if (failedChanged) {
            for (SearchResultListener listener : menuListeners) {
                listener.onInvalidateMenu();
            }
        }
    }
}
