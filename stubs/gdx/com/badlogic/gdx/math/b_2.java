// Stand-in for libGDX's Circle (obfuscated com.badlogic.gdx.math.b_2): b = x, c = y, d = radius.
package com.badlogic.gdx.math;

public class b_2 {
	public float b, c, d;

	public b_2 (float x, float y, float radius) {
		b = x;
		c = y;
		d = radius;
	}
}
