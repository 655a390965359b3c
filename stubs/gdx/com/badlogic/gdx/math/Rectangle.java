// Stand-in for libGDX's Rectangle (real name); a Rectangle is also the obfuscated com.badlogic.gdx.math.l.
package com.badlogic.gdx.math;

public class Rectangle extends l {
	public Rectangle (float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
