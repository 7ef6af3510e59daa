package jp.velmero.core.data.source.remote.api.error;

import app.error.ErrorResponse;

/**
 * The one error type API calls report (see app.net.RxErrorCallAdapterFactory). kind names the
 * category: NETWORK, TOKEN, EXPIRED_LOGIN, TRUST_SSL_PINNING, SERVER, HTTP or UNEXPECTED. SERVER and
 * HTTP errors carry the parsed error body as response; the others carry the exception that caused
 * them, whose message they keep.
 */
public class RetrofitException extends RuntimeException {
    private final String kind;
    private final ErrorResponse response;

    public RetrofitException(String kind, Throwable cause) {
        super(cause.getMessage(), cause);
        this.kind = kind;
        this.response = null;
    }

    public RetrofitException(String kind, ErrorResponse response) {
        super(response.getErrorMsg());
        this.kind = kind;
        this.response = response;
    }

    public String getKind() {
        return kind;
    }

    /** The parsed error body; null unless the server answered with an HTTP error. */
    public ErrorResponse getResponse() {
        return response;
    }

    /** The HTTP status code of the answer, or 0 when there was none. */
    public int getCode() {
        return response == null ? 0 : response.getErrorCode();
    }

    public int getHttpCode() {
        return getCode();
    }

    /** The server's error code ("error": {"code": ...}), for example "3401". */
    public String getDetail() {
        return response == null ? null : response.getCode();
    }

    /** The field message: the first field error, or else the top-level "message". */
    public String getFieldMessage() {
        if (response == null) {
            return null;
        }
        String firstError = response.getFirstError();
        return firstError != null && !firstError.trim().isEmpty() ? firstError : response.getErrorMsg();
    }

    /** The dialog text the server sends as "error": {"content": ...}. */
    public String getErrorMessage() {
        return response == null ? null : response.getContent();
    }

    /** The dialog title the server sends as "error": {"title": ...}. */
    public String getTitle() {
        return response == null ? null : response.getTitle();
    }
}
