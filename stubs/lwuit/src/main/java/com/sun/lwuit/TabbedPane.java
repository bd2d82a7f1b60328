/* Stand-in for LWUIT's TabbedPane, written for CyvaLin: a row of tab titles over the selected tab's content. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

import java.util.Vector;

public class TabbedPane extends Container {
    private final Vector titles = new Vector(), contents = new Vector();
    private int selected, barHeight;

    public TabbedPane() {
        setFocusable(true);
        plainFocus = true;
    }

    /** Every content's parent is this pane; only the selected one is a child (laid out, painted, focused). */
    public void addTab(String title, Component content) {
        titles.addElement(title);
        contents.addElement(content);
        content.parent = this;
        if (contents.size() == 1) {
            children.addElement(content);
        }
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setSelectedIndex(int index) {
        selected = index;
        children.removeAllElements();
        children.addElement(contents.elementAt(index));
        repaint();
    }

    private Component content() {
        return children.size() > 0 ? (Component) children.elementAt(0) : null;
    }

    private Component cell(int i) {
        // Tabs here carry no icon, so null is passed; LWUIT's TabbedPane also has an addTab taking
        // an Image icon, which it hands on for the cell.
        return UIManager.getInstance().getLookAndFeel().getTabbedPaneCell(this, (String) titles.elementAt(i),
            null, i == selected, hasFocus(), getStyle(), getSelectedStyle(), getStyle(), 0, 0,
            new Dimension(getWidth(), barHeight), new Dimension(getWidth(), getHeight() - barHeight));
    }

    private int barHeight() {
        return titles.size() == 0 ? 0 : cell(0).getPreferredH();
    }

    public void layoutContainer() {
        barHeight = barHeight();
        Component c = content();
        if (c != null) {
            Style s = getStyle();
            c.setBounds(s.getPadding(LEFT), s.getPadding(TOP) + barHeight, getWidth() - padW(s),
                getHeight() - padH(s) - barHeight);
            if (c instanceof Container) {
                ((Container) c).layoutContainer();
            }
        }
    }

    protected Dimension calcPreferredSize() {
        Component c = content();
        Style s = getStyle();
        return new Dimension((c == null ? 0 : c.getPreferredW()) + padW(s),
            barHeight() + (c == null ? 0 : c.getPreferredH()) + padH(s));
    }

    public void paint(Graphics g) {
        super.paint(g);
        Style s = getStyle();
        int n = titles.size(), w = getWidth() - padW(s);
        g.g.translate(getX() + s.getPadding(LEFT), getY() + s.getPadding(TOP));
        for (int i = 0; i < n; i++) {
            Component c = cell(i);
            c.setBounds(i * w / n, 0, (i + 1) * w / n - i * w / n, barHeight);
            c.paintAll(g);
        }
        g.g.translate(-getX() - s.getPadding(LEFT), -getY() - s.getPadding(TOP));
    }

    Component fireTarget() {
        Component c = content();
        return c != null ? c.fireTarget() : this;
    }

    /** Left and right switch tabs; up and down go to the content. */
    boolean handleKey(int gameAction) {
        if (gameAction == Display.GAME_LEFT || gameAction == Display.GAME_RIGHT) {
            int i = selected + (gameAction == Display.GAME_LEFT ? -1 : 1);
            if (i >= 0 && i < contents.size()) {
                setSelectedIndex(i);
            }
            return true;
        }
        Component c = content();
        return c != null && c.handleKey(gameAction);
    }

    /** A press on the titles selects that tab. */
    public void pointerPressed(int x, int y) {
        int n = titles.size(), w = getWidth() - padW(getStyle());
        if (n > 0 && w > 0 && y - absY() < getStyle().getPadding(TOP) + barHeight) {
            setSelectedIndex(Math.max(0, Math.min(n - 1, (x - absX() - getStyle().getPadding(LEFT)) * n / w)));
        }
    }

    public void pointerReleased(int x, int y) {
    }
}
