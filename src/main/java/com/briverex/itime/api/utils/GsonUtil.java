/*
 * Builds Gson configurations that turn Joda-Time values and UnionDate into JSON and back, and
 * keeps two built Gson instances. getGsonBuilder and getNewGsonBuilder encode Duration and
 * LocalDate as epoch milliseconds and LocalTime as milliseconds of the day, and differ only in the
 * DateTime adapter. getGsonBuilderV2 writes DateTime and LocalDate as ISO text and Duration as
 * whole seconds. getGson and getGsonV2 build a Gson from their builder on the first call and
 * return that same object afterwards, while each builder method returns a new GsonBuilder per
 * call. All three builders add the same serialization-only field exclusions, and the millisecond
 * LocalDate adapters share one Shanghai zone.
 */
package com.briverex.itime.api.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.briverex.itime.api.adapter.DateTimeAdapter;
import com.briverex.itime.api.result.UnionDate;
import com.briverex.itime.api.utils.gson.DurationSecondAdapter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.ISODateTimeFormat;

import androidx.annotation.NonNull;

public class GsonUtil {

    /**
     * The zone is looked up once and shared by every LocalDate adapter below. Changing it shifts the
     * time of every LocalDate value read from JSON.
     */
    private static final DateTimeZone shanghaiTimeZone = DateTimeZone.forID("Asia/Shanghai");

    /**
     * Package-private, so code in this package can convert with the same zone the LocalDate
     * adapters use.
     */
    static DateTimeZone getShanghaiTimeZone() {
        return shanghaiTimeZone;
    }

    /**
     * Null until getGson() first runs; after that every call returns this same object.
     */
    private static Gson gson;

    /**
     * Options that callers add to their own getGsonBuilder() copy never reach this cached
     * instance.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = getGsonBuilder().create();
        }
        return gson;
    }

    /**
     * Returns a new builder on each call, so a caller can add options before create() without
     * changing the cached gson. The exclusion strategy applies to serialization only, so excluded
     * fields are still filled when JSON is read.
     */
    @NonNull
    public static GsonBuilder getGsonBuilder() {
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
                    @Override
                    public void write(JsonWriter out, DateTime value) throws IOException {
                        // A null field takes the out.nullValue() branch, so value.getMillis() is only ever called
                        // on a non-null value.
                        if (value != null) {
                            // Only the instant is written, as epoch milliseconds, and the value's
                            // zone is lost. read() rebuilds the same instant in the default zone,
                            // so 3600000 reads back as one hour after the epoch, shown in local
                            // time.
                            out.value(value.getMillis());
                        } else {
                            out.nullValue();
                        }
                    }

                    @Override
                    public DateTime read(JsonReader in) throws IOException {
                        // The null token has to be consumed with nextNull() before returning, or
                        // the reader would still sit on it when the next value is read.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        return new DateTime(in.nextLong());
                    }
                })
                .registerTypeAdapter(Duration.class, new TypeAdapter<Duration>() {
                    @Override
                    public void write(JsonWriter out, Duration value) throws IOException {
                        if (value != null) {
                            // Stored in milliseconds, so a 90-second Duration writes 90000 and
                            // reads back as 90 seconds.
                            out.value(value.getMillis());
                        } else {
                            out.nullValue();
                        }
                    }

                    @Override
                    public Duration read(JsonReader in) throws IOException {
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        return new Duration(in.nextLong());
                    }
                })
                .registerTypeAdapter(UnionDate.class, new TypeAdapter<UnionDate>() {
                    @Override
                    public void write(JsonWriter out, UnionDate value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            out.value(value.getValue());
                        }
                    }

                    @Override
                    public UnionDate read(JsonReader in) throws IOException {
                        // Unlike the DateTime and Duration readers, this one has no NULL check: a
                        // JSON null makes nextInt() throw instead of yielding a null UnionDate.
                        return new UnionDate(in.nextInt());
                    }
                })
                .registerTypeAdapter(LocalDate.class, new TypeAdapter<LocalDate>() {
                    @Override
                    public void write(JsonWriter out, LocalDate value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            // Writes the instant of that date's midnight in Shanghai, which lies 8
                            // hours (28800000 ms) before UTC midnight of the same date.
                            out.value(value.toDateTimeAtStartOfDay(shanghaiTimeZone).getMillis());
                        }
                    }

                    @Override
                    public LocalDate read(JsonReader in) throws IOException {
                        // The millis are first read as a date in Shanghai, so a value written by
                        // write() gives back the same date on a device in any zone. Taking the
                        // start of day in the default zone and converting to the default zone
                        // keeps that date unchanged. A JSON null makes nextLong() throw.
                        return new LocalDate(in.nextLong(), shanghaiTimeZone).toDateTimeAtStartOfDay().withZone(DateTimeZone.getDefault()).toLocalDate();
                    }
                })
                .registerTypeAdapter(LocalTime.class, new TypeAdapter<LocalTime>() {
                    @Override
                    public void write(JsonWriter out, LocalTime value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            // Milliseconds since midnight, so 01:30 writes 5400000.
                            out.value(value.getMillisOfDay());
                        }
                    }

                    @Override
                    public LocalTime read(JsonReader in) throws IOException {
                        // Reading the count in UTC adds no offset, so 5400000 comes back as 01:30
                        // whatever the device zone. A JSON null makes nextLong() throw.
                        return new LocalTime(in.nextLong(), DateTimeZone.UTC);
                    }
                })
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Classes are matched by simple name only, so a Moment, Widget or TimeSpan
                        // in any package is affected. Each field is judged by the class that
                        // declares it, so an inherited field follows its declaring class. The
                        // skipped fields are Moment.labels, Widget.moments, Widget.moment and
                        // TimeSpan.moment.
                        if (f.getDeclaringClass().getSimpleName().equals("Moment")) {
                            return f.getName().equals("labels");
                        } else if (f.getDeclaringClass().getSimpleName().equals("Widget")) {
                            return f.getName().equals("moments") || f.getName().equals("moment");
                        } else if (f.getDeclaringClass().getSimpleName().equals("TimeSpan")) {
                            return f.getName().equals("moment");
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // Nothing is skipped by type; filtering happens only per field, above.
                        return false;
                    }
                });
    }

    /**
     * Same exclusions as getGsonBuilder(), but DateTime and LocalDate are written through toString() and
     * read with in.nextString(), and Duration goes through DurationSecondAdapter. The two builders
     * therefore produce different JSON for these types, so decode with the builder that wrote it.
     * No UnionDate adapter is registered here.
     */
    @NonNull
    public static GsonBuilder getGsonBuilderV2() {
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
                    @Override
                    public void write(JsonWriter out, DateTime value) throws IOException {
                        if (value != null) {
                            // toString() gives ISO-8601 text with the value's offset. new
                            // DateTime(String) in read() restores the same instant, placed in the
                            // default zone.
                            out.value(value.toString());
                        } else {
                            out.nullValue();
                        }
                    }

                    @Override
                    public DateTime read(JsonReader in) throws IOException {
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        return new DateTime(in.nextString());
                    }
                })
                .registerTypeAdapter(Duration.class, new DurationSecondAdapter())
                .registerTypeAdapter(LocalDate.class, new TypeAdapter<LocalDate>() {
                    @Override
                    public void write(JsonWriter out, LocalDate value) throws IOException {
                        // For a non-null date, toDateTime(LocalTime.MIDNIGHT) uses the default
                        // zone, so the text carries that zone's offset. read() parses with that
                        // same offset and therefore gets back the written date on any device.
                        if (value == null) {
                            out.nullValue();
                        } else {
                            // The value is converted with toDateTime(LocalTime.MIDNIGHT) before toString(), so the
                            // written text comes from that converted value and not from the raw
                            // value.
                            out.value(value.toDateTime(LocalTime.MIDNIGHT).toString());
                        }
                    }

                    // This reader has no NULL check, so a JSON null makes nextString() throw.
                    @Override
                    public LocalDate read(JsonReader in) throws IOException {
                        // Parses the text with the offset it carries, so the date part is kept as
                        // written; a date-only text is also accepted.
                        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(in.nextString()).toLocalDate();
                    }
                })
                .registerTypeAdapter(LocalTime.class, new TypeAdapter<LocalTime>() {
                    @Override
                    public void write(JsonWriter out, LocalTime value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            // Uses the same millisecond-of-day format as getGsonBuilder(), so
                            // LocalTime JSON matches between the builders.
                            out.value(value.getMillisOfDay());
                        }
                    }

                    @Override
                    public LocalTime read(JsonReader in) throws IOException {
                        return new LocalTime(in.nextLong(), DateTimeZone.UTC);
                    }
                })
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // A separate copy of the rules in getGsonBuilder() and
                        // getNewGsonBuilder(); editing one copy leaves the other two builders
                        // unchanged.
                        if (f.getDeclaringClass().getSimpleName().equals("Moment")) {
                            return f.getName().equals("labels");
                        } else if (f.getDeclaringClass().getSimpleName().equals("Widget")) {
                            return f.getName().equals("moments") || f.getName().equals("moment");
                        } else if (f.getDeclaringClass().getSimpleName().equals("TimeSpan")) {
                            return f.getName().equals("moment");
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                });
    }

    /**
     * Null until getGsonV2() first runs, then reused.
     */
    private static Gson gsonV2;

    /**
     * Built once from getGsonBuilderV2(), so its JSON uses ISO text for DateTime and LocalDate and
     * seconds for Duration.
     */
    public static Gson getGsonV2() {
        if (gsonV2 == null) {
            gsonV2 = getGsonBuilderV2().create();
        }
        return gsonV2;
    }

    /**
     * Uses the same adapters and exclusions as getGsonBuilder(), except that DateTime goes through
     * DateTimeAdapter. No cached Gson is kept for this builder, and each call returns a new one.
     */
    @NonNull
    public static GsonBuilder getNewGsonBuilder() {
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeAdapter())
                .registerTypeAdapter(Duration.class, new TypeAdapter<Duration>() {
                    @Override
                    public void write(JsonWriter out, Duration value) throws IOException {
                        if (value != null) {
                            out.value(value.getMillis());
                        } else {
                            out.nullValue();
                        }
                    }

                    @Override
                    public Duration read(JsonReader in) throws IOException {
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        return new Duration(in.nextLong());
                    }
                })
                .registerTypeAdapter(UnionDate.class, new TypeAdapter<UnionDate>() {
                    @Override
                    public void write(JsonWriter out, UnionDate value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            out.value(value.getValue());
                        }
                    }

                    @Override
                    public UnionDate read(JsonReader in) throws IOException {
                        // As in the first builder, a JSON null is not accepted here and nextInt()
                        // throws.
                        return new UnionDate(in.nextInt());
                    }
                })
                .registerTypeAdapter(LocalDate.class, new TypeAdapter<LocalDate>() {
                    @Override
                    public void write(JsonWriter out, LocalDate value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            out.value(value.toDateTimeAtStartOfDay(shanghaiTimeZone).getMillis());
                        }
                    }

                    @Override
                    public LocalDate read(JsonReader in) throws IOException {
                        // Uses the same Shanghai-based conversion as getGsonBuilder(), so a
                        // LocalDate written by either builder reads back as the same date with the
                        // other.
                        return new LocalDate(in.nextLong(), shanghaiTimeZone).toDateTimeAtStartOfDay().withZone(DateTimeZone.getDefault()).toLocalDate();
                    }
                })
                .registerTypeAdapter(LocalTime.class, new TypeAdapter<LocalTime>() {
                    @Override
                    public void write(JsonWriter out, LocalTime value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            out.value(value.getMillisOfDay());
                        }
                    }

                    @Override
                    public LocalTime read(JsonReader in) throws IOException {
                        return new LocalTime(in.nextLong(), DateTimeZone.UTC);
                    }
                })
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Third copy of the field exclusions; Moment.labels, Widget.moments,
                        // Widget.moment and TimeSpan.moment are left out of written JSON.
                        if (f.getDeclaringClass().getSimpleName().equals("Moment")) {
                            return f.getName().equals("labels");
                        } else if (f.getDeclaringClass().getSimpleName().equals("Widget")) {
                            return f.getName().equals("moments") || f.getName().equals("moment");
                        } else if (f.getDeclaringClass().getSimpleName().equals("TimeSpan")) {
                            return f.getName().equals("moment");
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                });
    }

}
