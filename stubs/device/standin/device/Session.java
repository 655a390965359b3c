// The start's session (what a person does on the device): plays the moves read from standard input and prints what the game shows.
package standin.device;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs under Robolectric and reads one move per line from standard input, passing each to Host;
 * after each known move it prints the move, then what Host's frame and events return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class Session {
	private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

	@Test
	public void play() throws IOException {
		Host host = Host.launch();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
				case "":
					continue;
				case "tap":
					host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
					break;
				case "drag":
					host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
					break;
				case "back":
					host.back();
					break;
				case "relaunch":
					host.relaunch();
					break;
				case "wait":
					host.waitSeconds(Double.parseDouble(w[1]));
					break;
				case "quit":
					out.println("> quit");
					return;
				default:
					out.println("> " + line);
					out.println("unknown move; moves: tap X Y, drag X1 Y1 X2 Y2, back, wait SECONDS, relaunch, quit");
					continue;
			}
			out.println("> " + line.trim());
			out.println("frame:");
			for (String text : host.frame()) out.println("  " + text);
			out.println("events:");
			for (String event : host.events()) out.println("  " + event);
		}
	}
}
