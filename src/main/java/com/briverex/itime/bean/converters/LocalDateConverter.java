/*
 * ObjectBox converter that stores a Joda LocalDate as the epoch milliseconds of its midnight and
 * rebuilds the date from those milliseconds.
 */
package com.briverex.itime.bean.converters;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.LocalDate;

public class LocalDateConverter implements PropertyConverter<LocalDate, Long> {
    @Override
    public LocalDate convertToEntityProperty(Long databaseValue) {
        if (databaseValue == null) return null;
        return new LocalDate(databaseValue);
    }

    @Override
    public Long convertToDatabaseValue(LocalDate entityProperty) {
        if (entityProperty == null) return null;
        // Both directions use the default time zone, so a date read after that zone changed can
        // land on the neighbouring day.
        return entityProperty.toDateTimeAtStartOfDay().getMillis();
    }
}
