// The start's entry point (the phone with the game's server behind it): starts the server stand-in, points the JVM's HTTP proxy at it, runs the Session.
package standin.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.server.DataServer;

public class Device {
	public static void main(String[] args) throws Exception {
		DataServer server = DataServer.asProxy();
		Result result = new JUnitCore().run(Session.class);
		for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
		server.stop();
		// The game's timers keep threads alive, so the JVM is ended here.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
