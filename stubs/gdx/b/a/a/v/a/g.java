// Stand-in for libGDX's InputListener (obfuscated b.a.a.v.a.g): touch and key callbacks, all defaults doing nothing.
package b.a.a.v.a;

/**
 * Has no handle, enter, keyUp, keyTyped or scrolled, unlike libGDX's InputListener.
 */
public class g {
	/** touchDown */
	public boolean i (f event, float x, float y, int pointer, int button) {
		return false;
	}

	/** touchUp */
	public void k (f event, float x, float y, int pointer, int button) {
	}

	/** touchDragged */
	public void j (f event, float x, float y, int pointer) {
	}

	/** exit */
	public void c (f event, float x, float y, int pointer, b_2 toActor) {
	}

	/** keyDown */
	public boolean d (f event, int keycode) {
		return false;
	}
}
