/*
 * Runs AsyncTask instances on a fixed pool of daemon threads and returns an AsyncResult wrapping
 * each submission's Future. The constructor builds the pool, n() queues tasks while the pool is
 * open, and a() closes the pool and waits for queued work to finish. After a(), every further n()
 * throws j.
 */
package com.badlogic.gdx.utils.async;

import com.badlogic.gdx.utils.g;
import com.badlogic.gdx.utils.j;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Executor whose tasks all run on threads named threadName, at most maxConcurrent at once.
 */
public class AsyncExecutor implements g {
	/**
	 * Shared by n() and a(). The field is final and nothing recreates the pool, so once a() has
	 * shut it down it never accepts work again.
	 */
	private final ExecutorService a;

	public AsyncExecutor (final int maxConcurrent, final String threadName) {
		// maxConcurrent is the thread count. Tasks beyond it wait in the pool's queue instead of
		// starting more threads, and a non-positive count makes newFixedThreadPool throw
		// IllegalArgumentException.
		a = Executors.newFixedThreadPool(maxConcurrent, new ThreadFactory() {
			@Override
			public Thread newThread (Runnable runnable) {
				Thread thread = new Thread(runnable, threadName);
				// Daemon threads, so a pending task does not keep the JVM from exiting.
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	@Override
	public void a () {
		// shutdown() only refuses new work; already submitted tasks still run.
		a.shutdown();

		try {
			// Blocks with no practical time limit until those tasks finish.
			a.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new j("Couldn't shutdown loading thread", e);
		}
	}

	/** Submits a task to be executed asynchronously. */
	public <T> AsyncResult<T> n (final AsyncTask<T> task) {
		// Submission after a() has shut the pool down is rejected with j.
		if (a.isShutdown()) throw new j("Cannot run tasks on an executor that has been shutdown (disposed)");
		// The Callable adapter lets the pool's Future carry either task.call()'s result or its
		// exception into the AsyncResult.
		return new AsyncResult<T>(a.submit(new Callable<T>() {
			@Override
			public T call () {
				return task.call();
			}
		}));
	}
}
