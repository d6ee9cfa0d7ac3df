/*
 * Singleton adapter that delegates parsing to JsonDecoder.read and lets any exception it throws
 * escape read undeclared.
 */
package com.biz.adlibs;

import android.util.JsonReader;

final class JsonAdapter implements JsonDecoder.Adapter {
    private static final JsonAdapter INSTANCE = new JsonAdapter();

    private JsonAdapter() {
    }

    public static JsonDecoder.Adapter getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader jsonReader) {
        try {
            return JsonDecoder.read(jsonReader);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw here only gives the compiler a path that
            // ends the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the decoder without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
