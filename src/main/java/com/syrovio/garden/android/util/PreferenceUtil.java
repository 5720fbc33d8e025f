/*
 * Every read and write opens the same private preferences file through the application context, so
 * results do not depend on which component calls. Writes use apply, which updates the in-memory
 * values at once and saves to disk later, so a read right after a put sees the new value. Lists
 * are stored as one JSON string and read back element by element into the requested class.
 */
package com.syrovio.garden.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and session values (token, user, chosen instrument, cached lists), all in one
 * private SharedPreferences file. The licence acceptance is kept in a file of its own
 * ("LICENSE_PREFERENCE_NAME"), so {@link #clearAll} leaves it alone.
 */
public class PreferenceUtil {

    /** Name of the shared preferences file. */
    private static final String PREFERENCE_NAME = "PREFERENCE_NAME";

    private PreferenceUtil() {
    }

    private static SharedPreferences getPreferences(Context context) {
        // The application context gives every caller the same preferences, and the platform
        // returns a cached instance per file name, so each call is cheap.
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply returns before the disk write finishes; reads in the same process still see the
        // new value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * Stores the list as a JSON array; a null list removes the key.
     */
    public static void setDataList(Context context, String key, List<?> list) {
        if (list == null) {
            getPreferences(context).edit().remove(key).apply();
            return;
        }
        // A new Gson serialises the list each time with default rules, so element classes must
        // suit Gson's default serialisation.
        getPreferences(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * Reads a list stored by {@link #setDataList}, each element as clazz. Nothing stored gives an
     * empty list.
     */
    public static <T> List<T> getDataList(Context context, String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        String json = getPreferences(context).getString(key, null);
        // A missing key and an empty string both give a new, modifiable empty list.
        if (json == null || json.isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        // Text that is not valid JSON makes parseString throw, and valid JSON that is not an array
        // makes getAsJsonArray throw.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            // Elements are converted one by one with clazz because T is erased at run time; e.g.
            // String.class turns ["a","b"] into a list of two strings.
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    /**
     * Removes every value of this file (logout).
     */
    public static void clearAll(Context context) {
        // Clears only this file, saving asynchronously through apply.
        getPreferences(context).edit().clear().apply();
    }
}
