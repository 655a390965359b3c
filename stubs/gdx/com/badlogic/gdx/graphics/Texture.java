// Stand-in for libGDX's Texture: an internal PNG asset whose size comes from its header; no pixels are decoded.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;

import java.nio.ByteBuffer;

public class Texture {
	private final String path;
	private final int width, height;

	public Texture(String path) {
		this.path = path;
		byte[] png = Gdx.files.b(path).readBytes();
		// Only PNG is accepted here, where libGDX's Texture also loads JPEG and BMP.
		if (png.length < 24 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') {
			throw new IllegalArgumentException("Not a PNG: " + path);
		}
		// The IHDR chunk follows the 8-byte signature and its 8-byte header: width, then height.
		ByteBuffer header = ByteBuffer.wrap(png, 16, 8);
		width = header.getInt();
		height = header.getInt();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** No pixels are held, so there is nothing to release. */
	public void dispose() {
	}

	@Override
	public String toString() {
		return path;
	}
}
