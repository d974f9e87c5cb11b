package com.melreren.asifali.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's location, kept as "cityname" in the app's "dialanddial" preferences; "" until set.
 */
public class SharedPreferenceUserApp {
    private final SharedPreferences preferences;

    public SharedPreferenceUserApp(Context context) {
        preferences = context.getSharedPreferences("dialanddial", Context.MODE_PRIVATE);
    }

    public String getLocation() {
        return preferences.getString("cityname", "");
    }

    public void setLocation(String location) {
        // apply() writes to disk in the background, but a getLocation right after already sees the
        // new value.
        preferences.edit().putString("cityname", location).apply();
    }
}
