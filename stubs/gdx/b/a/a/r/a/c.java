// Stand-in for libGDX's AndroidApplicationConfiguration (obfuscated b.a.a.r.a.c): the fields the project sets; nothing reads them.
package b.a.a.r.a;

public class c {
	public boolean h, i, j, k, s;
	public int g;
}
