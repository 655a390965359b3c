package ru.zenvitra.powertwo.probe;

/**
 * The current task and its answers, owned by ProblemGenerator. port is the task's number and user
 * the right answer in the target base; timeout is a decoy value and label that decoy in the target
 * base; retries is the radix of the answer (256 stands for powers of two).
 */
public class ProbeSettings {
	long timeout;
	String label;
	int retries;
	int port;
	String user;

	public void assign(int timeout, String label, int port, String user) {
		this.timeout = timeout;
		this.label = label;
		this.port = port;
		this.user = user;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
