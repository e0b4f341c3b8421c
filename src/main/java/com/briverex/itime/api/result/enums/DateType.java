/*
 * Maps the calendar kind, solar or lunar, to an integer id. The nested Gson adapter writes that id
 * and reads it back through valueOf(int).
 */
package com.briverex.itime.api.result.enums;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum DateType {
    // 阳历
    SOLAR(0),
    // 农历
    LUNAR(1),
    ;

    final int id;

    DateType(int id) {
        this.id = id;
    }

    public static DateType valueOf(int id) {
        // Any id other than 1, such as 0 or 7, yields SOLAR.
        return id == 1 ? LUNAR : SOLAR;
    }

    static class Serializer implements JsonSerializer<DateType>, JsonDeserializer<DateType> {

        @Override
        public DateType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                return DateType.valueOf(json.getAsNumber().intValue());
            } catch (JsonParseException e) {
                e.printStackTrace();
                // If a JsonParseException is thrown, the value falls back to SOLAR.
                return SOLAR;
            }
        }

        @Override
        public JsonElement serialize(DateType src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the numeric id, not the constant name, so LUNAR becomes 1.
            return context.serialize(src.id);
        }
    }
}
