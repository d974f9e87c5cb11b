/*
 * Wraps the private "USER_PREFS" SharedPreferences file. It reads strings with a null default and
 * writes or clears them with a synchronous commit.
 */
package com.melreren.asifali.entityadminapp.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceImplementation {

    private SharedPreferences mSharedPrefs;

    public SharedPreferenceImplementation(Context context) {
        mSharedPrefs = context.getSharedPreferences("USER_PREFS", Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString(key, value);
        // commit blocks until the value is written, so a read made right afterwards sees it. Its
        // boolean result is not checked.
        editor.commit();
    }

    public String getString(String key) {
        // Returns null when the key is absent. PreferenceService relies on this to detect that
        // nothing has been saved.
        return mSharedPrefs.getString(key, null);
    }

    public void clearAll() {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.clear();
        editor.commit();

    }
}
