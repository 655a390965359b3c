// Stand-in for libGDX's GlyphLayout under its obfuscated name (com.badlogic.gdx.graphics.g2d.d).
package com.badlogic.gdx.graphics.g2d;

public class d extends GlyphLayout {
	/** setText */
	public void d(b_2 font, String text) {
		setText(font, text);
	}
}
