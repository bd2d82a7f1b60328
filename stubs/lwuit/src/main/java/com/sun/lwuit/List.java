/* Stand-in for LWUIT's List, written for CyvaLin: a model painted cell by cell through a renderer, with a selection. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.list.DefaultListModel;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.list.ListModel;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

public class List extends Component {
    private ListModel model;
    ListCellRenderer renderer;
    final Vector listeners = new Vector();
    private int itemGap = 2, scroll;
    private boolean ignoreFocusWhenUnfocused;
    private Label plainCell;

    public List() {
        this(new DefaultListModel(new Vector()));
    }

    public List(Object[] items) {
        this(new DefaultListModel(items));
    }

    public List(ListModel model) {
        this.model = model;
        setFocusable(true);
        plainFocus = true;
    }

    public void setModel(ListModel model) {
        this.model = model;
        scroll = 0;
        repaint();
    }

    public ListModel getModel() {
        return model;
    }

    public int getSelectedIndex() {
        return model.getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        model.setSelectedIndex(index);
        repaint();
    }

    public Object getSelectedItem() {
        return model.getItemAt(getSelectedIndex());
    }

    public void setListCellRenderer(ListCellRenderer renderer) {
        this.renderer = renderer;
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    public void removeActionListener(ActionListener l) {
        listeners.removeElement(l);
    }

    public void setItemGap(int gap) {
        itemGap = gap;
    }

    public void setIgnoreFocusComponentWhenUnfocused(boolean ignore) {
        ignoreFocusWhenUnfocused = ignore;
    }

    protected boolean isSelectableInteraction() {
        return true;
    }

    Component cell(int index, boolean selected) {
        Object value = model.getItemAt(index);
        if (renderer != null) {
            return renderer.getListCellRendererComponent(this, value, index, selected);
        }
        // With no renderer set, every item is drawn through the same plain Label showing
        // String.valueOf of the item, and the selected flag and focus component are not used;
        // LWUIT's List starts with a DefaultListCellRenderer, which marks the selected item.
        if (plainCell == null) {
            plainCell = new Label();
        }
        plainCell.setText(String.valueOf(value));
        return plainCell;
    }

    /** The cell size: the largest preferred size among the first items. */
    Dimension cellSize() {
        int w = 0, h = 0;
        for (int i = 0; i < Math.min(model.getSize(), 8); i++) {
            Component c = cell(i, false);
            w = Math.max(w, c.getPreferredW());
            h = Math.max(h, c.getPreferredH());
        }
        return new Dimension(w, h > 0 ? h : getStyle().getFont().getHeight() + 4);
    }

    protected Dimension calcPreferredSize() {
        Dimension c = cellSize();
        int n = Math.max(1, model.getSize());
        Style s = getStyle();
        return new Dimension(c.getWidth() + padW(s), n * c.getHeight() + (n - 1) * itemGap + padH(s));
    }

    /** Lays the cell component out at the cell's place and paints it. */
    void paintCell(Graphics g, Component c, int x, int y, int w, int h) {
        if (c.getWidth() == 0) {
            // first time: what the renderer measured against size 0 gets another paint
            Display.getInstance().paintAgain = true;
        }
        c.setBounds(x, y, w, h);
        if (c instanceof Container) {
            ((Container) c).layoutContainer();
        }
        c.paintAll(g);
    }

    int focusTop() {
        return getStyle().getPadding(TOP) + getSelectedIndex() * (cellSize().getHeight() + itemGap) - scroll;
    }

    int focusHeight() {
        return cellSize().getHeight();
    }

    public void paint(Graphics g) {
        int n = model.getSize();
        Style s = getStyle();
        int ih = getHeight() - padH(s), iw = getWidth() - padW(s);
        int ch = cellSize().getHeight(), step = ch + itemGap, sel = getSelectedIndex();
        // keep the selected cell in view
        scroll = Math.max(0, Math.min(scroll, sel * step));
        scroll = Math.max(scroll, sel * step + ch - ih);
        int x = getX() + s.getPadding(LEFT);
        for (int i = scroll / step; i < n && i * step - scroll < ih; i++) {
            int y = getY() + s.getPadding(TOP) + i * step - scroll;
            if (i == sel && renderer != null && (hasFocus() || !ignoreFocusWhenUnfocused)) {
                Component f = renderer.getListFocusComponent(this);
                if (f != null) {
                    paintCell(g, f, x, y, iw, ch);
                }
            }
            paintCell(g, cell(i, i == sel && hasFocus()), x, y, iw, ch);
        }
    }

    boolean handleKey(int gameAction) {
        int sel = getSelectedIndex();
        if (gameAction == Display.GAME_UP && sel > 0) {
            setSelectedIndex(sel - 1);
            return true;
        }
        if (gameAction == Display.GAME_DOWN && sel < model.getSize() - 1) {
            setSelectedIndex(sel + 1);
            return true;
        }
        return false;
    }

    boolean fire() {
        if (model.getSize() == 0) {
            return false;
        }
        fireActions(listeners, this);
        return true;
    }

    /** Selects the item under the point. */
    public void pointerPressed(int px, int py) {
        int step = cellSize().getHeight() + itemGap;
        int i = (py - absY() - getStyle().getPadding(TOP) + scroll) / step;
        if (i >= 0 && i < model.getSize()) {
            setSelectedIndex(i);
        }
    }
}
