package com.briverex.itime.bean;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * ObjectBox converters for joda-time values; null stays null in both directions.
 */
public class ConverterUtil {

    /**
     * Stores a DateTime as its instant millis; it reads back in the default zone.
     */
    public static class DateTimeConverter implements PropertyConverter<DateTime, Long> {
        @Override
        public DateTime convertToEntityProperty(Long databaseValue) {
            if (databaseValue == null) return null;
            return new DateTime(databaseValue.longValue());
        }

        @Override
        public Long convertToDatabaseValue(DateTime entityProperty) {
            if (entityProperty == null) return null;
            return entityProperty.getMillis();
        }
    }

    /**
     * Stores a Duration as whole seconds.
     */
    public static class DurationSecondConverter implements PropertyConverter<Duration, Long> {
        @Override
        public Duration convertToEntityProperty(Long databaseValue) {
            if (databaseValue == null) return null;
            return Duration.standardSeconds(databaseValue);
        }

        @Override
        public Long convertToDatabaseValue(Duration entityProperty) {
            if (entityProperty == null) return null;
            return entityProperty.getStandardSeconds();
        }
    }
}
