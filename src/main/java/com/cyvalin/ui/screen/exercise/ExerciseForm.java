/*
 * Common base for exercise screens that step through an array of tasks supplied by an Exercise.
 * show() calls initState and then displayCurrentState before the form appears. Subclasses submit
 * answers through checkInput, which records the input on the current task, checks it, and on
 * success advances with nextTask. After the last task a completion dialog appears and control
 * passes to the next form from ExerciseFormBundle, or back to the previous screen. The form
 * registers as the exercise's dictionary listener, so the task array is replaced whenever the
 * dictionary updates.
 */
package com.cyvalin.ui.screen.exercise;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryChangeListener;
import com.cyvalin.model.exercise.Exercise;
import com.cyvalin.model.exercise.tasks.Task;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.dialogs.ButtonDialog;
import com.cyvalin.ui.screen.ScreenForm;
import com.cyvalin.ui.util.ImageRegistry;

/**
 * Superclass for all exercises.
 */
public abstract class ExerciseForm extends ScreenForm implements DictionaryChangeListener {
    protected Exercise exercise;

    /**
     * Only assigned in dictionaryUpdated here. It must hold an array before show, because
     * displayCurrentState reads its length.
     */
    protected Task[] tasks; // refreshed when the dictionary is updated
    /**
     * Zero-based index into tasks, kept within 0 to tasks.length - 1 by nextTask.
     */
    protected int currentTask; // initialized by subclasses

    /**
     * Progress text, placed inside the description box and rewritten by every displayCurrentState.
     */
    private TransparentLabel counterLabel = new TransparentLabel("");

    public ExerciseForm(Exercise exercise, Form prevForm) {
        super(prevForm);
        counterLabel.setAlignment(Label.RIGHT);
        UIProfile.applyFont(counterLabel.getStyle(), "exercise.progress.font");

        this.exercise = exercise;
        // Once registered, dictionary changes on the exercise reach this form through
        // dictionaryUpdated.
        this.exercise.setDictionaryListener(this);

        // set form title
        setTitle(getName());
        // getName and getImage both read the exercise field, so it must be assigned before these
        // calls.
        getTitleComponent().setIcon(getImage());
    }

    /**
     * Starts with no previous form. One can be set later, for example by
     * ExerciseFormBundle.getForms(prevForm).
     */
    public ExerciseForm(Exercise exercise) {
        this(exercise, null);
    }

    public Exercise getExercise() {
        return exercise;
    }

    public Image getImage() {
        return ImageRegistry.getImage(exercise.getId());
    }

    public String getName() {
        return exercise != null ? exercise.getName() : "";
    }

    public String getShortName() {
        return exercise != null ? exercise.getName() : "";
    }

    public Label getCounterComponent() {
        return counterLabel;
    }

    /**
     * Builds a fresh rounded box on each call. The box holds the localized exercise details as
     * read-only, unfocusable centered text, with the shared counter label below it.
     */
    protected Component getDescriptionComponent() {
        Container container = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        container.getStyle().setBgColor(Constants.EXERCISE_DESCRIPTION_BGCOLOR);
        container.getStyle().setBorder(Border.createRoundBorder(15, 15, Constants.EXERCISE_DESCRIPTION_BORDER));
        TextArea description = new TextArea(
                UIManager.getInstance().localize(exercise.getDetails(), "[NULL]")
        );
        description.setEditable(false);
        description.setFocusable(false);
        description.setAlignment(Label.CENTER);
        description.getStyle().setBgTransparency(0);
        description.getStyle().setBorder(null); // use parent container's border
        UIProfile.applyFont(description.getStyle(), "exercise.description.font");
        UIProfile.applyPadding(description.getStyle(), "exercise.description.padding");

        container.addComponent(description);
        container.addComponent(counterLabel);

        return container;
    }

    /**
     * Initializes the internal state of the form.
     */
    protected abstract void initState();

    /**
     * Updates user interface according to current state.
     *
     * Subclasses should override this method, but also
     * this method should be called by subclasses.
     */
    protected void displayCurrentState() {
        // The count is one-based: with currentTask 2 and 10 tasks, the numbers 3 and 10 appear
        // between the localized "exercise.word" and "exercise.of" texts.
        StringBuffer progress = new StringBuffer(UIManager.getInstance().localize("exercise.word", "[NULL]"));
        progress.append(' ').append(currentTask + 1).append(' ');
        progress.append(UIManager.getInstance().localize("exercise.of", "[NULL]"));
        progress.append(' ').append(tasks.length);
        counterLabel.setText(progress.toString());
    }

    /**
     * Updates current state (moves to next task) and displays new one.
     */
    protected void nextTask() {
        // On the last index the completion dialog is modal, so the next exercise starts only after
        // the user closes it. Otherwise the index moves on and the new task is drawn.
        if (currentTask == tasks.length - 1) {
            new ButtonDialog(
                    UIManager.getInstance().localize("exercise.completed", "[NULL]"),
                    ImageRegistry.getImage("information")).showPacked("Center", true);
            startNextExercise();
        } else {
            currentTask++;
            displayCurrentState();
        }
    }

    protected void startNextExercise() {
        // Exercises are chained in the bundle's fixed order; null means this was the last one.
        ExerciseForm next = ExerciseFormBundle.getInstance().getNextForm(this);

        if (next == null) {
            getPreviousScreenForm().show();
        } else {
            // Handing over the previous form makes Back on the next exercise return to the screen
            // this one came from.
            next.setPreviousScreenForm(getPreviousScreenForm());
            next.show();
        }
    }

    public void show() {
        // Resetting state on every show makes re-entering an exercise start again from its first
        // task.
        initState();
        displayCurrentState();
        super.show();
    }

    public void dictionaryUpdated(Dictionary dic) {
        // Replaces the task array without touching currentTask; the next show resets the index
        // through initState.
        tasks = exercise.getTasks();
    }

    public void dictionaryDeleted(Dictionary dictionary) {
    }

    /**
     * Checks user input and displays dialog with answer
     * result. On a correct answer it starts next task.
     */
    protected void checkInput(Object input) {
        checkInput(input, true);
    }

    /**
     * With showDialog false, neither result dialog is shown, but a correct answer still advances.
     * A wrong answer leaves currentTask unchanged, so the same task can be tried again.
     */
    protected void checkInput(Object input, boolean showDialog) {
        Task task = tasks[currentTask];
        task.setInput(input);
        if (task.check()) {
            if (showDialog) {
                new ButtonDialog(
                        UIManager.getInstance().localize("exercise.correct", "[NULL]"),
                        ImageRegistry.getImage("accept")).showPacked("Center", true);
            }

            nextTask();
        } else if (showDialog) {
            new ButtonDialog(
                    UIManager.getInstance().localize("exercise.wrong", "[NULL]"),
                    ImageRegistry.getImage("error")).showPacked("Center", true);
        }
    }
}
