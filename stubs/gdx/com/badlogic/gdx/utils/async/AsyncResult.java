// Stand-in for libGDX's AsyncResult: wraps the Future of a submitted task.
package com.badlogic.gdx.utils.async;

import java.util.concurrent.Future;

public class AsyncResult<T> {
	private final Future<T> future;

	AsyncResult (Future<T> future) {
		this.future = future;
	}
}
