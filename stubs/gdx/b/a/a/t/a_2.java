// Stand-in for libGDX's Camera (obfuscated b.a.a.t.a_2): position a, viewport size j x k; project maps world to screen (y up, as GL).
package b.a.a.t;

import com.badlogic.gdx.math.n;

public abstract class a_2 {
	public final n a = new n();
	public float j, k;
	/** -1 for a y-down camera. */
	float upY = 1;

	/** update: nothing to compute without matrices. */
	public void c () {
	}

	/** project */
	public n b (n worldCoords, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
		float ndcX = (worldCoords.b - a.b) / (j / 2), ndcY = upY * (worldCoords.c - a.c) / (k / 2);
		worldCoords.b = viewportX + viewportWidth * (ndcX + 1) / 2;
		worldCoords.c = viewportY + viewportHeight * (ndcY + 1) / 2;
		return worldCoords;
	}
}
