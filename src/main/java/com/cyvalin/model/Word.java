/*
 * A vocabulary entry with its transcription, its translation and a passed flag for each exercise,
 * keyed by exercise id. The constructor seeds five ids as not passed. addExercise marks one as
 * passed. getExercises lazily builds and caches the list of passed ids. addExercise clears that
 * cache so the next call recomputes it. A word counts as learnt when the number of passed ids
 * equals ExerciseFactory.EXERCISE_COUNT.
 */
package com.cyvalin.model;

import com.cyvalin.model.exercise.ExerciseFactory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Word {

    private String word;

    private String transcription;

    private String translation;

    /**
     * Dictionary.serialize writes every entry of this table, so each id added here also adds a
     * pair to the stored bytes.
     */
    private Hashtable exercises = new Hashtable(5);

    /**
     * Cache of the passed ids. When it is empty it is rebuilt on each call, so a word with no
     * passed exercises scans the table every time.
     */
    private Vector exIds = new Vector();

    public Word() {
        exercises.put("ex-1", new Boolean(false));
        exercises.put("ex-2", new Boolean(false));
        exercises.put("ex-4", new Boolean(false));
        exercises.put("ex-3", new Boolean(false));
        exercises.put("ex-5", new Boolean(false));
    }

    public Word(String word, String translation, String transcription) {
        this();
        this.word = word;
        this.transcription = transcription;
        this.translation = translation;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTranscription() {
        return transcription;
    }

    public void setTranscription(String transcription) {
        this.transcription = transcription;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * An id that was not seeded adds a new entry rather than updating one.
     */
    public void addExercise(String exId) {
        exIds.removeAllElements();
        exercises.put(exId, new Boolean(true));
    }

    public Hashtable getExercisesHashTable() {
        return exercises;
    }

    /**
     * Returns the internal Vector itself, so a caller holding it sees it emptied by the next
     * addExercise.
     */
    public Vector getExercises() {
        if (exIds.isEmpty()) {
            Enumeration keys = exercises.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                Boolean b = (Boolean) exercises.get(key);
                if (b.booleanValue()) {
                    exIds.addElement(key);
                }
            }
        }
        return exIds;
    }

    public String toString() {
        return word + " [" + transcription + "] - " + translation;
    }

    /**
     * Example: with EXERCISE_COUNT 5 and three flags true, the size is 3, so the result is false;
     * all five true gives true.
     */
    public boolean isLearnt() {
        return (getExercises().size() == ExerciseFactory.EXERCISE_COUNT);
    }

}
