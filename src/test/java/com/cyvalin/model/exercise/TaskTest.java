/*
 * Runs exercise tasks against the two-word dictionary from DictionaryTest. A selection task offers
 * the source word plus two choices. A reverse translation compares the answer with the source word
 * ignoring case, and each hint extends the input by one letter of the translation. A passing
 * check() records the exercise id on the word: ex-2 for direct selection and ex-4 for direct
 * translation. This is how tasks feed the learnt count tested in DictionaryTest.
 */
package com.cyvalin.model.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryTest;
import com.cyvalin.model.exercise.tasks.StatefulSelection;
import com.cyvalin.model.exercise.tasks.Task;

import java.util.Vector;

import org.junit.Test;

public class TaskTest {

    /**
     * Looks a task up by its source word, so the tests do not depend on task order. A word with no
     * task throws AssertionError carrying that word, which fails the test.
     */
    private static Task taskFor(Exercise exercise, String word) {
        Task[] tasks = exercise.getTasks();
        for (int i = 0; i < tasks.length; i++) {
            if (tasks[i].getWord().getWord().equals(word)) {
                return tasks[i];
            }
        }
        throw new AssertionError(word);
    }

    @Test
    public void selectionOffersTheRightAnswerAndCountsOnlyARightPick() {
        Dictionary d = DictionaryTest.dictionary();
        Exercise exercise = ExerciseFactory.createDirectSelection();
        exercise.setDictionary(d);
        Task task = taskFor(exercise, "eye");

        // The statement is a Vector: element 0 is the source word and the rest are choices. With
        // two words in the dictionary there are two choices, "Auge" and one other.
        Vector statement = (Vector) task.getStatement();
        assertEquals("eye", statement.elementAt(0));
        assertEquals(3, statement.size());
        StatefulSelection right = null;
        StatefulSelection wrong = null;
        for (int i = 1; i < statement.size(); i++) {
            StatefulSelection s = (StatefulSelection) statement.elementAt(i);
            if (s.getWord().equals("Auge")) {
                right = s;
            } else {
                wrong = s;
            }
        }

        // The wrong pick comes first: it fails and leaves no ex-2 mark, showing that only a right
        // answer is recorded.
        task.setInput(wrong);
        assertFalse(task.check());
        assertFalse(d.getWords()[0].getExercises().contains("ex-2"));
        task.setInput(right);
        assertTrue(task.check());
        assertTrue(d.getWords()[0].getExercises().contains("ex-2"));
    }

    @Test
    public void reverseTranslationChecksTheWordIgnoringCase() {
        Exercise exercise = ExerciseFactory.createReverseTranslation();
        exercise.setDictionary(DictionaryTest.dictionary());
        Task task = taskFor(exercise, "hair");

        assertEquals("Haar", task.getStatement());
        // "hare" fails, while "HAIR" passes against "hair", so the comparison ignores case.
        task.setInput("hare");
        assertFalse(task.isCorrect());
        task.setInput("HAIR");
        assertTrue(task.isCorrect());
    }

    @Test
    public void hintRevealsOneMoreLetterUntilTheAnswerIsComplete() {
        Exercise exercise = ExerciseFactory.createDirectTranslation();
        exercise.setDictionary(DictionaryTest.dictionary());
        Task task = taskFor(exercise, "eye");

        // Hints build "Auge" one letter at a time: A, Au, Aug. The fourth completes it, and a
        // fifth leaves it at "Auge" without going past the end. check() still records ex-4 for an
        // answer reached through hints.
        String[] prefixes = { "A", "Au", "Aug" };
        for (int i = 0; i < prefixes.length; i++) {
            task.applyHint();
            assertEquals(prefixes[i], task.getInput());
            assertFalse(task.isCorrect());
        }
        task.applyHint();
        assertTrue(task.isCorrect());
        task.applyHint();
        assertEquals("Auge", task.getInput());
        assertTrue(task.check());
        assertTrue(task.getWord().getExercises().contains("ex-4"));
    }
}
