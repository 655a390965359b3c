// Stand-in for libGDX's Game (obfuscated b.a.a.f): hands the application calls on to the current Screen.
package b.a.a;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public abstract class f implements ApplicationListener {
	private o screen;

	/** dispose: hides the current screen. */
	@Override
	public void a() {
		if (screen != null) screen.f();
	}

	/** resize */
	@Override
	public void e(int width, int height) {
		if (screen != null) screen.e(width, height);
	}

	@Override
	public void render() {
		if (screen != null) screen.a(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void pause() {
		if (screen != null) screen.b();
	}

	@Override
	public void resume() {
		if (screen != null) screen.c();
	}

	/** setScreen: hides the old screen, then shows and sizes the new one. */
	public void d(o next) {
		if (screen != null) screen.f();
		screen = next;
		if (screen != null) {
			screen.d();
			screen.e(Gdx.graphics.a(), Gdx.graphics.b());
		}
	}
}
