package com.calrifen.calls;

import com.calrifen.calls.annotations.CALLTAG;

/**
 * Callback that receives only the int response code and the call tag, not the Response object.
 */
public abstract class NxBaseCallBack<T> {

    /**
     * Called to analyse the response
     */
    public abstract void onResponse(int responseCode, @CALLTAG String callTag);

    /**
     * Called when the call ends with an error.
     */
    public abstract void onError(Throwable t, @CALLTAG String callTag);
}
