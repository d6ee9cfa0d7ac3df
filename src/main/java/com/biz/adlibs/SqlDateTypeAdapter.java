/*
 * Converts java.sql.Date to and from JSON strings in the pattern "MMM d, yyyy" for Gson, and maps
 * JSON null to Java null in both directions. The FACTORY returns a new adapter only for the exact
 * raw type java.sql.Date and null for anything else, so Gson moves on to other factories.
 */
package com.biz.adlibs;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends com.google.gson.TypeAdapter<java.sql.Date> {
  public static final com.google.gson.TypeAdapterFactory FACTORY = new com.google.gson.TypeAdapterFactory() {
    @Override public <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
      return typeToken.getRawType() == java.sql.Date.class ? (com.google.gson.TypeAdapter<T>) new SqlDateTypeAdapter() : null;
    }
  };

  private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  /**
   * Synchronized because the shared SimpleDateFormat keeps mutable state; it also uses the default
   * locale, so month names must match it.
   */
  @Override public synchronized java.sql.Date read(com.google.gson.stream.JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    try {
      java.util.Date date = dateFormat.parse(in.nextString());
      return new java.sql.Date(date.getTime());
    } catch (ParseException e) {
      // A string not matching the pattern, such as a numeric ISO-style date, surfaces as
      // JsonSyntaxException wrapping the ParseException.
      throw new JsonSyntaxException(e);
    }
  }

  @Override public synchronized void write(com.google.gson.stream.JsonWriter out, java.sql.Date value) throws IOException {
    out.value(value == null ? null : dateFormat.format(value));
  }
}
