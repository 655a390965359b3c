// Stand-in for libGDX's Touchable (obfuscated b.a.a.v.a.i).
package b.a.a.v.a;

public enum i {
	/**
	 * Lacks libGDX's childrenOnly value.
	 */
	enabled, disabled
}
