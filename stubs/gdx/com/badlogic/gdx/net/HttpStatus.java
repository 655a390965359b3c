// Stand-in for libGDX's HttpStatus: the response's status code.
package com.badlogic.gdx.net;

public class HttpStatus {
	private final int code;

	public HttpStatus(int code) {
		this.code = code;
	}

	/** getStatusCode */
	public int a() {
		return code;
	}
}
