package com.cyvalin.ui.common.commands;

import com.sun.lwuit.Command;
import com.sun.lwuit.events.ActionEvent;
import com.cyvalin.CyvaLin;
import com.cyvalin.ui.common.localization.Localization;

public class ExitCommand extends Command {
    public ExitCommand() {
        super(Localization.command_exit, 0);
    }

    public void actionPerformed(ActionEvent evt) {
        CyvaLin.getInstance().notifyDestroyed();
    }
}
