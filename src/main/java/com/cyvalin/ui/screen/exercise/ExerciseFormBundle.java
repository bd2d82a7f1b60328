/*
 * Keeps a lazily created singleton holding the five exercises and one form for each, in a fixed
 * order that getNextForm uses to chain the exercises. reload rebuilds the forms over the same
 * Exercise objects. A dictionary update is passed on to every form's exercise.
 */
package com.cyvalin.ui.screen.exercise;

import com.sun.lwuit.Form;
import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryChangeListener;
import com.cyvalin.model.exercise.Exercise;
import com.cyvalin.model.exercise.ExerciseFactory;

public class ExerciseFormBundle implements DictionaryChangeListener {
    private static ExerciseFormBundle instance;

    private Exercise[] exs = new Exercise[] {
            ExerciseFactory.createFlashCards(),
            ExerciseFactory.createDirectSelection(),
            ExerciseFactory.createReverseSelection(),
            ExerciseFactory.createDirectTranslation(),
            ExerciseFactory.createReverseTranslation()
    };
    /**
     * The array is sized from exs, but initialize fills indexes 0 to 4 by hand, so exs and
     * initialize must change together.
     */
    private ExerciseForm[] forms = new ExerciseForm[exs.length];

    private ExerciseFormBundle() {
        initialize();
    }

    public void reload() {
        initialize();
    }

    /**
     * Each call replaces every form with a new instance, so any reference to an old form no longer
     * matches getNextForm.
     */
    private void initialize() {
        forms[0] = new FlashCardsExerciseForm(exs[0]);
        forms[1] = new SelectionExerciseForm(exs[1]);
        forms[2] = new SelectionExerciseForm(exs[2]);
        forms[3] = new TranslateExerciseForm(exs[3]);
        forms[4] = new TranslateExerciseForm(exs[4]);
    }

    public static ExerciseFormBundle getInstance() {
        if (instance == null) {
            instance = new ExerciseFormBundle();
        }

        return instance;
    }

    public ExerciseForm[] getForms() {
        return forms;
    }

    /**
     * Sets the same previous form on every form, then returns the shared array rather than a copy.
     */
    public ExerciseForm[] getForms(Form prevForm) {
        for (int i = 0; i < forms.length; i++) {
            forms[i].setPreviousScreenForm(prevForm);
        }

        return forms;
    }

    /**
     * Returns the form after the one matched by equals. The last form, or a form not in the
     * current array, yields null.
     */
    public ExerciseForm getNextForm(ExerciseForm form) {
        for (int i = 0; i < forms.length; i++) {
            if (forms[i].equals(form) && i < forms.length - 1) {
                return forms[i+1];
            }
        }

        return null;
    }


    public void dictionaryUpdated(Dictionary dic) {
        for (int i = 0; i < forms.length; i++) {
            // Each form's exercise receives the new dictionary.
            forms[i].getExercise().setDictionary(dic);
        }
    }

    public void dictionaryDeleted(Dictionary dictionary) {
    }
}
