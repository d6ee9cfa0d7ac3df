/*
 * Transforms an array of strings, with behavior configured through a Gson JSON object.
 */
package com.biz.adlibs;

public interface StringFilter {
    String[] filter(String[] input);
    void setConfig(com.google.gson.JsonObject config);
}
