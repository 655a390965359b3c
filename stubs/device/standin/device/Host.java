// Stand-in for the Android device that hosts the game: launches SplashScreen under Robolectric, then touches, keys and time.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Recorder;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ru.zenvitra.powertwo.AndroidLauncher;
import ru.zenvitra.powertwo.SplashScreen;

public class Host {
	static final long STEP = 16;

	private ActivityController<AndroidLauncher> controller;

	private Host() {
	}

	public static Host launch() {
		Host host = new Host();
		host.start();
		return host;
	}

	// Android starts the launcher activity; the splash starts the game's activity and finishes.
	private void start() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		controller = Robolectric.buildActivity(AndroidLauncher.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 300 && Recorder.frame().isEmpty(); i++) run(STEP);
	}

	public AndroidLauncher activity() {
		return controller.get();
	}

	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x, y);
		run(STEP);
		touch(down, MotionEvent.ACTION_UP, x, y);
		run(3 * STEP);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x1, y1);
		run(STEP);
		for (int i = 1; i <= 10; i++) {
			touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			run(STEP);
		}
		touch(down, MotionEvent.ACTION_UP, x2, y2);
		run(3 * STEP);
	}

	public void back() {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(STEP);
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(3 * STEP);
	}

	public void waitSeconds(double seconds) {
		run(Math.round(seconds * 1000));
	}

	public List<String> frame() {
		return Recorder.frame();
	}

	/** The last frame's texts without their positions. */
	public List<String> texts() {
		return Recorder.frame().stream().map(t -> t.split(" ", 3)[2]).collect(Collectors.toList());
	}

	public List<String> regions() {
		return Recorder.frameRegions();
	}

	public List<String> events() {
		return Recorder.takeEvents();
	}

	public void pause() {
		controller.pause();
		run(STEP);
	}

	public void resume() {
		controller.resume();
		run(STEP);
	}

	public void destroy() {
		controller.pause().stop().destroy();
		run(STEP);
	}

	// The process stays, as on a phone where the game's task was closed: statics keep their values.
	public void relaunch() {
		destroy();
		start();
	}

	private void touch(long downTime, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		activity().getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	// Frames run as the looper's clock moves in STEP slices. The game's net calls run on real
	// threads, so real time is kept in pace with the looper's clock.
	private void run(long ms) {
		// Unlike on a phone, the looper's clock moves only inside these calls, so no frames run
		// between moves.
		long start = System.nanoTime();
		for (long done = 0; done < ms; ) {
			long step = Math.min(STEP, ms - done);
			ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
			done += step;
			long ahead = done - (System.nanoTime() - start) / 1_000_000;
			if (ahead > 0) {
				try {
					Thread.sleep(ahead);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}
