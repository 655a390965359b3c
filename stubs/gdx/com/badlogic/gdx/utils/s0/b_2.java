// Stand-in for libGDX's AsyncResult (obfuscated com.badlogic.gdx.utils.s0.b_2): wraps the Future of a submitted task.
package com.badlogic.gdx.utils.s0;

import java.util.concurrent.Future;

public class b_2<T> {
	private final Future<T> future;

	b_2 (Future<T> future) {
		this.future = future;
	}
}
