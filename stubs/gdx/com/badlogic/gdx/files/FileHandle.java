// Stand-in for libGDX's FileHandle: an internal file, read from the app's assets.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public String path() {
		return path;
	}

	public byte[] readBytes() {
		try (InputStream in = assets.open(path)) {
			return in.readAllBytes();
		} catch (IOException e) {
			// libGDX throws GdxRuntimeException here; this throws UncheckedIOException with a
			// message of the same form.
			throw new UncheckedIOException("Error reading file: " + path, e);
		}
	}
}
