/*
 * ObjectBox converter that stores a Joda LocalTime as milliseconds since midnight in an Integer
 * column; a full day of 86,400,000 fits within int range.
 */
package com.briverex.itime.bean.converters;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

public class LocalTimeConverter implements PropertyConverter<LocalTime, Integer> {

    @Override
    public LocalTime convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) return null;
        // Reading the number as an instant in UTC restores the same clock time whatever the device
        // zone; for example 34,200,000 becomes 09:30.
        return new LocalTime(databaseValue.intValue(), DateTimeZone.UTC);
    }

    @Override
    public Integer convertToDatabaseValue(LocalTime entityProperty) {
        if (entityProperty == null) return null;
        return entityProperty.getMillisOfDay();
    }
}
