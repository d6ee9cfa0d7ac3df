package com.biz.adlibs;

import java.util.Map;

/**
 * A report that the event collector keeps and uploads: a name and its parameters.
 */
public class UploadEvent {
    private final String name;
    private final Map<String, String> params;

    public UploadEvent(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
