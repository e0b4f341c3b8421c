/*
 * Gson adapter that writes a CountdownFormat as the JSON string returned by its toString and reads
 * it back with CountdownFormat.fromString, so those two methods must stay inverses of each other.
 */
package com.briverex.itime.bean.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.briverex.itime.bean.CountdownFormat;

import java.io.IOException;

public class CountdownFormatAdapter extends TypeAdapter<CountdownFormat> {
    @Override
    public void write(JsonWriter out, CountdownFormat value) throws IOException {
        if (value != null) {
            out.value(value.toString());
        } else {
            // A null value is written as JSON null rather than as a string.
            out.nullValue();
        }
    }

    @Override
    public CountdownFormat read(JsonReader in) throws IOException {
        return CountdownFormat.fromString(in.nextString());
    }
}
