/* Stand-in for LWUIT's ListModel, written for CyvaLin: items and the selected index. */
package com.sun.lwuit.list;

/**
 * Has no addItem and no data-change or selection listeners, unlike LWUIT's ListModel.
 */
public interface ListModel {
    Object getItemAt(int index);

    int getSize();

    int getSelectedIndex();

    void setSelectedIndex(int index);

    void removeItem(int index);
}
