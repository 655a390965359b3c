// Stand-in for libGDX's Touchable (real name); Actor.setTouchable maps it by name onto b.a.a.v.a.i.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
	/**
	 * Lacks libGDX's childrenOnly.
	 */
	enabled, disabled
}
