package com.lannora.poverty.relief.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    private static Gson gson = new Gson();

    /**
     * The value of key in a JSON object; null when the text is no object or has no such key.
     */
    private static JsonElement get(String json, String key) {
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonElement value = ((JsonObject) root).get(key);
            // An explicit JSON null counts as a missing key.
            return value == null || value.isJsonNull() ? null : value;
        } catch (JsonParseException | NullPointerException e) {
            return null;
        }
    }

    public static int getInt(String json, String key) {
        JsonElement value = get(json, key);
        try {
            // A missing key or a value that is not a number reads as 0. A text value "7" reads as
            // 7.
            return value == null ? 0 : value.getAsInt();
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException e) {
            return 0;
        }
    }

    /**
     * A text value as it is; an object or array value as its JSON text; "" when missing.
     */
    public static String getString(String json, String key) {
        JsonElement value = get(json, key);
        if (value == null) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static <T> T json2Bean(String json, Class<T> cls) {
        // Unlike the getters, malformed text throws here.
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> toList(String json, Class<T> cls) {
        // The element type is built at runtime so that elements become cls objects and not maps.
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        // Gson returns null for empty input, so callers always receive a list.
        return list == null ? new ArrayList<T>() : list;
    }
}
