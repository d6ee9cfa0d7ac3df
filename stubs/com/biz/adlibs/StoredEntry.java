/* Stand-in for a stored record of the SDK storage contract the app carries in com.biz.adlibs (DataStore returns it). */
package com.biz.adlibs;

public class StoredEntry {
}
