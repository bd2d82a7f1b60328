/*
 * Typed-answer task. The input is compared to the answer ignoring case, and each hint call reveals
 * one more leading character of the answer.
 */
package com.cyvalin.model.exercise.tasks;

import com.cyvalin.model.exercise.Exercise;

public class TranslateTask extends Task {

	private String correctAnswer;
	
	public TranslateTask(Exercise exercise, WordDataSource dataSource) {
		super(exercise, dataSource);
		correctAnswer = getDataSource().getCorrectAnswer();
	}

	public boolean isCorrect() {
		return this.correctAnswer.toLowerCase().equals(String.valueOf(getInput()).toLowerCase());
	}

	public Object getStatement() {
		return getDataSource().getStatement();
	}

	public void applyHint() {
		Object value = getInput();
		String input = value == null ? null : value.toString();
		int len = input == null ? 0 : input.length();
    	// The hint replaces the input with a prefix of the answer whatever was typed: answer
    	// "casa" with input "xy" becomes "cas".
    	if (len < correctAnswer.length()) {
    		setInput(correctAnswer.substring(0, len + 1));
    	} else {
    		setInput(correctAnswer);
    	}
	}

}
