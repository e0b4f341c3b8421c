/*
 * ObjectBox converter that stores a MomentType by its constant name and falls back to COUNTDOWN
 * when either side is missing.
 */
package com.briverex.itime.bean.converters;

import android.text.TextUtils;

import com.briverex.itime.api.result.enums.MomentType;

import io.objectbox.converter.PropertyConverter;

public class MomentTypeConverter implements PropertyConverter<MomentType, String> {
    @Override
    public MomentType convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) return MomentType.COUNTDOWN;
        // A non-empty name that matches no constant makes valueOf throw IllegalArgumentException.
        return MomentType.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(MomentType entityProperty) {
        return entityProperty == null ? MomentType.COUNTDOWN.name() : entityProperty.name();
    }
}
