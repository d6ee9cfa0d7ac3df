/*
 * A request built from just an endpoint. It supplies no headers and no content type, an empty
 * body, and a parse result of null, and it does nothing when started or finished.
 */
package com.biz.adlibs;

import java.util.Map;

public final class SimpleRequest extends BaseRequest {
    /**
     * The field is package-private and not final, so code in this package can change it after
     * construction, and getEndpoint returns its current value.
     */
    String endpoint;

    public SimpleRequest(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    protected final String getEndpoint() {
        return endpoint;
    }

    @Override
    protected final Object parse(String body) {
        return null;
    }

    @Override
    protected final void onStart(AdError error) {

    }

    @Override
    protected final void onFinish(AdError error) {

    }

    @Override
    protected final Map<String, String> getHeaders() {
        return null;
    }

    @Override
    protected final String getBody() {
        return "";
    }

    @Override
    protected final String getContentType() {
        return null;
    }

    @Override
    protected final byte[] getBodyBytes() {
        return new byte[0];
    }

    @Override
    protected final int getMethodCode() {
        return 2;
    }

}
