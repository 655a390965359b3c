// Stand-in for libGDX's ScissorStack (obfuscated b.a.a.v.a.k.f): calculateScissors by projecting the area's corners through the camera.
package b.a.a.v.a.k;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.math.n;

public class f {
	public static void a (b.a.a.t.a_2 camera, int viewportX, int viewportY, int viewportWidth, int viewportHeight, Matrix4 batchTransform, l area, l scissor) {
		// Ignores batchTransform, which libGDX applies to both corners before projecting.
		n corner1 = new n().l(area.b, area.c, 0), corner2 = new n().l(area.b + area.d, area.c + area.e, 0);
		camera.b(corner1, viewportX, viewportY, viewportWidth, viewportHeight);
		camera.b(corner2, viewportX, viewportY, viewportWidth, viewportHeight);
		scissor.b = Math.min(corner1.b, corner2.b);
		scissor.c = Math.min(corner1.c, corner2.c);
		scissor.d = Math.abs(corner2.b - corner1.b);
		scissor.e = Math.abs(corner2.c - corner1.c);
	}
}
