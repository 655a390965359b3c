// Stand-in for libGDX's Application on Android: preferences from SharedPreferences; exit is recorded and finishes the Activity.
package com.badlogic.gdx;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A class here, where libGDX's Application is an interface.
 */
public class Application {
	private final Activity activity;

	public Application(Activity activity) {
		this.activity = activity;
	}

	public Preferences getPreferences(String name) {
		return new Preferences(activity.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	/** exit */
	public void j() {
		Recorder.event("exit");
		new Handler(Looper.getMainLooper()).post(activity::finish);
	}
}
