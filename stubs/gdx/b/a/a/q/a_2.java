// Stand-in for libGDX's Music (obfuscated b.a.a.q.a_2): nothing plays; play, stop and dispose are recorded with the file.
package b.a.a.q;

import com.badlogic.gdx.Recorder;
import com.badlogic.gdx.files.FileHandle;

import java.util.Locale;

public class a_2 implements com.badlogic.gdx.utils.g {
	private final String path;
	private float volume = 1;
	private boolean playing;

	public a_2(FileHandle file) {
		path = file.path();
		// Loads the file as the real audio does, so a missing asset fails here.
		file.readBytes();
	}

	/** play */
	public void J() {
		playing = true;
		Recorder.event("music " + path + " play " + String.format(Locale.ROOT, "%.2f", volume));
	}

	public void stop() {
		playing = false;
		Recorder.event("music " + path + " stop");
	}

	/** isPlaying */
	public boolean G() {
		return playing;
	}

	/** setVolume */
	public void I(float volume) {
		this.volume = volume;
	}

	/** dispose */
	@Override
	public void a() {
		playing = false;
		Recorder.event("music " + path + " dispose");
	}

	/** setLooping: nothing plays, so a track never ends and looping changes nothing. */
	public void l(boolean looping) {
	}
}
