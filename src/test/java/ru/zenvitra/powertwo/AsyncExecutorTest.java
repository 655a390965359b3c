/*
 * Drives AsyncExecutor end to end: six 50 ms tasks on a pool of two threads, then dispose, then
 * one more submission. Because a() waits for queued work, the counters can be read right after it
 * without further synchronisation.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.utils.j;
import com.badlogic.gdx.utils.async.AsyncExecutor;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

// Example of the executor (com.badlogic.gdx.utils.async.AsyncExecutor): new AsyncExecutor(max, name),
// n(task) submits an AsyncTask, a() disposes.
public class AsyncExecutorTest {
	@Test
	public void runsBoundedDaemonTasksAndRefusesAfterDispose() {
		AsyncExecutor executor = new AsyncExecutor(2, "loader");
		AtomicInteger running = new AtomicInteger(), most = new AtomicInteger(), done = new AtomicInteger();
		Set<String> threads = ConcurrentHashMap.newKeySet();
		for (int i = 0; i < 6; i++) {
			executor.n(() -> {
				// Keeps the highest number of tasks seen running at once. With two threads this
				// can never exceed 2.
				most.accumulateAndGet(running.incrementAndGet(), Math::max);
				threads.add(Thread.currentThread().getName() + (Thread.currentThread().isDaemon() ? " daemon" : ""));
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
				running.decrementAndGet();
				return done.incrementAndGet();
			});
		}
		executor.a();
		assertEquals(6, done.get());
		assertTrue(most.get() <= 2);
		// Every task adds the same string, so the set must hold exactly one entry: the name loader
		// with the daemon flag on.
		assertEquals(Set.of("loader daemon"), threads);
		try {
			executor.n(() -> 0);
			fail("task accepted after dispose");
		} catch (j e) {
			assertTrue(e.getMessage().contains("disposed"));
		}
	}
}
