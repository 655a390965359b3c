// Stand-in for libGDX's BitmapFont (real name); fonts come only from FreeTypeFontGenerator.generateFont.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont extends b_2 {
	/** Stand-in only: a font of the given pixel size. */
	public BitmapFont(float size) {
		super(size);
	}

	public void setColor(float red, float green, float blue, float alpha) {
		s(red, green, blue, alpha);
	}

	public void draw(Batch batch, String text, float x, float y) {
		n(batch, text, x, y);
	}

	public BitmapFontData getData() {
		return v();
	}

	/** Stand-in for libGDX's BitmapFont.BitmapFontData: the scale only. */
	public static class BitmapFontData {
		float scaleX = 1, scaleY = 1;

		/** setScale */
		public void T(float scale) {
			setScale(scale);
		}

		/**
		 * Zero is accepted here, unlike libGDX's setScale, which throws IllegalArgumentException
		 * for a zero scale.
		 */
		public void setScale(float scale) {
			scaleX = scale;
			scaleY = scale;
		}
	}
}
