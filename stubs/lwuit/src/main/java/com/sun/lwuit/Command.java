/* Stand-in for LWUIT's Command, written for CyvaLin: a named soft-key action; subclasses override actionPerformed. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

public class Command implements ActionListener {
    private final String name;
    private final int id;

    public Command(String name) {
        this(name, 0);
    }

    public Command(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getCommandName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void actionPerformed(ActionEvent evt) {
    }
}
