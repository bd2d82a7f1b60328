/*
 * Lists the exercise forms supplied by ExerciseFormBundle and opens the chosen one, either when a
 * list item is activated (through this form's ActionListener) or through the start command.
 * Dictionary updates handed to this screen go straight to the bundle and are not kept here.
 */
package com.cyvalin.ui.screen;

import com.sun.lwuit.Command;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.List;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;
import com.cyvalin.model.Dictionary;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.commands.BackCommand;
import com.cyvalin.ui.common.renderers.ExerciseListCellRenderer;
import com.cyvalin.ui.screen.exercise.ExerciseForm;
import com.cyvalin.ui.screen.exercise.ExerciseFormBundle;

public class ExerciseListScreenForm extends ScreenForm implements ActionListener {

    /**
     * Items come from the bundle and are cast to ExerciseForm on selection, so the bundle must
     * return only ExerciseForm instances. Returning false from isSelectableInteraction keeps the
     * framework from treating the list as a selectable interaction.
     */
    private List list = new List(ExerciseFormBundle.getInstance().getForms(this)) {

        protected boolean isSelectableInteraction() {
            return false;
        }
    };

    public ExerciseListScreenForm(Form prevForm) {
        super(prevForm);

        list.setListCellRenderer(new ExerciseListCellRenderer());
        list.addActionListener(this);

        getTitleComponent().setText("exercises.title");
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        createComponents();
        createCommands();
    }

    private void createComponents() {
        addComponent(list);
    }

    public void createCommands() {
        addCommand(new BackCommand(getPreviousScreenForm()), 0);
        // Commands are inserted by index: back at 0, the constant command at 1, start at 2.
        addCommand(Constants.NULL_COMMAND_0, 1);

        addCommand(new Command("command.start", Constants.COMMAND_START_ID) {

            public void actionPerformed(ActionEvent ae) {
                ExerciseForm exerciseForm = (ExerciseForm)list.getSelectedItem();

                exerciseForm.show();
            }
        }, 2);
    }

    public Image getImage() {
        throw new RuntimeException("Not supported yet.");
    }

    public String getName() {
        return "exercises.title";
    }

    public String getShortName() {
        return "exercises.title";
    }

    public void setDictionary(Dictionary dict) {
        ExerciseFormBundle.getInstance().dictionaryUpdated(dict);
    }

    public void actionPerformed(ActionEvent ae) {
        // Only events whose source is a List act here; the start command shows the selection
        // itself instead.
        if (ae.getSource() instanceof List) {
            List list = (List)ae.getSource();
            ExerciseForm exerciseForm = (ExerciseForm)list.getSelectedItem();

            exerciseForm.show();
        }
    }
}
