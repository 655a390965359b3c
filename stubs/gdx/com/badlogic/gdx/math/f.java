// Stand-in for libGDX's Intersector (obfuscated com.badlogic.gdx.math.f): circle and rectangle overlap tests.
package com.badlogic.gdx.math;

public class f {
	/** overlaps(Circle, Circle): the centres are closer than the sum of the radii. */
	public static boolean a (b_2 c1, Circle c2) {
		float dx = c1.b - c2.x, dy = c1.c - c2.y, radiusSum = c1.d + c2.radius;
		return dx * dx + dy * dy < radiusSum * radiusSum;
	}

	/** overlaps(Rectangle, Rectangle) */
	public static boolean b (l r1, l r2) {
		return r1.b < r2.b + r2.d && r1.b + r1.d > r2.b && r1.c < r2.c + r2.e && r1.c + r1.e > r2.c;
	}
}
