/*
 * Stores strings and Gson-serialized user and sub-region objects in SharedPreferences through a
 * SharedPreferenceImplementation. Objects are turned into JSON on save and parsed back on read.
 * The user is read from the key "pref_key_user" and the sub-region from "pref_key_sub".
 */
package com.melreren.asifali.entityadminapp.preference;

import android.content.Context;

import com.melreren.asifali.entityadminapp.model.SubRegions;
import com.melreren.asifali.entityadminapp.model.UserModel;
import com.google.gson.Gson;

public class PreferenceService {

    private static volatile PreferenceService sInstance = null;
    private SharedPreferenceImplementation mSharedPrefService;

    /**
     * Lazily creates the shared instance, which keeps the context from the first call. Contexts
     * passed later are ignored once the instance exists.
     */
    public static PreferenceService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferenceService(context);
        }
        return sInstance;
    }

    public PreferenceService(Context context) {
        mSharedPrefService = new SharedPreferenceImplementation(context);
    }

    public void saveString(String key, String value) {
        mSharedPrefService.saveString(key, value);
    }

    public String getString(String key) {
        return mSharedPrefService.getString(key);
    }

    public void clearAll() {
        mSharedPrefService.clearAll();
    }

    /**
     * Storing null under the user key removes the entry, so getUser then returns null.
     */
    public void clearUser() {
        mSharedPrefService.saveString("pref_key_user", null);
    }

    /**
     * The caller supplies the key, but getUser reads only "pref_key_user". A user saved under any
     * other key will not be read back by getUser.
     */
    public void saveUser(String key, UserModel object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        mSharedPrefService.saveString(key, json);
    }

    public UserModel getUser() {
        String json = mSharedPrefService.getString("pref_key_user");
        UserModel user;
        if (json != null) {
            Gson gson = new Gson();
            user = gson.fromJson(json, UserModel.class);
        } else {
            user = null;
        }
        return user;
    }

    public void saveSubRegions(String key, SubRegions object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        mSharedPrefService.saveString(key, json);
    }

    /**
     * Reads only "pref_key_sub". saveSubRegions must be given that key for the value to be found
     * here.
     */
    public SubRegions getSubRegions() {
        String json = mSharedPrefService.getString("pref_key_sub");
        SubRegions subRegions;
        if (json != null) {
            Gson gson = new Gson();
            subRegions = gson.fromJson(json, SubRegions.class);
        } else {
            // Nothing saved yet: fall back to a sub-region named "ALL"
            subRegions = new SubRegions();
            subRegions.setName("ALL");
        }
        return subRegions;
    }
}
