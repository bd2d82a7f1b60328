/* Stand-in for LWUIT's CheckBox, written for CyvaLin: the fire key toggles it. */
package com.sun.lwuit;

public class CheckBox extends Button {
    public CheckBox(String text) {
        super(text);
        mark = 1;
        getStyle().setBorder(null);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        repaint();
    }

    boolean fire() {
        setSelected(!selected);
        return super.fire();
    }
}
