// Stand-in for libGDX's TextureRegion under its obfuscated name (com.badlogic.gdx.graphics.g2d.n); TextureRegion extends it.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class n {
	private final Texture texture;
	private final int x, y, width, height;

	n(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** getRegionWidth */
	public int c() {
		// A negative width comes back negative here, unlike libGDX, which keeps its absolute
		// value.
		return width;
	}

	/** getRegionHeight */
	public int b() {
		return height;
	}

	/** "texture x y width height", as the frame record shows a region. */
	@Override
	public String toString() {
		return texture + " " + x + " " + y + " " + width + " " + height;
	}
}
