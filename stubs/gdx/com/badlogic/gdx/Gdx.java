// Stand-in for libGDX's Gdx: the same objects as b.a.a.g, set by the backend (b.a.a.r.a.a_2).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Audio audio;
	public static Input input;
	public static Files files;
	public static Net net;
	public static GL20 gl;
}
