package progress;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.PositionListener;
import lrs.ActorIds;
import lrs.LrsClient;
import lrs.StateStore;
import statementparts.Session;
import xapi.XapiIds;

/**
 * Keeps the learner's position in a resource (media time in ms, reading position in a book) as
 * xAPI state documents of the LRS client's state store, which the sync sends to the LRS. Reads and
 * writes run off the main thread; values are handed back on it.
 */
public class ProgressTracker {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private static final String CONTENT_TYPE = "application/json";

    private final LrsClient lrsClient;
    private final Session profile;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, ValueObservable> observables = new HashMap<>();

    public ProgressTracker(LrsClient lrsClient, Session profile) {
        this.lrsClient = lrsClient;
        this.profile = profile;
    }

    /**
     * Stores the position, and the status when one is given, and tells the observers of the
     * position.
     */
    public void savePosition(final String resourceId, final Number position, final String status) {
        final StateStore store = lrsClient.getStateStore();
        final String actorId = ActorIds.getActorId(profile);
        IO.execute(() -> {
            store.putState(XapiIds.toActivityId(resourceId), "position", actorId, null, CONTENT_TYPE,
                    String.valueOf(position).getBytes(StandardCharsets.UTF_8));
            if (status != null) {
                store.putState(XapiIds.toActivityId(resourceId), "status", actorId, null, CONTENT_TYPE,
                        status.getBytes(StandardCharsets.UTF_8));
            }
            mainHandler.post(() -> notifyObservers(resourceId, "position"));
        });
    }

    /**
     * Hands the stored value to the listener as milliseconds; 0 when nothing is stored yet.
     */
    public void requestValue(String resourceId, String stateId, final PositionListener<Long> listener) {
        read(resourceId, stateId, value -> listener.onPositionUpdated(value == null ? 0L : (long) Double.parseDouble(value)));
    }

    /**
     * Registers the listener for changes of the value and hands it the stored value (0 when none).
     */
    public <L extends Observer & PositionListener<Double>> void addObserver(String resourceId, String stateId, final L listener) {
        String key = resourceId + "/" + stateId;
        ValueObservable observable = observables.get(key);
        if (observable == null) {
            observable = new ValueObservable();
            observables.put(key, observable);
        }
        observable.deleteObserver(listener);
        observable.addObserver(listener);
        read(resourceId, stateId, value -> listener.onPositionUpdated(value == null ? 0d : Double.parseDouble(value)));
    }

    private void notifyObservers(String resourceId, String stateId) {
        ValueObservable observable = observables.get(resourceId + "/" + stateId);
        if (observable != null) {
            observable.changed(stateId);
        }
    }

    private void read(final String resourceId, final String stateId, final ValueCallback callback) {
        final StateStore store = lrsClient.getStateStore();
        final String actorId = ActorIds.getActorId(profile);
        IO.execute(() -> {
            byte[] content = store.getState(XapiIds.toActivityId(resourceId), stateId, actorId, null);
            final String value = content == null ? null : new String(content, StandardCharsets.UTF_8).trim();
            mainHandler.post(() -> callback.onValue(value == null || value.isEmpty() ? null : value));
        });
    }

    private interface ValueCallback {
        void onValue(String value);
    }

    private static class ValueObservable extends Observable {
        void changed(String key) {
            setChanged();
            notifyObservers(key);
        }
    }
}
