// Stand-in for libGDX's AssetManager (obfuscated b.a.a.p.e): the project only constructs one.
package b.a.a.p;

/**
 * Empty: it has no load, update or get, unlike libGDX's AssetManager.
 */
public class e {
}
