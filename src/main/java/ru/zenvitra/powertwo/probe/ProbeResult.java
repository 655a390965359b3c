/*
 * Plain mutable holder. Its fields are package-private, so classes in this package can read and
 * write them directly as well as through the accessors. The constructor sets every field except
 * duplicate and performs no null checks.
 */
package ru.zenvitra.powertwo.probe;

/**
 * One row of ProblemGenerator's history: the asked number (the sort key), its text and base label
 * in the source base, and the answer and its base label in the target base. duplicate marks a
 * duplicate for removal in sortHistory.
 */
public class ProbeResult {
	int askedNumber;
	String sourceText;
	String sourceBase;
	String answerText;
	String answerBase;
	/**
	 * Starts false for every new row, because the constructor never sets it.
	 */
	boolean duplicate = false;

	/**
	 * Stores the arguments exactly as given, nulls included, so readers must cope with null texts
	 * and labels.
	 */
	public ProbeResult(int askedNumber, String sourceText, String sourceBase, String answerText, String answerBase) {
		this.askedNumber = askedNumber;
		this.sourceText = sourceText;
		this.sourceBase = sourceBase;
		this.answerText = answerText;
		this.answerBase = answerBase;
	}

	public int getAskedNumber() {
		return askedNumber;
	}

	public void setAskedNumber(int askedNumber) {
		this.askedNumber = askedNumber;
	}

	public String getSourceText() {
		return sourceText;
	}

	public void setSourceText(String sourceText) {
		this.sourceText = sourceText;
	}

	public String getSourceBase() {
		return sourceBase;
	}

	public void setSourceBase(String sourceBase) {
		this.sourceBase = sourceBase;
	}

	public String getAnswerText() {
		return answerText;
	}

	public void setAnswerText(String answerText) {
		this.answerText = answerText;
	}

	public String getAnswerBase() {
		return answerBase;
	}

	public void setAnswerBase(String answerBase) {
		this.answerBase = answerBase;
	}

	public boolean isDuplicate() {
		return duplicate;
	}

	public void setDuplicate(boolean duplicate) {
		this.duplicate = duplicate;
	}
}
