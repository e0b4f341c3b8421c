package com.briverex.itime.api.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.Duration;

/**
 * Registered for Duration only by getGsonBuilderV2(). write() uses U() and read() uses J0(), so
 * changing only one side stops stored values from round-tripping.
 */
public class DurationSecondAdapter extends TypeAdapter<Duration> {
    @Override
    public void write(JsonWriter out, Duration value) throws IOException {
        if (value == null) {
            out.w();
            return;
        }
        out.R(value.U());

    }

    @Override
    public Duration read(JsonReader in) throws IOException {
        return Duration.J0(in.E());
    }
}
