// Stand-in for libGDX's Net: real HTTP through HttpURLConnection (honours http.proxyHost/proxyPort) on a background thread; openURI is recorded.
package com.badlogic.gdx;

import com.badlogic.gdx.net.HttpStatus;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Net {
	public static class HttpRequest {
		private String method = "GET";
		private String content;
		private String url;

		public void setMethod(String method) {
			this.method = method;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getMethod() {
			return method;
		}

		public String getContent() {
			return content;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * Only the status is kept; libGDX's HttpResponse also gives the body and headers.
	 */
	public static class HttpResponse {
		private final HttpStatus status;

		public HttpResponse(HttpStatus status) {
			this.status = status;
		}

		public HttpStatus getStatus() {
			return status;
		}
	}

	/**
	 * Has no cancelled callback, unlike libGDX's HttpResponseListener.
	 */
	public interface HttpResponseListener {
		void handleHttpResponse(HttpResponse httpResponse);

		void failed(Throwable t);
	}

	/** The listener is called on the background thread. */
	public void sendHttpRequest(final HttpRequest request, final HttpResponseListener listener) {
		Thread thread = new Thread(() -> send(request, listener), "Net");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Opens nothing and returns nothing; libGDX's openURI returns whether it opened the address.
	 */
	public void openURI(String uri) {
		Recorder.event("openURI " + uri);
	}

	private static void send(HttpRequest request, HttpResponseListener listener) {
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
			listener.failed(e);
			return;
		} finally {
			if (connection != null) connection.disconnect();
		}
		listener.handleHttpResponse(new HttpResponse(new HttpStatus(code)));
	}
}
