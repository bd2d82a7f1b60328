package com.cyvalin.model.exercise.tasks;

/**
 * One answer offered by a selection task; status 0 none, 1 right, 2 wrong.
 */
public class StatefulSelection {

	private String word;
	/**
	 * Starts at 0 (none), the int default, until setStatus is called.
	 */
	private int status;

	public StatefulSelection(String word) {
		this.word = word;
	}

	public String getWord() {
		return word;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Returns the bare word, so the object can be shown as is.
	 */
	public String toString() {
		return word;
	}
}
