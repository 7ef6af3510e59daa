// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which no registry serves:
// the error of a request, with the members app/net/AuthInterceptor reads.
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {
    private static final long serialVersionUID = 1L;

    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;
    private transient Response response;

    public ANError() {
    }

    public ANError(Response response) {
        this.response = response;
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }

    public String getErrorBody() { return errorBody; }

    public void setErrorBody(String errorBody) { this.errorBody = errorBody; }

    /** The HTTP status code when the server answered with an error, otherwise 0. */
    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    /** "responseFromServerError", "connectionError" or "parseError". */
    public String getErrorDetail() { return errorDetail; }

    public void setErrorDetail(String errorDetail) { this.errorDetail = errorDetail; }

    public Response getResponse() { return response; }
}
