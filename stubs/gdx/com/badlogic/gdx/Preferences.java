// Stand-in for libGDX's Preferences on Android: an Android SharedPreferences of the same name; puts reach it on flush().
package com.badlogic.gdx;

import android.content.SharedPreferences;

/**
 * Has no float, contains, remove or clear methods, unlike libGDX's Preferences.
 */
public class Preferences {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public Preferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public int getInteger(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putInteger(String key, int value) {
		edit().putInt(key, value);
	}

	public void putLong(String key, long value) {
		edit().putLong(key, value);
	}

	public void putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public void putString(String key, String value) {
		edit().putString(key, value);
	}

	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = prefs.edit();
		return editor;
	}
}
