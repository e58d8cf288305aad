package com.ralrelio.reminder.Network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's values ("userid", "Name") in the app's shared preferences.
 */
public class StaticDataHelper {

    private static final String PREFERENCES = "reminder";

    public static void saveStringInPreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static String getStringFromPreferences(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
