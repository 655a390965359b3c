// Stand-in helper (no libGDX counterpart): what the stand-in engine drew in the last frame and the sounds, vibrations, addresses and exit asked for; the device and the tests read it.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

public final class Recorder {
	private static List<String> texts = new ArrayList<>();
	private static List<String> regions = new ArrayList<>();
	private static List<String> frameTexts = List.of();
	private static List<String> frameRegions = List.of();
	private static final List<String> events = new ArrayList<>();

	private Recorder() {
	}

	/** The texts the last complete frame drew, in draw order, as "x y text" (world coordinates rounded; a newline shows as \n). */
	public static synchronized List<String> frame() {
		return frameTexts;
	}

	/** The regions the last complete frame drew, in draw order, as "x y width height texture regionX regionY regionWidth regionHeight". */
	public static synchronized List<String> frameRegions() {
		return frameRegions;
	}

	/** Events since the previous call: "sound path volume", "music path play volume", "music path stop", "music path dispose", "vibrate ms", "openURI url", "exit". */
	public static synchronized List<String> takeEvents() {
		List<String> taken = List.copyOf(events);
		events.clear();
		return taken;
	}

	public static synchronized void beginFrame() {
		texts.clear();
		regions.clear();
	}

	public static synchronized void endFrame() {
		frameTexts = List.copyOf(texts);
		frameRegions = List.copyOf(regions);
	}

	public static synchronized void text(float x, float y, String text) {
		texts.add(Math.round(x) + " " + Math.round(y) + " " + text.replace("\n", "\\n"));
	}

	public static synchronized void region(float x, float y, float width, float height, Object region) {
		regions.add(Math.round(x) + " " + Math.round(y) + " " + Math.round(width) + " " + Math.round(height) + " " + region);
	}

	public static synchronized void event(String event) {
		events.add(event);
	}
}
