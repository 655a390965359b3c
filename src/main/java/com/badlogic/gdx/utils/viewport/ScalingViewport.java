/*
 * Sizes the viewport by passing the world size and the screen size to i.a(), rounds the b and c of
 * the returned m into pixel sizes, centres that rectangle on the screen and applies it through
 * Viewport.a().
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.math.m;
import com.badlogic.gdx.utils.g0;

public class ScalingViewport extends Viewport {
	private g0 i;

	public ScalingViewport (g0 scaling, float worldWidth, float worldHeight, b.a.a.t.a_2 camera) {
		this.i = scaling;
		l(worldWidth, worldHeight);
		j(camera);
	}

	@Override
	public void n (int screenWidth, int screenHeight, boolean centerCamera) {
		// Scale the world size to the screen.
		m scaled = this.i.a(i(), h(), screenWidth, screenHeight);

		// Center the scaled viewport on the screen.
		int viewportWidth = Math.round(scaled.b);
		// Math.round rounds halves up, so a scaled height of 479.5 becomes 480.
		int viewportHeight = Math.round(scaled.c);
		// Centers by halving the leftover space. Integer division drops the odd pixel, e.g. screen
		// 801 and viewport 800 give x = 0.
		k((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);

		a(centerCamera);
	}
}
