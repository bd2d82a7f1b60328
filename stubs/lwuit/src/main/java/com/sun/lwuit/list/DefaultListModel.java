/* Stand-in for LWUIT's DefaultListModel, written for CyvaLin: a Vector of items and a selection. */
package com.sun.lwuit.list;

import java.util.Vector;

public class DefaultListModel implements ListModel {
    private final Vector items;
    private int selected;

    public DefaultListModel(Object[] items) {
        this.items = new Vector();
        for (int i = 0; i < items.length; i++) {
            this.items.addElement(items[i]);
        }
    }

    public DefaultListModel(Vector items) {
        this.items = items;
    }

    public Object getItemAt(int index) {
        return index >= 0 && index < items.size() ? items.elementAt(index) : null;
    }

    public int getSize() {
        return items.size();
    }

    public int getSelectedIndex() {
        // Clamps to the item range, giving 0 for an empty model; LWUIT returns the stored index
        // unchanged.
        return Math.max(0, Math.min(selected, items.size() - 1));
    }

    public void setSelectedIndex(int index) {
        selected = index;
    }

    public void removeItem(int index) {
        if (index >= 0 && index < items.size()) {
            items.removeElementAt(index);
        }
    }
}
