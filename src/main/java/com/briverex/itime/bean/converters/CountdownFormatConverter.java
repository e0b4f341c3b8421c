/*
 * ObjectBox converter that stores a CountdownFormat as its string form and parses it back with
 * CountdownFormat.fromString.
 */
package com.briverex.itime.bean.converters;

import com.briverex.itime.bean.CountdownFormat;

import io.objectbox.converter.PropertyConverter;

public class CountdownFormatConverter implements PropertyConverter<CountdownFormat, String> {

    @Override
    public CountdownFormat convertToEntityProperty(String databaseValue) {
        return CountdownFormat.fromString(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(CountdownFormat entityProperty) {
        // A null property is stored as the default format's string, so reading that row returns
        // the default rather than null.
        return entityProperty == null ? CountdownFormat.getDefault().toString() : entityProperty.toString();
    }
}
