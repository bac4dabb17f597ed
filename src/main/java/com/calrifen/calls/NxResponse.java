/*
 * Holds the result of one call: the Retrofit response, a parsed body and an outcome code, tied to
 * the call tag it was created with.
 */
package com.calrifen.calls;

import retrofit2.Response;

public class NxResponse<T> {

    public Response<T> response;
    public T body;
    /**
     * As an int field this starts at 0, which equals CALLBACK_SUCCESS until a code is set.
     */
    public int callBackCode;

    public int getCallBackCode() {
        return callBackCode;
    }

    public Response<T> getResponse() {
        return response;
    }


    public void setCallBackCode(int callBackCode) {
        this.callBackCode = callBackCode;
    }

    public void setResponse(Response<T> response) {
        this.response = response;
    }

    public String callTag;

    public NxResponse(String callTag) {
        this.callTag = callTag;
    }
}
