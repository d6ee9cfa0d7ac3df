/*
 * Queues ad events, logs and reports as JSON rows in one SQLite table and posts them in batches to
 * the collection address. The public record and save methods stamp each item with the current time
 * and insert it under its kind. uploadBatch reads up to 50 of the oldest rows of one kind, posts
 * them as a JSON array to the address plus the kind, and deletes them only when the server answers
 * with success. uploadInfo posts the device description without storing it. The HTTP client and
 * database helper are shared static instances, created lazily under the class lock that save and
 * uploadBatch also hold, so an insert never runs between a batch's read and its delete.
 */
package com.ixbedor.collect;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import com.biz.adlibs.UploadEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Keeps ad events, logs and reports in a local database and uploads them to the collection
 * address, the pref "collect_url" of the prefs file "event_collector" (by default the system
 * property "collect.url"). Items are removed only once the server has taken them; with no
 * address nothing is sent.
 */
public class EventCollector {

    /**
     * Each kind is written to the kind column and is also the last path segment of the upload
     * address, so events go to ".../events".
     */
    private static final String KIND_EVENT = "events";
    private static final String KIND_LOG = "logs";
    private static final String KIND_REPORT = "reports";
    /**
     * This is the query limit for one upload. A batch of exactly this size makes uploadBatch
     * return true, which tells flush to ask again.
     */
    private static final int BATCH_SIZE = 50;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Both the client and the helper are created on first use; storeContext records which
     * application context the helper was built with.
     */
    private static OkHttpClient client;
    private static Store store;
    private static Context storeContext;

    public static void recordAdEvent(Context context, int type, String activityId, String pkgTag) {
        save(context, KIND_EVENT, object("type", type, "activity", activityId, "package", pkgTag));
    }

    /**
     * The count comes as text.
     */
    public static void saveEvent(Context context, String count, String activityName,
                                 String packageName, String eventName) {
        save(context, KIND_EVENT, object("name", eventName, "count", count,
                "activity", activityName, "package", packageName));
    }

    public static void recordLog(Context context, String logTag) {
        save(context, KIND_LOG, object("log", logTag));
    }

    public static void saveAdLog(Context context, String pkgTag) {
        save(context, KIND_LOG, object("ad", pkgTag));
    }

    public static void saveFlaggedLog(Context context, String pkgTag) {
        save(context, KIND_LOG, object("ad", pkgTag, "flagged", true));
    }

    /**
     * Copies the event's string params into a nested JSON object. A null map gives an empty
     * object, and null values become JSON null through put.
     */
    public static void recordReport(Context context, UploadEvent event) {
        JSONObject params = new JSONObject();
        if (event.getParams() != null) {
            for (Map.Entry<String, String> entry : event.getParams().entrySet()) {
                put(params, entry.getKey(), entry.getValue());
            }
        }
        save(context, KIND_REPORT, object("name", event.getName(), "params", params));
    }

    /**
     * Sends the app and device description; nothing is stored for it.
     */
    public static void uploadInfo(Context context) {
        // Stays 0 when the package manager cannot find this package, and the info is still sent.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        JSONObject info = object("package", context.getPackageName(), "version", versionCode,
                "sdk", Build.VERSION.SDK_INT, "model", Build.MODEL, "locale", Locale.getDefault().toString());
        // The result of send is ignored: if it fails, nothing is stored and nothing is retried.
        send(context, "info", info.toString());
    }

    public static void uploadEvents(Context context) {
        uploadBatch(context, KIND_EVENT);
    }

    public static void uploadLogs(Context context) {
        uploadBatch(context, KIND_LOG);
    }

    public static void uploadReports(Context context) {
        uploadBatch(context, KIND_REPORT);
    }

    /**
     * Sends everything that is left, batch after batch, until the store is empty or a send fails.
     */
    public static void flush(Context context) {
        // Drains each kind in turn. With 120 events, the batches hold 50, 50 and 20, and the loop
        // stops after the partial batch. With exactly 100 events, a third call finds no rows and
        // returns false.
        for (String kind : new String[]{KIND_EVENT, KIND_LOG, KIND_REPORT}) {
            while (uploadBatch(context, kind)) {
            }
        }
    }

    private static synchronized void save(Context context, String kind, JSONObject data) {
        // Adds the time to the caller's object itself before it is serialised into the row.
        put(data, "time", System.currentTimeMillis());
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("data", data.toString());
        getStore(context).getWritableDatabase().insert("items", null, values);
    }

    /**
     * Sends the oldest items of one kind and removes them once the server answers with success.
     * Returns true when a full batch was sent, so that more may be left.
     */
    private static synchronized boolean uploadBatch(Context context, String kind) {
        SQLiteDatabase db = getStore(context).getWritableDatabase();
        List<String> ids = new ArrayList<>();
        JSONArray items = new JSONArray();
        // Rows are ordered by the growing _id, so the oldest rows of the kind are read first, at
        // most BATCH_SIZE of them.
        Cursor cursor = db.query("items", new String[]{"_id", "data"}, "kind = ?", new String[]{kind},
                null, null, "_id", String.valueOf(BATCH_SIZE));
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
                items.put(new JSONObject(cursor.getString(1)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        // On no rows, no address or a failed post, the rows stay stored and are offered again on
        // the next call.
        if (ids.isEmpty() || !send(context, kind, items.toString())) {
            return false;
        }
        for (String id : ids) {
            db.delete("items", "_id = ?", new String[]{id});
        }
        // A full batch means more rows may be waiting; a short one means the kind is drained.
        return ids.size() == BATCH_SIZE;
    }

    private static boolean send(Context context, String path, String json) {
        // The address is read on every send: first the stored pref, then the system property, then
        // empty.
        String url = context.getSharedPreferences("event_collector", Context.MODE_PRIVATE)
                .getString("collect_url", System.getProperty("collect.url", ""));
        // With no address, every upload reports failure, so nothing is deleted from the store.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Request request = new Request.Builder()
                .url(url + (url.endsWith("/") ? "" : "/") + path)
                .post(RequestBody.create(JSON, json))
                .build();
        // execute blocks the calling thread for the whole request. The try block closes the
        // response, and success means an HTTP status from 200 to 299.
        try (Response response = getClient().newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The arguments must alternate String key and value, so an odd count fails on the last key.
     */
    private static JSONObject object(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(object, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            // A null value is stored as JSON null, so the key stays present in the output instead
            // of being dropped.
            object.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static synchronized Store getStore(Context context) {
        // A caller with a different application context gets a new helper on the same database
        // file.
        if (store == null || storeContext != context.getApplicationContext()) {
            storeContext = context.getApplicationContext();
            store = new Store(storeContext);
        }
        return store;
    }

    private static class Store extends SQLiteOpenHelper {

        Store(Context context) {
            super(context, "event_collector.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps ids growing and never reuses them, which is what makes ordering
            // by _id oldest first.
            db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT NOT NULL, data TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
