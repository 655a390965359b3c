// Stand-in for libGDX's Circle (real name).
package com.badlogic.gdx.math;

public class Circle {
	public float x, y, radius;

	public Circle (float x, float y, float radius) {
		this.x = x;
		this.y = y;
		this.radius = radius;
	}
}
