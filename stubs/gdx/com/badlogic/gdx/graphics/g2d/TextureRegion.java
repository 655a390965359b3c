// Stand-in for libGDX's TextureRegion: a rectangle of a Texture, in texels from its top-left corner.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion extends n {
	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
	}

	/** Flipping changes only which way the texels are drawn; nothing is rendered, so it keeps nothing. */
	public void flip(boolean x, boolean y) {
	}
}
