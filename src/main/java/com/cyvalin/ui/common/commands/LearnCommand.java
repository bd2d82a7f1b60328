/*
 * A learn command that opens the exercise list for the dictionary selected in the provider. It
 * passes the launching form so the new screen has a form to return to.
 */
package com.cyvalin.ui.common.commands;

import com.sun.lwuit.Command;
import com.sun.lwuit.Form;
import com.sun.lwuit.events.ActionEvent;
import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionarySelectionProvider;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.localization.Localization;
import com.cyvalin.ui.screen.ExerciseListScreenForm;

public class LearnCommand extends Command {

    private DictionarySelectionProvider provider;
    private Form parentForm;

    public LearnCommand(Form parentForm, DictionarySelectionProvider provider) {
        super(Localization.command_learn, Constants.COMMAND_LEARN_ID);
        this.parentForm = parentForm;
        this.provider = provider;
    }

    public void actionPerformed(ActionEvent evt) {
        // The form is built before the selection is checked. With no selected dictionary it is
        // created but never shown, and the screen does not change.
        ExerciseListScreenForm form = new ExerciseListScreenForm(parentForm);
        Dictionary dictionary = provider.getSelectedDictionary();
        if (dictionary != null) {
            form.setDictionary(dictionary);
            form.show();
        }
    }
}
