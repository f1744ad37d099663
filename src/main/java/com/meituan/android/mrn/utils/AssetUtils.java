package com.meituan.android.mrn.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads text files shipped in the app's assets.
 */
public final class AssetUtils {

    private AssetUtils() {
    }

    // The asset's text, its lines joined with '\n' when keepLineBreaks is set; null when it can't be read
    public static String readAsset(Context context, String fileName, boolean keepLineBreaks) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                if (keepLineBreaks) {
                    builder.append('\n');
                }
            }
            return builder.toString();
        } catch (IOException e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(reader);
        }
    }
}
