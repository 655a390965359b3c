// Stand-in for libGDX's FitViewport (obfuscated com.badlogic.gdx.utils.u0.a_2): the project's scaling viewport u0.b_2 with Scaling.fit.
package com.badlogic.gdx.utils.u0;

import com.badlogic.gdx.utils.g0;

public class a_2 extends b_2 {
	public a_2 (float worldWidth, float worldHeight, b.a.a.t.a_2 camera) {
		super(g0.fit, worldWidth, worldHeight, camera);
	}
}
