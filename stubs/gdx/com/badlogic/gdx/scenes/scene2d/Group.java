// Stand-in for libGDX's Group (real name); every member lives in the obfuscated b.a.a.v.a.e.
package com.badlogic.gdx.scenes.scene2d;

public class Group extends b.a.a.v.a.e {
}
