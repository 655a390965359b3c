// Stand-in for libGDX's Sound (obfuscated b.a.a.q.b_2): nothing plays; each play is recorded with its file and volume.
package b.a.a.q;

import com.badlogic.gdx.Recorder;
import com.badlogic.gdx.files.FileHandle;

import java.util.Locale;

public class b_2 {
	private final String path;

	public b_2(FileHandle file) {
		path = file.path();
		// Loads the file as the real audio does, so a missing asset fails here.
		file.readBytes();
	}

	/** play(volume); returns the sound id */
	public long z(float volume) {
		Recorder.event("sound " + path + " " + String.format(Locale.ROOT, "%.2f", volume));
		return 0;
	}

	public void stop() {
	}
}
