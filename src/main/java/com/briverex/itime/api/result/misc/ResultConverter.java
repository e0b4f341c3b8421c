/*
 * Retrofit converter on the raw type whose convert returns null for any value.
 */
package com.briverex.itime.api.result.misc;

import java.io.IOException;

import retrofit2.Converter;

public class ResultConverter implements Converter {
    @Override
    public Object convert(Object value) throws IOException {
        return null;
    }
}
