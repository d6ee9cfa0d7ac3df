/*
 * Abstract base for ad requests that carries a set of IDs, a JSON payload and a timeout alongside
 * the parameters handed to AdRequest2.
 */
package com.biz.adlibs;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class AdRequestBase extends AdRequest2 {
    protected final HashSet<String> ids;

    protected final long timeout;
    protected final JSONObject json;

    public AdRequestBase(AdRequest2.Params base, HashSet<String> ids, JSONObject json, long timeout) {
        super(base);
        // Copies the caller's set, so later changes to that set do not reach this request.
        this.ids = new HashSet<>(ids);
        this.json = json;
        this.timeout = timeout;
    }
}
