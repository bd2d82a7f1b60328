/* Stand-in for LWUIT's RadioButton, written for CyvaLin: the fire key selects it, its group unselects the others. */
package com.sun.lwuit;

public class RadioButton extends Button {
    ButtonGroup group;

    public RadioButton(String text) {
        super(text);
        mark = 2;
        getStyle().setBorder(null);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected && group != null) {
            group.unselectOthers(this);
        }
        repaint();
    }

    boolean fire() {
        setSelected(true);
        return super.fire();
    }
}
