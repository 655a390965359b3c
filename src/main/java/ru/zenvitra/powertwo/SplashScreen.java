/*
 * Launch activity that shows the splash layout, starts AndroidLauncher and finishes itself, so
 * Back from the game does not return here.
 */
package ru.zenvitra.powertwo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class SplashScreen extends android.support.v7.app.c {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		// The later request replaces the first, leaving the activity in landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.splash);
		Intent intent = new Intent(this, AndroidLauncher.class);
		startActivity(intent);
		finish();

	}
}
