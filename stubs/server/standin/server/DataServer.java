// Stand-in for the game's server (http://powertwo-data.example/android_data/power_two/), reached as the JVM's HTTP proxy: donor list and world CBD total.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DataServer {
	private final HttpServer server;
	private final List<String> donors = new ArrayList<>();
	private long total;

	public DataServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts on a free port and points the JVM's HTTP proxy at it, so the game's addresses reach it. */
	public static DataServer asProxy() throws IOException {
		DataServer server = new DataServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	public synchronized List<String> donors() {
		return new ArrayList<>(donors);
	}

	public synchronized long total() {
		return total;
	}

	// A donor is one word of the list, so spaces in the name become '_'.
	public synchronized void addDonor(String name) {
		donors.add(name.replace(' ', '_'));
	}

	public synchronized void setTotal(long total) {
		this.total = total;
	}

	// As a proxy it gets the absolute URI; only the path's last segment matters.
	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String file = path.substring(path.lastIndexOf('/') + 1);
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		// A form body, decoded as the real server does.
		String value = body.startsWith("data=") ? URLDecoder.decode(body.substring(5), StandardCharsets.UTF_8) : body;
		int status = 200;
		StringBuilder answer = new StringBuilder();
		synchronized (this) {
			switch (file) {
				case "donaters.dat":
					// Four words an entry, name first. The game drops newlines without putting a
					// separator in their place, so all entries go on one line, space-separated.
					for (int i = 0; i < donors.size(); i++) {
						if (i > 0) answer.append(' ');
						answer.append(donors.get(i)).append(' ').append(i + 1).append(" 0 0");
					}
					answer.append('\n');
					break;
				case "getterclearbd.dat":
					answer.append(total).append('\n');
					break;
				case "nametofile.php":
					addDonor(value);
					break;
				case "addcbd_tofile.php":
					try {
						total += Long.parseLong(value.trim());
					} catch (NumberFormatException e) {
						status = 400;
					}
					break;
				default:
					status = 404;
			}
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
