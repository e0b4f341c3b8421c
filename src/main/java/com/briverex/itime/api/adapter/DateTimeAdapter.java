/*
 * A Gson adapter that passes JSON null through both ways and accepts a DateTime as either text or
 * a number.
 */
package com.briverex.itime.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;

/**
 * Writes a DateTime as ISO-8601 text; reads that text or epoch millis.
 */
public class DateTimeAdapter extends TypeAdapter<DateTime> {
    @Override
    public void write(JsonWriter out, DateTime value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            // A number is read as epoch milliseconds in the default time zone.
            return new DateTime(in.nextLong());
        }
        // Any other token is read as a string, and DateTime.parse throws IllegalArgumentException
        // on text that is not ISO.
        return DateTime.parse(in.nextString());
    }
}
