// Stand-in for libGDX's Matrix4; the code only names the type.
package com.badlogic.gdx.math;

public class Matrix4 {
}
