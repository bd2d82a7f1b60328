/*
 * An exit command whose action calls notifyDestroyed on the application singleton. This tells the
 * MIDP platform the application has ended, with no confirmation step.
 */
package com.cyvalin.ui.common.commands;

import com.sun.lwuit.Command;
import com.sun.lwuit.events.ActionEvent;
import com.cyvalin.CyvaLin;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.localization.Localization;

public class ExitCommand extends Command {
    public ExitCommand() {
        super(Localization.command_exit, Constants.COMMAND_EXIT_ID);
    }

    public void actionPerformed(ActionEvent evt) {
        CyvaLin.getInstance().notifyDestroyed();
    }
}
