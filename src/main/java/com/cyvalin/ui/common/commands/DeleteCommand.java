/*
 * A delete command that gets the current dictionary from the selection provider and asks for
 * confirmation in a dialog with yes and no choices. It deletes the dictionary only when the user
 * picks yes. With no selection, no dialog appears.
 */
package com.cyvalin.ui.common.commands;

import com.sun.lwuit.Command;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionarySelectionProvider;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.localization.Localization;
import com.cyvalin.ui.dialogs.CustomDialog;

public class DeleteCommand extends Command {
    private DictionarySelectionProvider dsp;

    public DeleteCommand(DictionarySelectionProvider dsp) {
        super(Localization.command_delete, Constants.COMMAND_DELETE_ID);
        this.dsp = dsp;
    }

    public void actionPerformed(ActionEvent evt) {
        Dictionary d = dsp.getSelectedDictionary();
        if (d != null) {
            // CustomDialog.show returns the chosen command. Constants.NULL_COMMAND_0 comes first
            // in the array, ahead of yes and no. The message text falls back to "[NULL]" if the
            // bundle has no entry for the key.
            Command result = CustomDialog.show(Localization.dialog_confirmation_title,
                    UIManager.getInstance().localize(Localization.dialog_confirmation, "[NULL]"),
                    new Command[]{Constants.NULL_COMMAND_0, new Command(Localization.command_yes, Constants.COMMAND_YES_ID),
                        new Command(Localization.command_no, Constants.COMMAND_NO_ID)});
            // The check compares ids, so the fresh yes Command built above still matches. Any
            // other choice leaves the dictionary as it is.
            if (result.getId() == Constants.COMMAND_YES_ID) {
                d.delete();
            }
        }
    }
}
