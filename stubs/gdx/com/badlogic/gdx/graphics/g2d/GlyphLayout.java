// Stand-in for libGDX's GlyphLayout (real name): measures text with a plain advance proportional to the font size; d extends it.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
	private static final float ADVANCE = 0.6f, CAP_HEIGHT = 0.7f, LINE_HEIGHT = 1.2f;

	public float width, height;
	/** The obfuscated names of width and height, kept equal to them. */
	public float b_4, c_3;

	public void setText(b_2 font, String text) {
		String[] lines = text.split("\n", -1);
		int longest = 0;
		for (String line : lines) longest = Math.max(longest, line.length());
		BitmapFont.BitmapFontData data = font.v();
		// Width ignores glyph shapes and kerning, unlike libGDX, which sums each glyph's own
		// advance.
		width = longest * ADVANCE * font.size() * data.scaleX;
		height = (CAP_HEIGHT + (lines.length - 1) * LINE_HEIGHT) * font.size() * data.scaleY;
		b_4 = width;
		c_3 = height;
	}
}
