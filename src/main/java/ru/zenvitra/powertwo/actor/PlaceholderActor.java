/*
 * Declares an actor whose advanceFrame always throws a NullPointerException through throw null.
 */
package ru.zenvitra.powertwo.actor;

import b.a.a.v.a.b_2;

public class PlaceholderActor extends b_2 {
	
	public void advanceFrame(float delta) {
		
		throw null;
	}
}
