// Stand-in for libGDX's ApplicationListener, with the project's obfuscated names for create, resize and dispose.
package com.badlogic.gdx;

public interface ApplicationListener {
	/** create */
	void f();

	/** resize */
	void e(int width, int height);

	void render();

	void pause();

	void resume();

	/** dispose */
	void a();
}
