// Stand-in for libGDX's InputEvent (obfuscated b.a.a.v.a.f); the stage always passes a com.badlogic.gdx.scenes.scene2d.InputEvent, which extends this.
package b.a.a.v.a;

/**
 * Empty, unlike libGDX's InputEvent, which carries the type, target, stage and coordinates.
 */
public class f {
}
