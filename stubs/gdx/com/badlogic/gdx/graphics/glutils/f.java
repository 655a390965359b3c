// Stand-in for libGDX's HdpiUtils (obfuscated com.badlogic.gdx.graphics.glutils.f); without GL, glViewport does nothing.
package com.badlogic.gdx.graphics.glutils;

public class f {
	/** glViewport */
	public static void b (int x, int y, int width, int height) {
	}
}
