package ru.zenvitra.powertwo.probe;

/**
 * One row of ProblemGenerator's history: code is the task's number (the sort key), host and name
 * the number and its base label in the source base, path and detail the answer and its base label
 * in the target base. active marks a duplicate for removal in sortHistory.
 */
public class ProbeResult {
	int code;
	String host;
	String name;
	String path;
	String detail;
	boolean active = false;

	public ProbeResult(int code, String host, String name, String path, String detail) {
		this.code = code;
		this.host = host;
		this.name = name;
		this.path = path;
		this.detail = detail;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
