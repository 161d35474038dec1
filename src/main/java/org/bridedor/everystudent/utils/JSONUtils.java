/*
 * Reads a named asset into a UTF-8 String and returns it. When the name lacks ".json" it is
 * appended, so "data" becomes "data.json". It returns null for a null or empty name, or when
 * opening or reading throws an IOException, which is only logged.
 */
package org.bridedor.everystudent.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class JSONUtils {
    public static String loadJSONFromAsset(Context context, String assetFile) {
        String json = null;
        if (assetFile != null && !assetFile.isEmpty()) {
            if (!assetFile.endsWith(".json")) {
                assetFile += ".json";
            }
            try {
                InputStream is = context.getAssets().open(assetFile);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return json;
    }
}
