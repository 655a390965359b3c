/*
 * Mutable holder that ProblemGenerator refills for each task. assign() replaces four of the five
 * fields in one call and leaves radix untouched, so radix is set on its own with setRadix and
 * carries over from task to task.
 */
package ru.zenvitra.powertwo.probe;

/**
 * The current task and its answers, owned by ProblemGenerator: the asked number and the right
 * answer in the target base, a decoy value and that decoy in the target base, and the radix of the
 * answer (256 stands for powers of two).
 */
public class ProbeSettings {
	long decoyValue;
	String decoyText;
	int radix;
	int askedNumber;
	String rightAnswer;

	/**
	 * decoyValue arrives as an int and widens into the long field. Values set here therefore stay
	 * within int range, while setDecoyValue accepts the full long range.
	 */
	public void assign(int decoyValue, String decoyText, int askedNumber, String rightAnswer) {
		this.decoyValue = decoyValue;
		this.decoyText = decoyText;
		this.askedNumber = askedNumber;
		this.rightAnswer = rightAnswer;
	}

	public long getDecoyValue() {
		return decoyValue;
	}

	public void setDecoyValue(long decoyValue) {
		this.decoyValue = decoyValue;
	}

	public String getDecoyText() {
		return decoyText;
	}

	public void setDecoyText(String decoyText) {
		this.decoyText = decoyText;
	}

	public int getRadix() {
		return radix;
	}

	public void setRadix(int radix) {
		this.radix = radix;
	}

	public int getAskedNumber() {
		return askedNumber;
	}

	public void setAskedNumber(int askedNumber) {
		this.askedNumber = askedNumber;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}

	public void setRightAnswer(String rightAnswer) {
		this.rightAnswer = rightAnswer;
	}
}
