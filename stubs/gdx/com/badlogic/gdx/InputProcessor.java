// Stand-in for libGDX's InputProcessor: the events the backend forwards (screen pixels, y down).
package com.badlogic.gdx;

/**
 * Lacks keyUp, keyTyped, mouseMoved and scrolled, which libGDX's InputProcessor declares.
 */
public interface InputProcessor {
	boolean keyDown(int keycode);

	boolean touchDown(int screenX, int screenY, int pointer, int button);

	boolean touchUp(int screenX, int screenY, int pointer, int button);

	boolean touchDragged(int screenX, int screenY, int pointer);
}
