// Stand-in for libGDX's Stage (obfuscated b.a.a.v.a.h): a root group acted and drawn each frame; turns screen touches into world coordinates through the viewport and delivers them to the hit actor's and the stage's listeners.
package b.a.a.v.a;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.viewport.Viewport;

public class h implements InputProcessor {
	/** A listener that took a touch-down, with the actor it is attached to. */
	private static final class TouchFocus {
		final g listener;
		final b_2 actor;
		final int pointer;

		TouchFocus (g listener, b_2 actor, int pointer) {
			this.listener = listener;
			this.actor = actor;
			this.pointer = pointer;
		}
	}

	private final e root = new e();
	private final Batch batch = new Batch();
	private final List<TouchFocus> touchFocuses = new ArrayList<TouchFocus>();
	private Viewport viewport;
	/** Per pointer, as libGDX keeps them: down or not, last screen position, and the actor it was over at the last act. */
	private final boolean[] touched = new boolean[20];
	private final int[] pointerX = new int[20], pointerY = new int[20];
	private final b_2[] overActors = new b_2[20];

	public h (Viewport viewport) {
		this.viewport = viewport;
		viewport.n(b.a.a.g.b.a(), b.a.a.g.b.b(), true);
		root.attachStage(this);
	}

	/** setViewport */
	public void n0 (Viewport viewport) {
		this.viewport = viewport;
	}

	/** act */
	public void Q (float delta) {
		// As libGDX's act: the actor a pointer was over gets exit when the pointer leaves it or is lifted.
		for (int p = 0; p < overActors.length; p++) {
			// Only exit is fired; libGDX's act also fires enter on the actor that a touched
			// pointer moves onto.
			b_2 over = touched[p] ? root.hit(worldX(pointerX[p]), worldY(pointerY[p])) : null;
			if (overActors[p] != null && overActors[p] != over) fireExit(overActors[p], p, over);
			overActors[p] = over;
		}
		root.i(delta);
	}

	private void fireExit (b_2 target, int pointer, b_2 toActor) {
		float x = worldX(pointerX[pointer]), y = worldY(pointerY[pointer]);
		InputEvent event = new InputEvent();
		for (b_2 actor = target; actor != null; actor = actor.parent)
			for (g listener : new ArrayList<g>(actor.listeners)) listener.c(event, x - stageX(actor), y - stageY(actor), pointer, toActor);
	}

	/** draw */
	public void a0 () {
		// Neither updates the camera nor begins and ends the batch, as libGDX's Stage.draw does.
		if (root.visible) root.draw(batch, 1f);
	}

	public void R (b_2 actor) {
		root.Z(actor);
	}

	public void addActor (b_2 actor) {
		R(actor);
	}

	public void S (g listener) {
		root.j(listener);
	}

	public void addListener (g listener) {
		S(listener);
	}

	@Override
	public boolean keyDown (int keycode) {
		// There is no keyboard focus here, so keys always reach the root's listeners; libGDX's
		// Stage targets the focused actor first.
		InputEvent event = new InputEvent();
		boolean handled = false;
		for (g listener : new ArrayList<g>(root.listeners)) handled |= listener.d(event, keycode);
		return handled;
	}

	@Override
	public boolean touchDown (int screenX, int screenY, int pointer, int button) {
		int left = viewport.f(), top = viewport.g();
		if (screenX < left || screenX >= left + viewport.e() || screenY < top || screenY >= top + viewport.d()) return false;
		touched[pointer] = true;
		pointerX[pointer] = screenX;
		pointerY[pointer] = screenY;
		float x = worldX(screenX), y = worldY(screenY);
		b_2 target = root.hit(x, y);
		InputEvent event = new InputEvent();
		boolean handled = false;
		// Bubbles from the hit actor up to the root, whose listeners are the stage's.
		for (b_2 actor = target != null ? target : root; actor != null; actor = actor.parent) {
			float localX = x - stageX(actor), localY = y - stageY(actor);
			for (g listener : new ArrayList<g>(actor.listeners)) {
				if (listener.i(event, localX, localY, pointer, button)) {
					handled = true;
					touchFocuses.add(new TouchFocus(listener, actor, pointer));
				}
			}
		}
		return handled;
	}

	@Override
	public boolean touchDragged (int screenX, int screenY, int pointer) {
		pointerX[pointer] = screenX;
		pointerY[pointer] = screenY;
		float x = worldX(screenX), y = worldY(screenY);
		InputEvent event = new InputEvent();
		boolean handled = false;
		for (TouchFocus focus : new ArrayList<TouchFocus>(touchFocuses)) {
			if (focus.pointer != pointer) continue;
			handled = true;
			b_2 actor = focus.actor;
			float localX = x - stageX(actor), localY = y - stageY(actor);
			focus.listener.j(event, localX, localY, pointer);
		}
		return handled;
	}

	@Override
	public boolean touchUp (int screenX, int screenY, int pointer, int button) {
		touched[pointer] = false;
		pointerX[pointer] = screenX;
		pointerY[pointer] = screenY;
		float x = worldX(screenX), y = worldY(screenY);
		InputEvent event = new InputEvent();
		boolean handled = false;
		for (TouchFocus focus : new ArrayList<TouchFocus>(touchFocuses)) {
			if (focus.pointer != pointer) continue;
			handled = true;
			touchFocuses.remove(focus);
			focus.listener.k(event, x - stageX(focus.actor), y - stageY(focus.actor), pointer, button);
		}
		return handled;
	}

	/** The camera is y-down, so world = (screen - viewport origin) * world size / viewport size. */
	private float worldX (int screenX) {
		return (screenX - viewport.f()) * viewport.i() / viewport.e();
	}

	private float worldY (int screenY) {
		return (screenY - viewport.g()) * viewport.h() / viewport.d();
	}

	private static float stageX (b_2 actor) {
		float x = 0;
		for (b_2 a = actor; a != null; a = a.parent) x += a.boundsX;
		return x;
	}

	private static float stageY (b_2 actor) {
		float y = 0;
		for (b_2 a = actor; a != null; a = a.parent) y += a.boundsY;
		return y;
	}
}
