// Stand-in for libGDX's Net: real HTTP through HttpURLConnection (honours http.proxyHost/proxyPort) on a background thread; openURI is recorded.
package com.badlogic.gdx;

import b.a.a.m;

import com.badlogic.gdx.net.HttpStatus;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Net {
	/** sendHttpRequest: the listener is called on the background thread. */
	public void a(final m.a_2 request, final m.c listener) {
		Thread thread = new Thread(() -> send(request, listener), "Net");
		thread.setDaemon(true);
		thread.start();
	}

	/** openURI */
	public void b(String uri) {
		Recorder.event("openURI " + uri);
	}

	private static void send(m.a_2 request, m.c listener) {
		int code;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			connection.setRequestMethod(request.getMethod());
			if (request.getContent() != null) {
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(request.getContent().getBytes(StandardCharsets.UTF_8));
				}
			}
			code = connection.getResponseCode();
		} catch (Exception e) {
			listener.b(e);
			return;
		} finally {
			if (connection != null) connection.disconnect();
		}
		listener.a(new m.b_2(new HttpStatus(code)));
	}
}
