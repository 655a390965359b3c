// Stand-in for libGDX's Actor (obfuscated b.a.a.v.a.b_2): bounds, origin, scale, rotation, visibility, touchability, parent, stage and listeners; draw and act hooks.
package b.a.a.v.a;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class b_2 {
	float boundsX, boundsY, boundsW, boundsH, originX, originY, rotation, scaleX = 1, scaleY = 1;
	boolean visible = true;
	i touchable = i.enabled;
	e parent;
	h stage;
	final List<g> listeners = new ArrayList<g>();

	public float C () { return boundsX; }
	public float D () { return boundsY; }
	public float B () { return boundsW; }
	public float v () { return boundsH; }
	public float getX () { return C(); }
	public float getY () { return D(); }
	public float getWidth () { return B(); }
	public float getHeight () { return v(); }
	public void T (float width) { boundsW = width; }
	public void N (float height) { boundsH = height; }

	public float w () { return originX; }
	public float x () { return originY; }
	public float getOriginX () { return w(); }
	public float getOriginY () { return x(); }

	/** setOrigin(alignment): 1 = center, 2 top, 4 bottom, 8 left, 16 right (libGDX Align). */
	public void O (int alignment) {
		originX = (alignment & 8) != 0 ? 0 : (alignment & 16) != 0 ? boundsW : boundsW / 2;
		originY = (alignment & 4) != 0 ? 0 : (alignment & 2) != 0 ? boundsH : boundsH / 2;
	}

	public void setX (float x) { boundsX = x; }
	public void setY (float y) { boundsY = y; }
	public void f0 (float x) { setX(x); }
	public void g0 (float y) { setY(y); }
	public void l0 (float x) { f0(x); }
	public void m0 (float y) { g0(y); }
	public void Q (float x, float y) { setX(x); setY(y); }

	/** setBounds: sets the actor's own bounds, which hit-testing uses. */
	public void L (float x, float y, float width, float height) {
		boundsX = x;
		boundsY = y;
		boundsW = width;
		boundsH = height;
	}

	public float getRotation () { return rotation; }
	public float getScaleX () { return scaleX; }
	public float getScaleY () { return scaleY; }
	public float b0 () { return getRotation(); }
	public float c0 () { return getScaleX(); }
	public float d0 () { return getScaleY(); }

	public void setVisible (boolean visible) { this.visible = visible; }

	public void S (i touchable) { this.touchable = touchable; }
	public void setTouchable (Touchable touchable) { S(i.valueOf(touchable.name())); }

	public void j (g listener) { listeners.add(listener); }

	public h z () { return stage; }

	public boolean remove () {
		if (parent == null) return false;
		parent.removeChild(this);
		return true;
	}

	public boolean K () { return remove(); }

	/** Moves this actor to the top of its parent's children, so it is drawn last and hit first. */
	public void toFront () {
		if (parent == null) return;
		parent.children.remove(this);
		parent.children.add(this);
	}

	/** act */
	public void i (float delta) {
	}

	public void draw (Batch batch, float parentAlpha) { p(batch, parentAlpha); }
	public void p (Batch batch, float parentAlpha) { draw((a_2)batch, parentAlpha); }
	public void draw (a_2 batch, float parentAlpha) { p(batch, parentAlpha); }
	public void p (a_2 batch, float parentAlpha) {
	}

	void attachStage (h stage) { this.stage = stage; }

	/** The top-most actor under the actor-local point, or null. */
	b_2 hit (float x, float y) {
		if (touchable != i.enabled || !visible) return null;
		return x >= 0 && x < boundsW && y >= 0 && y < boundsH ? this : null;
	}
}
