/*
 * Shows one translation task at a time: a statement label, a single-line answer field and a button
 * that switches between giving a hint and moving on. The constructor styles the three components,
 * stacks them vertically and adds the back and check commands. The inherited tasks array and
 * currentTask index decide what is shown. initState clears every task's input and rewinds to the
 * first task. displayCurrentState refreshes the label from the current task, empties the answer
 * and puts the button back into hint mode, so the flag and button text stay in step whenever the
 * task changes.
 */
package com.cyvalin.ui.screen.exercise;

import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.model.exercise.Exercise;
import com.cyvalin.model.exercise.tasks.Task;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.dialogs.ButtonDialog;
import com.cyvalin.ui.util.ImageRegistry;

/**
 * A form of translate word exercise.
 */
public class TranslateExerciseForm extends ExerciseForm {
	private Label sourceWord = new Label("");
	private TextArea targetWord;
	/**
	 * True while the button gives hints. It turns false once a hint has completed a correct
	 * answer, and the next press then submits the answer instead.
	 */
	private boolean hintMode;
	private Button hint;

	public TranslateExerciseForm(Exercise exercise, Form prevForm) {
		super(exercise, prevForm);
		
		sourceWord.getStyle().setBgColor(Constants.EXERCISE_SOURCE_WORD_BGCOLOR);
		sourceWord.getStyle().setBorder(Border.createRoundBorder(15, 15, Constants.EXERCISE_SOURCE_WORD_BORDER));
		
		UIProfile.applyFont(sourceWord.getStyle(), "exercise.statement.font");
		UIProfile.applyPadding(sourceWord.getStyle(), "exercise.statement.padding");
		
		targetWord = new TextArea();
		targetWord.setSingleLineTextArea(true);
		targetWord.getSelectedStyle().setBorder(Border.createLineBorder(1, Constants.BUTTON_BORDER));
		targetWord.getSelectedStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
		targetWord.setSelectCommandText(UIManager.getInstance().localize("command.select", "[NULL]"));
		
		UIProfile.applyFont(targetWord.getStyle(), "translation.font");
		UIProfile.applyPadding(targetWord.getStyle(), "translation.padding");
		UIProfile.applyFont(targetWord.getSelectedStyle(), "translation.font");
		UIProfile.applyPadding(targetWord.getSelectedStyle(), "translation.padding");
		
		hintMode = true;
		hint = new Button("wbt.hint");
		hint.setSelectCommandText(UIManager.getInstance().localize("command.select", "[NULL]"));
		hint.setAlignment(Component.CENTER);
		hint.getStyle().setFgColor(0xffffff);
		hint.getStyle().setBorder(Border.createLineBorder(1, Constants.BUTTON_BORDER));
		hint.getStyle().setBgColor(Constants.BUTTON_UNFOCUSED);
		hint.getSelectedStyle().setFgColor(0xffffff);
		hint.getSelectedStyle().setBgColor(Constants.BUTTON_BORDER);
		hint.getSelectedStyle().setBorder(Border.createLineBorder(1, Constants.BUTTON_BORDER));
		// Pressed and selected states share one style object, so the later font and padding calls
		// on the selected style also apply while the button is pressed.
		hint.setPressedStyle(hint.getSelectedStyle());
		
		UIProfile.applyFont(hint.getSelectedStyle(), "hint.font");
		UIProfile.applyPadding(hint.getSelectedStyle(), "hint.padding");
		UIProfile.applyFont(hint.getStyle(), "hint.font");
		UIProfile.applyPadding(hint.getStyle(), "hint.padding");
		
		setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		
		createComponents();
		createCommands();
	}
	
	public TranslateExerciseForm(Exercise exercise) {
		this(exercise, null);
	}
	
	private void createComponents() {
		addComponent(getDescriptionComponent());
		
		sourceWord.setAlignment(Component.CENTER);
		addComponent(sourceWord);
		addComponent(targetWord);
		addComponent(hint);
		
		// In hint mode the button reveals part of the answer; once the answer
		// is complete it switches to moving on to the next word.
		hint.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				if (hintMode) {
					// The typed text is stored on the task before the hint is applied, so the hint
					// builds on what the user already entered. The field then shows the task's
					// updated input.
					Task task = tasks[currentTask];
					task.setInput(targetWord.getText());
					task.applyHint();
					targetWord.setText(task.getInput().toString());
					if (task.isCorrect()) {
						hint.setText("wbt.next.word");	
						hintMode = false;
					}
				} else {
					hintMode = true;
					hint.setText("wbt.hint");
					// Submits the field text as typed, without the lowercasing that the check
					// command applies.
					checkInput(targetWord.getText());
				}
			}
			
		});
	}
	
	public void createCommands() {
		Command check = new Command("command.check", Constants.COMMAND_CHECK_ID) {
			
			@Override
			public void actionPerformed(ActionEvent evt) {
				// An empty answer opens an information dialog instead of being checked. A
				// non-empty answer is lowercased first.
				if (targetWord.getText().length() > 0) {
					checkInput(targetWord.getText().toLowerCase());
				} else {
					ButtonDialog dialog = new ButtonDialog(UIManager.getInstance().localize("exercise.empty.answer", "[NULL]"), ImageRegistry.getImage("information"));
					dialog.showPacked("Center", true);
				}
			}
			
		};
		
		Command back = new Command("command.back", Constants.COMMAND_BACK_ID) {
			
			@Override
			public void actionPerformed(ActionEvent evt) {
				if (getPreviousScreenForm() != null) {
					getPreviousScreenForm().show();
				}
			}
			
		};
		
		// Back takes slot 0 and check takes slot 1. Back does nothing when no previous form was
		// given, as with the one-argument constructor.
		addCommand(back, 0);
		addCommand(check, 1);
	}

	@Override
	protected void initState() {
		currentTask = 0;
		for (int i = 0; i < tasks.length; i++) {
			tasks[i].setInput(null);
		}
	}

	@Override
	protected void displayCurrentState() {
		super.displayCurrentState();
		targetWord.setText("");
		sourceWord.setText((String) tasks[currentTask].getStatement());
		hintMode = true;
		hint.setText("wbt.hint");
	}

}
