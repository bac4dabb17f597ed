package app.download;

import com.calrifen.calls.NxBaseCallBack;

import app.brivedex.BriveDexDelegate;

/**
 * Base for a call that builds its request and parses the response on the calling thread.
 *
 * @param <T> return type
 */
public abstract class NxCallTask<T> {
    final NxBaseCallBack callBack;
    BriveDexDelegate profile;

    NxCallTask(BriveDexDelegate profile, NxBaseCallBack callBack) {
        this.profile = profile;
        this.callBack = callBack;
    }

    abstract protected T parseResponse(String responseString);

    abstract protected String buildRequest();

    /**
     * Runs synchronously on the calling thread. The string from buildRequest is passed straight to
     * parseResponse, and callBack is only stored for subclasses.
     */
    public T run() {
        return parseResponse(buildRequest());
    }


}
