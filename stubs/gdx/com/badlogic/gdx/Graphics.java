// Stand-in for libGDX's Graphics: the game view's size and the frame delta the backend sets.
package com.badlogic.gdx;

import android.view.View;

public class Graphics {
	private final View view;
	private float deltaTime;

	public Graphics(View view) {
		this.view = view;
	}

	/** getWidth */
	public int a() {
		return view.getWidth();
	}

	/** getHeight */
	public int b() {
		return view.getHeight();
	}

	public float getDeltaTime() {
		return deltaTime;
	}

	/** Stand-in only: the backend sets the delta before each frame. */
	public void setDeltaTime(float deltaTime) {
		this.deltaTime = deltaTime;
	}
}
