// Stand-in for libGDX's InputListener (real name): the obfuscated callbacks the stage calls forward to the real names.
package com.badlogic.gdx.scenes.scene2d;

import b.a.a.v.a.f;

public class InputListener extends b.a.a.v.a.g {
	@Override
	public boolean i (f event, float x, float y, int pointer, int button) {
		return touchDown((InputEvent)event, x, y, pointer, button);
	}

	@Override
	public void k (f event, float x, float y, int pointer, int button) {
		touchUp((InputEvent)event, x, y, pointer, button);
	}

	@Override
	public void j (f event, float x, float y, int pointer) {
		touchDragged((InputEvent)event, x, y, pointer);
	}

	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
	}

	public void touchDragged (InputEvent event, float x, float y, int pointer) {
	}
}
