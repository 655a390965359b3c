// Stand-in for libGDX's Scaling (obfuscated com.badlogic.gdx.utils.g0); fit is Scaling.fit.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.m;

public class g0 {
	/** Scales the source to fit the target, keeping its aspect ratio. */
	public static final g0 fit = new g0();

	/** apply: the scaled source size. */
	public m a (float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		float scale = targetHeight / targetWidth > sourceHeight / sourceWidth ? targetWidth / sourceWidth : targetHeight / sourceHeight;
		// Gives a new vector each call, unlike libGDX, which returns one reused temporary.
		return new m(sourceWidth * scale, sourceHeight * scale);
	}
}
