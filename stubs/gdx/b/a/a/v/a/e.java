// Stand-in for libGDX's Group (obfuscated b.a.a.v.a.e): an actor holding child actors, acted, drawn and hit-tested in order.
package b.a.a.v.a;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;

public class e extends b_2 {
	final List<b_2> children = new ArrayList<b_2>();

	/** addActor */
	public void Z (b_2 actor) {
		if (actor.parent != null) actor.parent.removeChild(actor);
		children.add(actor);
		actor.parent = this;
		actor.attachStage(stage);
	}

	void removeChild (b_2 actor) {
		children.remove(actor);
		actor.parent = null;
		actor.attachStage(null);
	}

	@Override
	void attachStage (h stage) {
		super.attachStage(stage);
		for (b_2 child : children) child.attachStage(stage);
	}

	@Override
	public void i (float delta) {
		super.i(delta);
		for (b_2 child : new ArrayList<b_2>(children)) child.i(delta);
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		for (b_2 child : new ArrayList<b_2>(children)) if (child.visible) child.draw(batch, parentAlpha);
	}

	@Override
	b_2 hit (float x, float y) {
		if (touchable == i.disabled || !visible) return null;
		for (int n = children.size() - 1; n >= 0; n--) {
			b_2 child = children.get(n);
			// Children are offset by their position alone; libGDX's parentToLocalCoordinates also
			// undoes the child's rotation and scale.
			b_2 hit = child.hit(x - child.boundsX, y - child.boundsY);
			if (hit != null) return hit;
		}
		return super.hit(x, y);
	}
}
