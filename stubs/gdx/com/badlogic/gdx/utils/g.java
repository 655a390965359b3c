// Stand-in for libGDX's Disposable (obfuscated com.badlogic.gdx.utils.g).
package com.badlogic.gdx.utils;

public interface g {
	/** dispose */
	void a ();
}
