// Stand-in for libGDX's OrthographicCamera (obfuscated b.a.a.t.j).
package b.a.a.t;

public class j extends a_2 {
	/** setToOrtho */
	public void d (boolean yDown, float viewportWidth, float viewportHeight) {
		// libGDX's setToOrtho also flips the direction vector and scales the position by zoom;
		// here only up's y changes.
		upY = yDown ? -1 : 1;
		a.l(viewportWidth / 2, viewportHeight / 2, 0);
		j = viewportWidth;
		k = viewportHeight;
		c();
	}
}
