/* Stand-in for the Firebase Crashlytics JSON reader, which the app's pieces carry in com.biz.adlibs: it reads a JSON value into maps, lists, strings, numbers and booleans. */
package com.biz.adlibs;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one JSON value recursively; every number comes back as a Double, and objects keep their
 * key order in a LinkedHashMap.
 */
final class JsonDecoder {

    private JsonDecoder() {
    }

    interface Adapter {

        Object read(JsonReader reader);
    }

    static Object read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> object = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                List<Object> array = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.add(read(reader));
                }
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return reader.nextDouble();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
