// Stand-in for libGDX's GL20: nothing is rendered, so clearing does nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
	public static final int GL_COLOR_BUFFER_BIT = 0x00004000;

	/** glClearColor */
	public void k(float red, float green, float blue, float alpha) {
	}

	/** glClear */
	public void k0(int mask) {
	}
}
