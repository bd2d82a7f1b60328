package com.cyvalin.model.exercise.tasks;

import com.cyvalin.model.Word;
import com.cyvalin.model.exercise.Exercise;
import com.cyvalin.persistence.PersistenceManager;

/**
 * Base of all tasks: ties one word's data source to its exercise and holds the user's input.
 */
public abstract class Task {
	
	// TODO refactor
	
	private Exercise exercise;	// move into WordDataSource in order to avoid
								// unnecessary exposure of all task implementers;
	private Word word;			// move into WordDataSource in order to avoid
								// unnecessary exposure of all task implementers;
	
	private Object input;

	private WordDataSource dataSource;

	public Task(Exercise exercise, WordDataSource dataSource) {
		this.exercise = exercise;
		this.dataSource = dataSource;
		// The word is taken once from the data source at construction.
		word = dataSource.getWord();
	}

	public WordDataSource getDataSource() {
		return dataSource;
	}

	public Exercise getExercise() {
		return exercise;
	}

	public Word getWord() {
		return word;
	}

	public void setInput(Object input) {
		this.input = input;
	}

	public Object getInput() {
		return input;
	}

	public abstract Object getStatement();

	public abstract boolean isCorrect();

	public abstract void applyHint();

	// Template method;
	public boolean check() {
		// A correct answer records the exercise id on the word and rewrites the whole dictionary
		// record; a wrong one changes nothing. Each correct call repeats both steps.
		if (isCorrect()) {
			word.addExercise(exercise.getId());
			PersistenceManager.updateDictionary(exercise.getDictionary());
			return true;
		} else {
			return false;
		}
	}
	
}
