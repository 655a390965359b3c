/*
 * Holds a world size, a screen rectangle and a camera, and ties them together. Subclasses compute
 * the rectangle in n(); a() applies it and copies the world size into the camera; m() projects
 * world points through the camera using the same rectangle. The setters j(), k() and l() only
 * store values, so nothing takes effect until a() runs.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.glutils.f;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.math.n;

public abstract class Viewport {
	/**
	 * World width and height, set by l(). a() copies them into the camera and ScalingViewport
	 * scales them.
	 */
	private float b_4, c;
	/**
	 * Screen x, y, width and height, set by k(). a(), b() and m() all read them, so they stay zero
	 * until k() has run.
	 */
	private int d, e, f_2, g;
	private b.a.a.t.a_2 a;
	/**
	 * Scratch vector reused by every m() call, so its contents are only meaningful within a single
	 * call.
	 */
	private final n h = new n();

	/**
	 * Configures this viewport's screen bounds for the specified screen size.
	 * 
	 * @param centerCamera If true, the camera position is set to the center of the world.
	 */
	abstract public void n(int screenWidth, int screenHeight, boolean centerCamera);

	/** Applies the screen bounds and passes the world size to the camera, then updates the camera. */
	public void a(boolean centerCamera) {
		// Relies on j() having set a camera: with none set, camera.j below throws
		// NullPointerException.
		f.b(d, e, f_2, g);
		b.a.a.t.a_2 camera = this.a;
		camera.j = b_4;
		camera.k = c;
		// Puts the camera at half the world size, e.g. world 800x480 gives (400, 240, 0).
		if (centerCamera) camera.a.l(b_4 / 2, c / 2, 0);
		camera.c();
	}

	/** Computes the scissor rectangle for the given area using this viewport's camera and screen bounds. */
	public void b(Matrix4 batchTransform, l area, l scissor) {
		// Passes the camera and the current screen rectangle along, so the result depends on k()
		// having run first.
		b.a.a.v.a.k.f.a(a, d, e, f_2, g, batchTransform, area, scissor);
	}

	/** @return The camera used by this viewport. */
	public b.a.a.t.a_2 c() {
		return a;
	}

	/**
	 * Screen height set by k().
	 */
	public int d() {
		return g;
	}

	/**
	 * Screen width set by k().
	 */
	public int e() {
		return f_2;
	}

	/**
	 * Screen x set by k().
	 */
	public int f() {
		return d;
	}

	/**
	 * Screen y set by k().
	 */
	public int g() {
		return e;
	}

	/** @return The in world height. */
	public float h() {
		return c;
	}

	/** @return The in world width. */
	public float i() {
		return b_4;
	}

	public void j(b.a.a.t.a_2 camera) {
		this.a = camera;
	}

	public void k(int screenX, int screenY, int screenWidth, int screenHeight) {
		this.d = screenX;
		this.e = screenY;
		this.f_2 = screenWidth;
		this.g = screenHeight;
	}

	public void l(float worldWidth, float worldHeight) {
		this.b_4 = worldWidth;
		this.c = worldHeight;
	}

	/** Transforms the specified world coordinate to screen coordinates.
	 * @param worldCoords The world coordinate. It will be modified in place. */
	public m m(m worldCoords) {
		// Reuses the single scratch vector h instead of allocating per call, with z set to 1.
		h.l(worldCoords.b, worldCoords.c, 1);
		// Uses the current screen bounds, so k() must have run before the result is meaningful.
		a.b(h, d, e, f_2, g);
		// Only x and y are copied back into worldCoords; the z of 1 set above is dropped.
		worldCoords.d(h.b, h.c);
		return worldCoords;
	}
}
