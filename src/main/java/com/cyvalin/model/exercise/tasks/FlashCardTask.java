package com.cyvalin.model.exercise.tasks;

import com.cyvalin.model.exercise.Exercise;

/**
 * Shows the word only; input is preset to the answer, so every check counts as correct.
 */
public class FlashCardTask extends Task {

	public FlashCardTask(Exercise exercise, WordDataSource dataSource) {
		super(exercise, dataSource);
		setInput(getDataSource().getCorrectAnswer()); // TODO Revise approach where input is special to the task
	}

	public Object getStatement() {
		return getDataSource().getStatement();
	}

	public boolean isCorrect() {
		return true;
	}

	public void applyHint() {
	}

}
