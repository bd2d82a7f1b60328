/*
 * Builds the five exercise kinds as anonymous Exercise subclasses, each pairing an id, name key
 * and details key with its own getTasks. Every getTasks reads the dictionary's words, puts them in
 * random order with getRandomSequence, and wraps each word in a data source (direct shows the word
 * and expects its translation, reverse the opposite) and a task type (flash card, multiple choice
 * or typed translation). The task array is rebuilt on every getTasks call, so each call gives a
 * fresh order.
 */
package com.cyvalin.model.exercise;

import com.cyvalin.model.Word;
import com.cyvalin.model.exercise.tasks.FlashCardTask;
import com.cyvalin.model.exercise.tasks.SelectionTask;
import com.cyvalin.model.exercise.tasks.Task;
import com.cyvalin.model.exercise.tasks.TranslateTask;
import com.cyvalin.model.exercise.tasks.WordDataSource;

import java.util.Random;

public class ExerciseFactory {

	// exercise details
	public static final int EXERCISE_COUNT = 5;
	
	/**
	 * Each create method passes its id, name and details triple to the Exercise constructor in
	 * that order; Task.check records exercise.getId() on a word after a correct answer.
	 */
	public static final String EXERCISE_ID_FLASH_CARDS = "ex-1";
	public static final String EXERCISE_NAME_FLASH_CARDS = "flash.cards.title";
	public static final String EXERCISE_DETAILS_FLASH_CARDS = "flash.cards.description";

	public static final String EXERCISE_ID_DIRECT_SELECTION = "ex-2";
	public static final String EXERCISE_NAME_DIRECT_SELECTION = "translation.variants.title";
	public static final String EXERCISE_DETAILS_DIRECT_SELECTION = "translation.variants.description";
	
	public static final String EXERCISE_ID_REVERSE_SELECTION = "ex-3";
	public static final String EXERCISE_NAME_REVERSE_SELECTION = "word.variants.title";
	public static final String EXERCISE_DETAILS_REVERSE_SELECTION = "word.variants.description";
	
	public static final String EXERCISE_ID_DIRECT_TRANSLATION = "ex-4";
	public static final String EXERCISE_NAME_DIRECT_TRANSLATION = "tbw.title";
	public static final String EXERCISE_DETAILS_DIRECT_TRANSLATION = "tbw.description";
	
	public static final String EXERCISE_ID_REVERSE_TRANSLATION = "ex-5";
	public static final String EXERCISE_NAME_REVERSE_TRANSLATION = "wbt.title";
	public static final String EXERCISE_DETAILS_REVERSE_TRANSLATION = "wbt.description";

	// TODO this block of code is duplicated in each exercise; 
	
	// if generate tasks lazily - the above code would be dropped;
	
	public static Exercise createFlashCards() {
		// FlashCardTask fills its own input with the correct answer, so its tasks need no user
		// input to pass.
		return new Exercise(EXERCISE_ID_FLASH_CARDS, EXERCISE_NAME_FLASH_CARDS, EXERCISE_DETAILS_FLASH_CARDS) {
			public Task[] getTasks() {
				// An empty dictionary gives a zero-length task array, since getRandomSequence(0)
				// returns an empty permutation.
				Word[] w = getDictionary().getWords();
				Task[] tasks = new Task[w.length];

				// seq is a permutation of 0..n-1, so each word gets exactly one task.
				int[] seq = getRandomSequence(w.length);

				for (int i = 0; i < w.length; i++) {
					// Task i takes word seq[i]; with seq {2,0,1} the first task is built for w[2].
					tasks[i] = new FlashCardTask(this, new WordDataSource.DirectTranslationDataSource(w[seq[i]]));
				}
				return tasks;
			}
		};
	}
	
	public static Exercise createDirectSelection() {
		return new Exercise(EXERCISE_ID_DIRECT_SELECTION, EXERCISE_NAME_DIRECT_SELECTION, EXERCISE_DETAILS_DIRECT_SELECTION) {
			public Task[] getTasks() {
				Word[] w = getDictionary().getWords();
				Task[] tasks = new Task[w.length];

				int[] seq = getRandomSequence(w.length);

				for (int i = 0; i < w.length; i++) {
					// Direct selection shows the word, and the choices are translations.
					tasks[i] = new SelectionTask(this, new WordDataSource.DirectTranslationDataSource(w[seq[i]]));
				}
				return tasks;
			}
		};
	}
	
	public static Exercise createReverseSelection() {
		return new Exercise(EXERCISE_ID_REVERSE_SELECTION, EXERCISE_NAME_REVERSE_SELECTION, EXERCISE_DETAILS_REVERSE_SELECTION) {
			public Task[] getTasks() {
				Word[] w = getDictionary().getWords();
				Task[] tasks = new Task[w.length];

				int[] seq = getRandomSequence(w.length);

				for (int i = 0; i < w.length; i++) {
					// Reverse selection shows the translation, and the choices are words.
					tasks[i] = new SelectionTask(this, new WordDataSource.ReverseTranslationDataSource(w[seq[i]]));
				}
				return tasks;
			}
		};
	}

	public static Exercise createDirectTranslation() {
		return new Exercise(EXERCISE_ID_DIRECT_TRANSLATION, EXERCISE_NAME_DIRECT_TRANSLATION, EXERCISE_DETAILS_DIRECT_TRANSLATION) {
			public Task[] getTasks() {
				Word[] w = getDictionary().getWords();
				Task[] tasks = new Task[w.length];

				int[] seq = getRandomSequence(w.length);

				for (int i = 0; i < w.length; i++) {
					// Typed translation from word to translation, checked case-insensitively by
					// TranslateTask.
					tasks[i] = new TranslateTask(this, new WordDataSource.DirectTranslationDataSource(w[seq[i]]));
				}
				return tasks;
			}
		};
	}

	public static Exercise createReverseTranslation() {
		return new Exercise(EXERCISE_ID_REVERSE_TRANSLATION, EXERCISE_NAME_REVERSE_TRANSLATION, EXERCISE_DETAILS_REVERSE_TRANSLATION) {
			public Task[] getTasks() {
				Word[] w = getDictionary().getWords();
				Task[] tasks = new Task[w.length];

				int[] seq = getRandomSequence(w.length);

				for (int i = 0; i < w.length; i++) {
					// Typed translation from translation back to word.
					tasks[i] = new TranslateTask(this, new WordDataSource.ReverseTranslationDataSource(w[seq[i]]));
				}
				return tasks;
			}
		};
	}
	
	/**
	 * Draws indices without replacement. For n=3, temp={0,1,2}: pick 1, so result[0]=1 and
	 * temp={0,2,-1}; pick 0, so result[1]=0 and temp={2,-1,-1}; pick 0, so result[2]=2, giving
	 * {1,0,2}.
	 */
	private static int[] getRandomSequence(int n) {
		int size = n;
		int[] result = new int[n];
        int[] temp = new int[n];

        for (int i = 0; i < n; i++)
        	temp[i] = i;

        Random rnd = new Random();

        // k advances once per draw, so exactly n draws fill result before size reaches 0.
        for (int k = 0; size > 0; ) {
            int index = rnd.nextInt(size);
            result[k++] = temp[index];

            // Shift remaining elements
            int numMoved = size - index - 1;
            // When the drawn index is the last live slot, there is nothing to close up.
            if (numMoved > 0)
                System.arraycopy(temp, index+1, temp, index, numMoved);

            size--;
            // The vacated tail slot is never read again, because nextInt(size) stays below the new
            // size.
            temp[size] = -1;
        }
        return result;
	}

}
