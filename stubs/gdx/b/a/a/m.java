// Stand-in for libGDX's Net (obfuscated b.a.a.m): holds the request, response and listener types; com.badlogic.gdx.Net sends.
package b.a.a;

import com.badlogic.gdx.net.HttpStatus;

public interface m {
	/** HttpRequest */
	class a_2 {
		private String method = "GET";
		private String content;
		private String url;

		/** setMethod */
		public void j(String method) {
			this.method = method;
		}

		/** setContent */
		public void i(String content) {
			this.content = content;
		}

		/** setUrl */
		public void k(String url) {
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

	/** HttpResponse */
	class b_2 {
		private final HttpStatus status;

		public b_2(HttpStatus status) {
			this.status = status;
		}

		/** getStatus */
		public HttpStatus a() {
			return status;
		}
	}

	/** HttpResponseListener */
	interface c {
		/** handleHttpResponse */
		void a(b_2 response);

		/** failed */
		void b(Throwable t);
	}
}
