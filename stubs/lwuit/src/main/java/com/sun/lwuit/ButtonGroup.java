/* Stand-in for LWUIT's ButtonGroup, written for CyvaLin: keeps one radio button of the group selected. */
package com.sun.lwuit;

import java.util.Vector;

public class ButtonGroup {
    private final Vector buttons = new Vector();

    public void add(RadioButton b) {
        buttons.addElement(b);
        b.group = this;
        if (b.isSelected()) {
            unselectOthers(b);
        }
    }

    void unselectOthers(RadioButton b) {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.elementAt(i) != b) {
                ((RadioButton) buttons.elementAt(i)).selected = false;
            }
        }
    }
}
