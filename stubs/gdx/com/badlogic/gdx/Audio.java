// Stand-in for libGDX's Audio: makes the recording Sound and Music stand-ins.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Audio {
	/** newSound */
	public b.a.a.q.b_2 n(FileHandle file) {
		return new b.a.a.q.b_2(file);
	}

	/** newMusic */
	public b.a.a.q.a_2 r(FileHandle file) {
		return new b.a.a.q.a_2(file);
	}
}
