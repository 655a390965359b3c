// Stand-in for libGDX's Vector3 (obfuscated com.badlogic.gdx.math.n): b = x, c = y, d = z.
package com.badlogic.gdx.math;

public class n {
	public float b, c, d;

	/** set */
	public n l (float x, float y, float z) {
		b = x;
		c = y;
		d = z;
		return this;
	}
}
