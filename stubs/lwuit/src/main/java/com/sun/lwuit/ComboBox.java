/* Stand-in for LWUIT's ComboBox, written for CyvaLin: shows the selected item; fire opens a popup list to pick from. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.list.ListModel;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

public class ComboBox extends List {
    private static final int ARROW = 10;

    public ComboBox() {
        plainFocus = false;
    }

    public ComboBox(Object[] items) {
        super(items);
        plainFocus = false;
    }

    /** Selects the first item equal to the given one. */
    public void setSelectedItem(Object item) {
        ListModel m = getModel();
        for (int i = 0; i < m.getSize(); i++) {
            Object v = m.getItemAt(i);
            if (v == null ? item == null : v.equals(item)) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    private int arrowWidth() {
        Image i = UIManager.getInstance().getLookAndFeel().getComboBoxImage();
        return i != null ? i.getWidth() : ARROW;
    }

    protected Dimension calcPreferredSize() {
        Dimension c = cellSize();
        Style s = getStyle();
        return new Dimension(c.getWidth() + arrowWidth() + 2 + padW(s), c.getHeight() + padH(s));
    }

    int focusTop() {
        return 0;
    }

    int focusHeight() {
        return getHeight();
    }

    public void paint(Graphics g) {
        Style s = paintStyle();
        int x = getX() + s.getPadding(LEFT), y = getY() + s.getPadding(TOP);
        int w = getWidth() - padW(s) - arrowWidth() - 2, h = getHeight() - padH(s);
        if (getModel().getSize() > 0) {
            paintCell(g, cell(getSelectedIndex(), false), x, y, w, h);
        }
        javax.microedition.lcdui.Graphics lg = g.g;
        Image i = UIManager.getInstance().getLookAndFeel().getComboBoxImage();
        int ax = x + w + 2, cy = y + h / 2;
        if (i != null) {
            lg.drawImage(i.image, ax, cy - i.getHeight() / 2, TOP_LEFT);
        } else {
            lg.setColor(s.getFgColor());
            lg.fillTriangle(ax, cy - 3, ax + ARROW - 1, cy - 3, ax + ARROW / 2, cy + 3);
        }
    }

    /** Up and down move the focus, not the selection. */
    boolean handleKey(int gameAction) {
        return false;
    }

    /** A modal popup with all items; fire there picks one and calls the listeners. */
    boolean fire() {
        if (getModel().getSize() == 0) {
            return false;
        }
        // The pick is only read after showPacked returns, which relies on the modal dialog
        // blocking until dispose.
        final Dialog popup = new Dialog();
        popup.setLayout(new BorderLayout());
        List items = new List(getModel());
        items.setListCellRenderer(renderer);
        final boolean[] picked = new boolean[1];
        items.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                picked[0] = true;
                popup.dispose();
            }
        });
        popup.addComponent(BorderLayout.CENTER, items);
        popup.showPacked(BorderLayout.CENTER, true);
        if (picked[0]) {
            fireActions(listeners, this);
        }
        return true;
    }
}
