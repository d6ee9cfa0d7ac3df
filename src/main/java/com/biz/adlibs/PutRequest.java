/*
 * An HttpRequest fixed to the PUT method; the URL, user agent, body and content type pass
 * unchanged to the superclass.
 */
package com.biz.adlibs;

import com.google.firebase.crashlytics.internal.network.HttpMethod;

public class PutRequest extends HttpRequest {
    public PutRequest(String url, String userAgent,
            com.google.firebase.crashlytics.internal.network.HttpRequestBody body, String contentType) {
        super(url, userAgent, body, HttpMethod.PUT, contentType);
    }
}
