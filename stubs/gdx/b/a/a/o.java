// Stand-in for libGDX's Screen (obfuscated b.a.a.o).
package b.a.a;

/**
 * Has no dispose, unlike libGDX's Screen.
 */
public interface o {
	/** render */
	void a(float delta);

	/** resize */
	void e(int width, int height);

	/** pause */
	void b();

	/** resume */
	void c();

	/** hide */
	void f();

	/** show (Game.setScreen calls it) */
	void d();
}
