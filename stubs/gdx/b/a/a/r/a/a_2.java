// Stand-in for libGDX's AndroidApplication (obfuscated b.a.a.r.a.a_2): an Activity whose plain View drives the game on the main looper.
package b.a.a.r.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import b.a.a.g;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Recorder;
import com.badlogic.gdx.graphics.GL20;

/**
 * Runs the game from a plain View on the main looper: the view's first size installs the Gdx
 * services, calls create and resize, and starts a render runnable that reposts itself; pause and
 * destroy remove that runnable, and resume posts it again.
 */
public class a_2 extends Activity {
	private static final long FRAME_MILLIS = 16;

	protected Handler h = new Handler(Looper.getMainLooper());

	private ApplicationListener listener;
	private View view;
	private Input input;
	private boolean created;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			Gdx.graphics.setDeltaTime((now - lastFrame) / 1000f);
			lastFrame = now;
			Recorder.beginFrame();
			listener.render();
			Recorder.endFrame();
			// This stub renders on the main thread, 16 ms after each frame ends, unlike libGDX,
			// which renders on a GL thread.
			h.postDelayed(this, FRAME_MILLIS);
		}
	};

	/** initializeForView: the game starts once the returned view has a size. */
	public View E(ApplicationListener listener, c config) {
		this.listener = listener;
		view = new View(this) {
			@Override
			protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
				gameViewSized(width, height);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				gameViewTouched(event);
				return true;
			}
		};
		return view;
	}

	private void gameViewSized(int width, int height) {
		if (created) {
			listener.e(width, height);
			return;
		}
		input = new Input();
		Gdx.app = g.a = new Application(this);
		Gdx.graphics = g.b = new Graphics(view);
		Gdx.audio = g.c = new Audio();
		Gdx.input = g.d = input;
		Gdx.files = g.e = new Files(getAssets());
		Gdx.net = g.f = new Net();
		Gdx.gl = g.g = new GL20();
		created = true;
		listener.f();
		listener.e(width, height);
		startFrames();
	}

	private void startFrames() {
		lastFrame = SystemClock.uptimeMillis();
		h.post(frame);
	}

	/** Screen pixels, y down; the pointer is the Android pointer id. */
	private void gameViewTouched(MotionEvent event) {
		InputProcessor processor = input == null ? null : input.getInputProcessor();
		if (processor == null) return;
		int index = event.getActionIndex();
		int x = (int) event.getX(index), y = (int) event.getY(index), pointer = event.getPointerId(index);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			processor.touchDown(x, y, pointer, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			processor.touchUp(x, y, pointer, 0);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && input != null && input.isCatchBackKey()) {
			InputProcessor processor = input.getInputProcessor();
			if (processor != null) processor.keyDown(keyCode);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		if (created) {
			h.removeCallbacks(frame);
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (created) {
			listener.resume();
			startFrames();
		}
	}

	@Override
	protected void onDestroy() {
		if (created) {
			h.removeCallbacks(frame);
			listener.a();
		}
		super.onDestroy();
	}
}
