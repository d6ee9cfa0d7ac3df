/*
 * Declares string-keyed storage operations: reading an entry, recording timestamps, inserting
 * records and detail rows, updating status, and checking whether a label exists or a key is
 * enabled or flagged; persistence is left to implementations.
 */
package com.biz.adlibs;

public interface DataStore {

    StoredEntry getEntry(String key);

    void recordTimestamp(String key, String record, long timestamp);

    void insertRecord(String category, int monthCode, String eventName, int total, long bestValue, long latestValue, boolean isActive, int tier, String startDate, String endDate);

    boolean contains(String label);

    void insertDetails(String label, String title, String taggedValue, String detail, String data, int count, String extra);

    void updateStatus(String key, String status, String approved, boolean align);

    boolean isEnabled(String key);

    boolean isFlagged(String key);
}
