/*
 * One shared Gson. Its field names come from the serial.Field annotation when that has a non-empty
 * value, else from the Java field name. E.g. a field count marked @Field("n") is written and read
 * as n.
 */
package com.appsflyer;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import serial.Field;

public class GsonProvider {
    private static final FieldNamingStrategy NAMES = field -> {
        Field name = field.getAnnotation(Field.class);
        return name != null && !name.value().isEmpty() ? name.value() : field.getName();
    };
    private static final Gson gson = new GsonBuilder().setFieldNamingStrategy(NAMES).create();

    public static Gson getGson() {
        return gson;
    }
}
