// Stand-in for libGDX's Batch (real name); the Stage makes one and hands it to the actors.
package com.badlogic.gdx.graphics.g2d;

/**
 * A class here, where libGDX's Batch is an interface.
 */
public class Batch extends a_2 {
	public void setColor(float red, float green, float blue, float alpha) {
		s(red, green, blue, alpha);
	}

	public void draw(n region, float x, float y, float width, float height) {
		u(region, x, y, width, height);
	}

	public void draw(n region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
		k(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
