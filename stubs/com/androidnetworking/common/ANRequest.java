// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which no registry serves:
// only the members app/net/AuthInterceptor calls, a POST request built with headers and run synchronously over OkHttp.
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest<T extends ANRequest> {
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    private final String url;
    private final List<String[]> headers;
    private final String contentType;
    private final Object tag;
    private final Priority priority;
    private final CacheControl cacheControl;

    public ANRequest(PostRequestBuilder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
        this.contentType = builder.contentType;
        this.tag = builder.tag;
        this.priority = builder.priority;
        this.cacheControl = builder.cacheControl;
    }

    public Object getTag() { return tag; }

    public Priority getPriority() { return priority; }

    /** Sends the POST on the calling thread and reads the answer as a JSON object. */
    public ANResponse executeForJSONObject() {
        MediaType mediaType = contentType == null ? null : MediaType.parse(contentType);
        // The POST body is always empty, carrying the content type if one was set: this stub's
        // builder has no body setters, unlike the library's PostRequestBuilder, which takes body
        // parameters, a JSON object, bytes or a file.
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(new byte[0], mediaType));
        for (String[] header : headers) {
            request.addHeader(header[0], header[1]);
        }
        if (cacheControl != null) {
            request.cacheControl(cacheControl);
        }
        if (tag != null) {
            request.tag(tag);
        }
        Response response;
        String body;
        try {
            response = HTTP_CLIENT.newCall(request.build()).execute();
            try (ResponseBody responseBody = response.body()) {
                body = responseBody == null ? "" : responseBody.string();
            }
        } catch (IOException e) {
            ANError error = new ANError(e);
            error.setErrorDetail("connectionError");
            return new ANResponse<JSONObject>(error);
        }
        ANResponse<JSONObject> answer;
        if (response.code() >= 400) {
            ANError error = new ANError(response);
            error.setErrorCode(response.code());
            error.setErrorBody(body);
            error.setErrorDetail("responseFromServerError");
            answer = new ANResponse<>(error);
        } else {
            try {
                answer = new ANResponse<>(new JSONObject(body));
            } catch (JSONException e) {
                ANError error = new ANError(e);
                error.setErrorDetail("parseError");
                answer = new ANResponse<>(error);
            }
        }
        answer.setOkHttpResponse(response);
        return answer;
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder> {
        private final String url;
        private final List<String[]> headers = new ArrayList<>();
        private String contentType;
        private Object tag;
        private Priority priority = Priority.MEDIUM;
        private CacheControl cacheControl;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        public T setContentType(String contentType) {
            this.contentType = contentType;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T addHeaders(String key, String value) {
            headers.add(new String[] {key, value});
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T doNotCacheResponse() {
            cacheControl = new CacheControl.Builder().noStore().build();
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
