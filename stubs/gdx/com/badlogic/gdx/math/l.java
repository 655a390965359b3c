// Stand-in for libGDX's Rectangle (obfuscated com.badlogic.gdx.math.l): b = x, c = y, d = width, e = height.
package com.badlogic.gdx.math;

public class l {
	public float b, c, d, e;

	public l () {
	}

	public l (float x, float y, float width, float height) {
		b = x;
		c = y;
		d = width;
		e = height;
	}
}
