// Stand-in for libGDX's Vector2 (obfuscated com.badlogic.gdx.math.m): b = x, c = y.
package com.badlogic.gdx.math;

public class m {
	public float b, c;

	public m () {
	}

	public m (float x, float y) {
		b = x;
		c = y;
	}

	/** set */
	public m d (float x, float y) {
		b = x;
		c = y;
		return this;
	}

	/** cpy */
	public m b () {
		return new m(b, c);
	}

	/** scl */
	public m c (float scalar) {
		b *= scalar;
		c *= scalar;
		return this;
	}

	/** add */
	public m a (m v) {
		b += v.b;
		c += v.c;
		return this;
	}
}
