/*
 * Loads a text asset line by line into one string for later JSON parsing; the instance keeps no
 * state, so any instance serves.
 */
package com.syrovio.garden.android.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file bundled in assets (e.g. the province / city / area list).
 */
public class GetJsonDataUtil {

    /**
     * Whole text of assets/fileName as UTF-8; what could be read before an error, or "" when the
     * file is missing.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks and none are added back, so lines are joined
                // directly, which keeps JSON structure but drops breaks inside string values.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
