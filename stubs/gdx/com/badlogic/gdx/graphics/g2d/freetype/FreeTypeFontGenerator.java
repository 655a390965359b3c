// Stand-in for libGDX's FreeTypeFontGenerator: reads the TTF asset; generated fonts keep only their size (nothing is rasterized).
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FreeTypeFontGenerator {
	public FreeTypeFontGenerator(FileHandle file) {
		// Loads the font file as the real generator does, so a missing asset fails here.
		file.readBytes();
	}

	public BitmapFont generateFont(FreeTypeFontParameter parameter) {
		// Only the size is used, unlike libGDX, which also applies color, border, spacing and
		// flip.
		return new BitmapFont(parameter.a);
	}

	/** The file's bytes are not kept, so there is nothing to release. */
	public void dispose() {
	}

	public static class FreeTypeFontParameter {
		/** size */
		public int a = 16;
		/** borderWidth */
		public float g;
		/** spaceX */
		public int n;
		/** characters */
		public String t;
		/** kerning */
		public boolean u = true;
		/** flip */
		public boolean w;
		/** borderColor */
		public b.a.a.t.b_2 h;
		/** color */
		public b.a.a.t.b_2 d_2;
	}
}
