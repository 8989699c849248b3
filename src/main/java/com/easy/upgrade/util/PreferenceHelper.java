/*
 * Wraps one named, app-private SharedPreferences file with typed reads and writes. Reads go
 * straight to the preferences object. Each save and removeAll goes through the single editor
 * created in the constructor and commits at once, so the value is written before the call returns.
 * The one-argument reads fall back to fixed defaults: false, -1 for numbers and an empty string.
 */
package com.easy.upgrade.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceHelper {
    private SharedPreferences prefs;
    /**
     * Created once and shared by every write; since each write commits right away, no pending edit
     * is left over for the next call.
     */
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String prefName) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public Map<String, ?> readAll() {
        return prefs.getAll();
    }

    public boolean readBoolean(String key) {
        return readBoolean(key, false);
    }

    public float readFloat(String key) {
        // Because -1 is the default, a stored -1 cannot be told from a missing key; check with
        // contains when that matters.
        return readFloat(key, -1);
    }

    public int readInt(String key) {
        return readInt(key, -1);
    }

    public long readLong(String key) {
        return readLong(key, -1);
    }

    public String readString(String key) {
        return readString(key, "");
    }

    public void removeAll() {
        editor.clear().commit();
    }

    public void save(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException, per the
     * SharedPreferences contract.
     */
    public float readFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public int readInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long readLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String readString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void save(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void save(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void save(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void save(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
