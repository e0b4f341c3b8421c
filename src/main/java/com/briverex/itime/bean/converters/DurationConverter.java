/*
 * ObjectBox converter that stores a Joda Duration as its length in milliseconds in a Long column,
 * for example 90 seconds as 90000.
 */
package com.briverex.itime.bean.converters;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.Duration;

public class DurationConverter implements PropertyConverter<Duration, Long> {
    @Override
    public Duration convertToEntityProperty(Long databaseValue) {
        // Null passes through unchanged in both directions, so an unset duration stays null.
        if (databaseValue == null) return null;
        return new Duration(databaseValue);
    }

    @Override
    public Long convertToDatabaseValue(Duration entityProperty) {
        if (entityProperty == null) return null;
        return entityProperty.getMillis();
    }
}
