package com.biz.adlibs;

/**
 * Told when an HTTP request fails, with its status code (0 when no response came) and a text
 * reason.
 */
public interface LoadErrorListener {
    void onError(int statusCode, String reason);
}
