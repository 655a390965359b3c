// Stand-in for libGDX's Color (obfuscated b.a.a.t.b_2): r, g, b, a in 0..1; l = valueOf("RRGGBB[AA]", optional '#').
package b.a.a.t;

public class b_2 {
	public float r, g, b, a;

	public b_2 (float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	/** valueOf */
	public static b_2 l (String hex) {
		if (hex.startsWith("#")) hex = hex.substring(1);
		return new b_2(channel(hex, 0), channel(hex, 2), channel(hex, 4), hex.length() >= 8 ? channel(hex, 6) : 1);
	}

	private static float channel (String hex, int start) {
		return Integer.parseInt(hex.substring(start, start + 2), 16) / 255f;
	}
}
