/* Small working replacement for a piece of the MyOkHttp library that the app carries in
 * com.biz.adlibs: the OkHttp callback that hands a response to the app's handler on the main
 * thread, the body as text for a successful response, an error otherwise. */
package com.biz.adlibs;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final LoadErrorListener handler;

    public ResponseCallback(LoadErrorListener handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onError(0, e.toString());
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        final int code = response.code();
        if (!response.isSuccessful()) {
            response.close();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onError(code, "fail status=" + code);
                }
            });
            return;
        }
        final String body;
        try {
            body = response.body() == null ? "" : response.body().string();
        } catch (final IOException e) {
            onFailure(call, e);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler instanceof StringCallback) {
                    ((StringCallback) handler).onSuccess(code, body);
                }
            }
        });
    }
}
