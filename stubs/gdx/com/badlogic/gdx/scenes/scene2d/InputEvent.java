// Stand-in for libGDX's InputEvent (real name); the event object the stage passes, so it is also the obfuscated b.a.a.v.a.f.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends b.a.a.v.a.f {
}
