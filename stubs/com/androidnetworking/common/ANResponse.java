// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which no registry serves:
// the outcome of a synchronous request, with the members app/net/AuthInterceptor reads.
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;
import okhttp3.Response;

public class ANResponse<T> {
    private final T result;
    private final ANError error;
    private Response okHttpResponse;

    public ANResponse(T result) {
        this.result = result;
        this.error = null;
    }

    public ANResponse(ANError error) {
        this.result = null;
        this.error = error;
    }

    public T getResult() { return result; }

    public boolean isSuccess() { return error == null; }

    public ANError getError() { return error; }

    public void setOkHttpResponse(Response response) { this.okHttpResponse = response; }

    /** The OkHttp response the result was read from; null when no answer came (connection error). */
    public Response getOkHttpResponse() { return okHttpResponse; }
}
