// Stand-in for libGDX's Input: holds the input processor and the catch-back-key flag for the backend; vibrate is recorded.
package com.badlogic.gdx;

public class Input {
	private boolean catchBackKey;
	private InputProcessor processor;

	/** setCatchBackKey */
	public void c(boolean catchBackKey) {
		this.catchBackKey = catchBackKey;
	}

	/** setInputProcessor */
	public void d(InputProcessor processor) {
		this.processor = processor;
	}

	public void vibrate(int milliseconds) {
		Recorder.event("vibrate " + milliseconds);
	}

	public boolean isCatchBackKey() {
		return catchBackKey;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}
}
