/* Small working replacement for the MyOkHttp library (com.tsy.sdk.myokhttp), which no registry
 * serves, with the names the app calls: it wraps an OkHttpClient and makes request builders whose
 * calls OkHttp runs. */
package com.tsy.sdk.myokhttp;

import com.biz.adlibs.HttpCall;
import com.biz.adlibs.MyOkHttpGetRequest;

import okhttp3.OkHttpClient;

public class MyOkHttp {

    private final OkHttpClient client;

    public MyOkHttp(OkHttpClient client) {
        this.client = client;
    }

    /** A GET request builder. */
    public HttpCall get() {
        return new MyOkHttpGetRequest(this);
    }

    /** The OkHttp client that runs the calls. */
    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
