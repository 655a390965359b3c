// Stand-in for libGDX's AsyncTask (obfuscated com.badlogic.gdx.utils.s0.c).
package com.badlogic.gdx.utils.s0;

public interface c<T> {
	T call ();
}
