// Stand-in for libGDX's BitmapFont under its obfuscated name (com.badlogic.gdx.graphics.g2d.b_2): no glyphs; records each visible text draw.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Recorder;

public class b_2 {
	private final float size;
	private final BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData();
	private float alpha = 1;

	b_2(float size) {
		this.size = size;
	}

	/** The pixel size the font was generated at. */
	float size() {
		return size;
	}

	/** setColor; only the alpha matters to the record (fully transparent text is not recorded). */
	public void s(float red, float green, float blue, float alpha) {
		this.alpha = alpha;
	}

	/** setColor(Color) */
	public void y(b.a.a.t.b_2 color) {
		s(color.r, color.g, color.b, color.a);
	}

	/** draw: records the text at the position passed. */
	public void n(a_2 batch, String text, float x, float y) {
		if (alpha > 0) Recorder.text(x, y, text);
	}

	/** getData */
	public BitmapFont.BitmapFontData v() {
		return data;
	}
}
