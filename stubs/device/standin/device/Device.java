// The start's entry point (the phone with the game's server behind it): starts the server stand-in with the donors of stubs/server/donors.txt, points the JVM's HTTP proxy at it, runs the Session.
package standin.device;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.server.DataServer;

public class Device {
	public static void main(String[] args) throws Exception {
		DataServer server = DataServer.asProxy();
		// The real server is never empty: the start's begins with the donors of a data file, one a line.
		for (String donor : Files.readAllLines(Path.of("stubs/server/donors.txt"))) server.addDonor(donor);
		Result result = new JUnitCore().run(Session.class);
		for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
		server.stop();
		// The game's timers keep threads alive, so the JVM is ended here.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
