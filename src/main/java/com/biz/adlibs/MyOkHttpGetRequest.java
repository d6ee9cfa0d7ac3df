/*
 * Builds a GET request from the inherited url, params, headers and tag, and sends it
 * asynchronously on MyOkHttp's OkHttpClient. ResponseCallback passes the results to the listener.
 */
package com.biz.adlibs;

import java.util.Map;

import okhttp3.Request;

public class MyOkHttpGetRequest extends HttpRequestBase<MyOkHttpGetRequest> {
    public MyOkHttpGetRequest(com.tsy.sdk.myokhttp.MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    /**
     * Appends "?" and then "key=value&" for each entry, and finally drops the last character: "a"
     * with {k:v} gives "a?k=v&", then "a?k=v". Values are appended as-is, without URL encoding.
     */
    private String buildUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(url + "?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                sb.append(key).append("=").append(params.get(key)).append("&");
            }
        }
        sb = sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public void enqueue(LoadErrorListener loadhandler) {
        try {
            if (this.url == null || url.length() == 0)
                throw new IllegalArgumentException("url can not be null !");

            // The built query string replaces this.url, so the stored url afterwards includes the
            // parameters.
            if (this.params != null && params.size() > 0) {
                //若外部没有显式拼接参数，则内部拼接
                this.url = buildUrl(this.url, this.params);
            }

            Request.Builder requestBuilder = new Request.Builder();

            requestBuilder.url(url);
            requestBuilder.get();
            //添加header
            appendHeaders(requestBuilder, this.headers);

            //添加tag
            if (this.tag != null)
                requestBuilder.tag(tag);

            Request request = requestBuilder.build();
            myOkHttp.getOkHttpClient().newCall(request).enqueue(new ResponseCallback(loadhandler));
        } catch (Exception e) {
            HttpLogger.e("Get enqueue error:" + e.getMessage());
            loadhandler.onError(0, e.getMessage());
        }
    }
}
