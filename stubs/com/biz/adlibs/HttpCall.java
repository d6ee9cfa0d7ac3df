/* Small working replacement for a piece of the MyOkHttp library that the app carries in
 * com.biz.adlibs: the base of the request builders (url, tag, headers). */
package com.biz.adlibs;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.Map;

import okhttp3.Request;

public abstract class HttpCall<T extends HttpCall> {

    protected final MyOkHttp myOkHttp;
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;

    protected HttpCall(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract void enqueue(LoadErrorListener handler);

    protected void appendHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
    }
}
