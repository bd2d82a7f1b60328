/*
 * Shows one word per task with a button that first reveals the translation. A second press submits
 * that translation as the answer without any dialog, which moves on to the next card.
 * translationIsShown records which of the two steps the next press performs. displayCurrentState
 * resets the flag, the button text and the color for each new card.
 */
package com.cyvalin.ui.screen.exercise;

import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.model.exercise.Exercise;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;

public class FlashCardsExerciseForm extends ExerciseForm {
    private TransparentLabel wordCounter = new TransparentLabel("");
    private Label sourceWord;
    private Button targetWord;
    private boolean translationIsShown;

    public FlashCardsExerciseForm(Exercise exercise) {
        super(exercise);
        wordCounter.setAlignment(Label.RIGHT);

        sourceWord = new Label("");
        sourceWord.setAlignment(Label.CENTER);
        sourceWord.getStyle().setBgColor(Constants.EXERCISE_SOURCE_WORD_BGCOLOR);
        sourceWord.getStyle().setBorder(Border.createRoundBorder(15, 15, Constants.EXERCISE_SOURCE_WORD_BORDER));
        UIProfile.applyFont(sourceWord.getStyle(), "exercise.statement.font");
        UIProfile.applyPadding(sourceWord.getStyle(), "exercise.statement.padding");

        targetWord = new Button("");
        targetWord.setAlignment(Label.CENTER);
        targetWord.getStyle().setBgColor(Constants.BACKGROUND_LIGHT, true);
        targetWord.getStyle().setBorder(Border.createRoundBorder(15, 15, Constants.MAIN_LIST_ITEM_BORDER), true);
        UIProfile.applyFont(targetWord.getStyle(), "flash.cards.show.translation.font");
        UIProfile.applyPadding(targetWord.getStyle(), "flash.cards.show.translation.padding");

        // Using the plain style as the selected style makes the focused button look like the
        // unfocused one until the text is revealed.
        targetWord.setSelectedStyle(targetWord.getStyle());

        // The pressed state gets its own background, border, white text, font and padding, so a
        // press is visible.
        targetWord.getPressedStyle().setBgColor(Constants.BUTTON_UNFOCUSED);
        targetWord.getPressedStyle().setBorder(Border.createRoundBorder(15, 15, Constants.BUTTON_BORDER));
        targetWord.getPressedStyle().setFgColor(0xFFFFFF);
        UIProfile.applyFont(targetWord.getPressedStyle(), "flash.cards.show.translation.font");
        UIProfile.applyPadding(targetWord.getPressedStyle(), "flash.cards.show.translation.padding");

        setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        createComponents();
        createCommands();
    }

    private void createComponents() {
        addComponent(getDescriptionComponent());
        addComponent(sourceWord);
        addComponent(targetWord);
        addComponent(wordCounter);
    }

    public void createCommands() {
        // This command never goes on the soft-button bar. It only serves as the button's action
        // listener, so it fires when the word button is pressed.
        Command okCommand = new Command("command.ok", Constants.COMMAND_OK_ID) {
            public void actionPerformed(ActionEvent evt) {
                if (!translationIsShown) {
                    // First press: shows the current task's translation and turns the focused
                    // button yellow.
                    targetWord.setText(tasks[currentTask].getWord().getTranslation());
                    targetWord.getSelectedStyle().setBgColor(Constants.YELLOW);
                    translationIsShown = true;
                } else {
                    // Second press: submits the shown text as the answer with dialogs turned off,
                    // so a passing check advances straight to the next card.
                    checkInput(targetWord.getText(), false);
                }
            }
        };

        addCommand(new Command("command.back", Constants.COMMAND_BACK_ID) {
            public void actionPerformed(ActionEvent evt) {
                if (getPreviousScreenForm() != null) {
                    getPreviousScreenForm().show();
                }
            }
        }, 0);

        // A placeholder command from Constants fills index 1, next to Back at index 0.
        addCommand(Constants.NULL_COMMAND_0, 1);

        targetWord.setSelectCommandText(UIManager.getInstance().localize("command.ok", "[NULl]"));
        targetWord.addActionListener(okCommand);
    }

    protected void initState() {
        // Flash cards keep no per-task input, so only the index is reset.
        currentTask = 0;
    }

    protected void displayCurrentState() {
        super.displayCurrentState();
        sourceWord.setText(tasks[currentTask].getWord().getWord());
        // Resetting the text, the color and the flag together returns every new card to its
        // unrevealed state.
        targetWord.setText("flash.cards.show.translation");
        targetWord.getSelectedStyle().setBgColor(Constants.BACKGROUND_LIGHT);
        translationIsShown = false;
    }

}
