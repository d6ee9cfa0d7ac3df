package com.anythink.core.common;

/**
 * Mutable cache record; fields stay null or zero until a caller assigns them.
 */
public final class CacheEntryInfo {
    public String md5;
    public String name;
    public int format;
    public long timestamp;
    public String filePath;
    public String url;
}
