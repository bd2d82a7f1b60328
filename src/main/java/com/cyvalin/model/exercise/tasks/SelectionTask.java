/*
 * Multiple-choice task. Each getStatement call returns a Vector whose first element is the prompt
 * string; the rest are StatefulSelection entries for up to CHOICE_SIZE answers taken from randomly
 * shuffled dictionary words, with the correct answer forced in if the draw missed it. isCorrect
 * compares the input's string form to the answer captured in the constructor.
 */
package com.cyvalin.model.exercise.tasks;

import com.cyvalin.model.Word;
import com.cyvalin.model.exercise.Exercise;

import java.util.Random;
import java.util.Vector;

public class SelectionTask extends Task {
	
	public static final int CHOICE_SIZE = 4;
	
	private String correctAnswer;

	public SelectionTask(Exercise exercise, WordDataSource dataSource) {
		super(exercise, dataSource);
		correctAnswer = getDataSource().getCorrectAnswer();
	}

	public Object getStatement() {
		Vector statement = new Vector();

		statement.addElement(getDataSource().getStatement());

		Vector answers = new Vector();

		// The generator is seeded with the clock, so the choices change between calls.
		Random rnd = new Random(System.currentTimeMillis());

		// TODO optimize the algo; use the sequence generator from the ExerciseFactory;
		Word[] words = getExercise().getDictionary().getWords();
		int[] ind = new int[words.length];
		for (int i = 0; i < ind.length; i++)
			ind[i] = i;
		// Each position is swapped with a random position anywhere in the array.
		for (int i = 0; i < ind.length; i++) {
			int k = rnd.nextInt(ind.length);
			int tmp = ind[k];
			ind[k] = ind[i];
			ind[i] = tmp;
		}

		// get random answers
		for (int i = 0; i < Math.min(CHOICE_SIZE, words.length); i++) {
			answers.addElement(getDataSource().getCorrectAnswer(words[ind[i]]));
		}
		
		// verify we have the correct answer;
		if (!answers.contains(correctAnswer)) {
			// Overwrites a random slot, so the choice count stays the same.
			answers.setElementAt(correctAnswer, rnd.nextInt(answers.size()));
		}
		
		// populate the statement;
		for (int i = 0; i < answers.size(); i++) {
			statement.addElement(new StatefulSelection((String) answers.elementAt(i)));
		}
		
		return statement;
	}

	public boolean isCorrect() {
		// The match is exact and case-sensitive, unlike TranslateTask.
		return correctAnswer.equals(getInput().toString());
	}

	public void applyHint() {
	}

}
