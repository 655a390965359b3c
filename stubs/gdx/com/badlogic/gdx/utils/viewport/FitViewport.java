// Stand-in for libGDX's FitViewport: the project's ScalingViewport with Scaling.fit.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.utils.g0;

public class FitViewport extends ScalingViewport {
	public FitViewport (float worldWidth, float worldHeight, b.a.a.t.a_2 camera) {
		super(g0.fit, worldWidth, worldHeight, camera);
	}
}
