package com.briverex.itime.api.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.Duration;

/**
 * Registered for Duration only by getGsonBuilderV2(). write() writes whole seconds and read() reads them, so
 * changing only one side stops stored values from round-tripping.
 */
public class DurationSecondAdapter extends TypeAdapter<Duration> {
    @Override
    public void write(JsonWriter out, Duration value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value.getStandardSeconds());

    }

    @Override
    public Duration read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return Duration.standardSeconds(in.nextLong());
    }
}
