/* Stand-in for the Firebase Crashlytics network request, which the app's pieces carry in com.biz.adlibs: an HTTP request's parts. */
package com.biz.adlibs;

import com.google.firebase.crashlytics.internal.network.HttpMethod;
import com.google.firebase.crashlytics.internal.network.HttpRequestBody;

public class HttpRequest {

    protected final String url;
    protected final String userAgent;
    protected final HttpRequestBody body;
    protected final HttpMethod method;
    protected final String contentType;

    public HttpRequest(String url, String userAgent, HttpRequestBody body, HttpMethod method, String contentType) {
        this.url = url;
        this.userAgent = userAgent;
        this.body = body;
        this.method = method;
        this.contentType = contentType;
    }
}
