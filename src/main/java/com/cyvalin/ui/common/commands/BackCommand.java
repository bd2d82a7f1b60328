/*
 * A back command that shows the form it was given when it fires. If that form is null, the action
 * does nothing and the current screen stays.
 */
package com.cyvalin.ui.common.commands;

import com.sun.lwuit.Command;
import com.sun.lwuit.Form;
import com.sun.lwuit.events.ActionEvent;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.localization.Localization;

public class BackCommand extends Command {
    private Form prevForm;

    public BackCommand(Form prevForm) {
        super(Localization.command_back, Constants.COMMAND_BACK_ID);
        this.prevForm = prevForm;
    }

    public void actionPerformed(ActionEvent evt) {
        if (prevForm != null) {
            prevForm.show();
        }
    }
}
