// Stand-in for libGDX's Batch under its obfuscated name (com.badlogic.gdx.graphics.g2d.a_2): records each visible region draw.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Recorder;

public class a_2 {
	private float alpha = 1;

	/** setColor; only the alpha matters to the record (a fully transparent draw is not recorded). */
	public void s(float red, float green, float blue, float alpha) {
		this.alpha = alpha;
	}

	/** draw(region, x, y, width, height) */
	public void u(n region, float x, float y, float width, float height) {
		if (alpha > 0) Recorder.region(x, y, width, height, region);
	}

	/** draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation); recorded unscaled and unrotated. */
	public void k(n region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
		u(region, x, y, width, height);
	}
}
