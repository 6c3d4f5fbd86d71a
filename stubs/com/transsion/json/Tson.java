// Stand-in for the outside JSON library: hands on to Gson; a field with @TserializedName uses that name.
package com.transsion.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.transsion.json.annotations.TserializedName;

public class Tson {
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(field -> {
        TserializedName name = field.getAnnotation(TserializedName.class);
        return name != null ? name.name() : field.getName();
    }).create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
