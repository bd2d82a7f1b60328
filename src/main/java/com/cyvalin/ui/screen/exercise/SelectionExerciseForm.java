/*
 * Presents a source word above a list of candidate answers taken from the current task's
 * statement. Selecting an item checks it and marks it right or wrong. After a correct pick, the
 * list stops handling selections. A one-shot timer then waits half a second and moves on using the
 * UI thread, restoring the listener at that point.
 */
package com.cyvalin.ui.screen.exercise;

import com.sun.lwuit.Command;
import com.sun.lwuit.Display;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.list.DefaultListModel;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.model.exercise.Exercise;
import com.cyvalin.model.exercise.tasks.StatefulSelection;
import com.cyvalin.model.exercise.tasks.Task;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.common.renderers.SelectionExerciseListCellRenderer;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class SelectionExerciseForm extends ExerciseForm implements ActionListener {
    private Label sourceWord = new Label("");
    /**
     * Package-visible so the nested timer task can reach the list.
     */
    List targetWords;

    public SelectionExerciseForm(Exercise exercise) {
        super(exercise);
        sourceWord.setAlignment(Label.CENTER);
        sourceWord.getStyle().setBgColor(Constants.EXERCISE_SOURCE_WORD_BGCOLOR);
        sourceWord.getStyle().setBorder(Border.createRoundBorder(15, 15, Constants.EXERCISE_SOURCE_WORD_BORDER));
        UIProfile.applyFont(sourceWord.getStyle(), "exercise.statement.font");
        UIProfile.applyPadding(sourceWord.getStyle(), "exercise.statement.padding");

        targetWords = new List();
        targetWords.setIgnoreFocusComponentWhenUnfocused(true);
        targetWords.setListCellRenderer(new SelectionExerciseListCellRenderer());

        targetWords.setSelectCommandText(UIManager.getInstance().localize("command.select", "[NULL]"));

        setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        createComponents();
        createCommands();
    }

    private void createComponents() {
        targetWords.addActionListener(this);

        addComponent(getDescriptionComponent());
        addComponent(sourceWord);
        addComponent(targetWords);
    }

    public void createCommands() {
        addCommand(new Command("command.back", Constants.COMMAND_BACK_ID) {
            public void actionPerformed(ActionEvent evt) {
                if (getPreviousScreenForm() != null) {
                    getPreviousScreenForm().show();
                }
            }
        }, 0);

        addCommand(Constants.NULL_COMMAND_0, 1);
    }

    /**
     * Clears every task's recorded input so a repeated run starts with no earlier answers or
     * marks.
     */
    protected void initState() {
        currentTask = 0;
        for (int i = 0; i < tasks.length; i++) {
            tasks[i].setInput(null);
        }
    }

    protected void displayCurrentState() {
        super.displayCurrentState();
        // Element 0 of the statement is the source word and the rest are the answer choices. A
        // statement of 5 elements gives a list of 4 answers.
        Vector statement = (Vector) tasks[currentTask].getStatement();
        sourceWord.setText((String) statement.elementAt(0));

        StatefulSelection[] answers = new StatefulSelection[statement.size() - 1];
        for (int i = 1; i < statement.size(); i++) {
            answers[i - 1] = (StatefulSelection) statement.elementAt(i);
        }

        targetWords.setModel(new DefaultListModel(answers));
        // Focus moves to the list so key presses go straight to the choices.
        targetWords.setFocus(true);
    }

    /**
     * Overrides the base check with no dialogs: status 1 marks the picked item correct and status
     * 2 marks it wrong. A wrong pick leaves the task in place for another try.
     */
    protected void checkInput(Object input) {
        Task task = tasks[currentTask];
        task.setInput(input);
        if (task.check()) {
            // mark correct answer
            ((StatefulSelection) input).setStatus(1);

            // go to next task after 0.5 seconds
            targetWords.removeActionListener(this);
            // Each correct answer creates its own Timer; the task cancels it after running once.
            Timer timer = new Timer();
            timer.schedule(new NextTaskTimerTask(this, timer), 500);
        } else  {
            // mark wrong answer
            ((StatefulSelection) input).setStatus(2);
        }
    }

    public void actionPerformed(ActionEvent ae) {
        // Only events coming from a List are treated as answers.
        if (ae.getSource() instanceof List) {
            checkInput(((List)ae.getSource()).getSelectedItem());
        }
    }

    /**
     * One-shot delayed step that restores list handling and advances the form.
     */
    static class NextTaskTimerTask extends TimerTask {
        final SelectionExerciseForm form;
        private Timer timer;

        public NextTaskTimerTask(SelectionExerciseForm form, Timer timer) {
            this.form = form;
            this.timer = timer;
        }

        public void run() {
            // The timer thread hands the work to callSerially, so the listener change and nextTask
            // run on the UI event thread.
            Display.getInstance().callSerially(new Runnable() {
                public void run() {
                    form.targetWords.addActionListener(form);
                    form.nextTask();
                }
            });

            // Cancelling after the single run ends this timer's background thread.
            timer.cancel();
        }
    }
}
