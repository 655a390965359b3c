// Stand-in for libGDX's Actor (real name); every member lives in the obfuscated b.a.a.v.a.b_2.
package com.badlogic.gdx.scenes.scene2d;

public class Actor extends b.a.a.v.a.b_2 {
}
