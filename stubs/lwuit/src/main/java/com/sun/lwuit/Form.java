/* Stand-in for LWUIT's Form, written for CyvaLin: a screen with title, scrolling content, focus and soft-key commands. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

import java.util.Vector;

public class Form extends Container {
    private Label title = new Label();
    private final Component menuBar = new Component();
    final Vector commands = new Vector();
    private Command backCommand;
    private final Vector animated = new Vector();
    private boolean scrollable = true, scrollToFocus;
    private int scrollY;
    int areaTop, areaBottom; // the content's screen rows, from the last paint
    private Component focusedCmp;

    public Form() {
        this("");
    }

    public Form(String title) {
        super(new BoxLayout(BoxLayout.Y_AXIS));
        getStyle().setBgTransparency(0xFF);
        this.title.setText(title);
        this.title.setAlignment(CENTER);
        Style t = this.title.getStyle();
        t.setBgColor(0x3D6F9C);
        t.setFgColor(0xFFFFFF);
        Style m = menuBar.getStyle();
        m.setBgColor(0x3D6F9C);
        m.setFgColor(0xFFFFFF);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public Label getTitleComponent() {
        return title;
    }

    public void setTitleComponent(Label title) {
        this.title = title;
        repaint();
    }

    public Style getTitleStyle() {
        return title.getStyle();
    }

    /** Holds the style (font, colours, padding) of the soft-key bar. */
    public Component getMenuBar() {
        return menuBar;
    }

    public void addCommand(Command cmd) {
        commands.addElement(cmd);
        repaint();
    }

    public void addCommand(Command cmd, int index) {
        commands.insertElementAt(cmd, Math.min(index, commands.size()));
        repaint();
    }

    public void removeCommand(Command cmd) {
        commands.removeElement(cmd);
        repaint();
    }

    public void removeAllCommands() {
        commands.removeAllElements();
        repaint();
    }

    public Command getCommand(int index) {
        return (Command) commands.elementAt(index);
    }

    public int getCommandCount() {
        return commands.size();
    }

    /** Triggered by the clear key (-8). */
    public void setBackCommand(Command cmd) {
        backCommand = cmd;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** Makes this form current (from any thread), then calls onShow. */
    public void show() {
        focusFirst();
        Display.getInstance().setCurrent(this);
        onShow();
    }

    protected void onShow() {
    }

    void focusFirst() {
        if (focusedCmp == null) {
            Vector v = focusables();
            if (v.size() > 0) {
                setFocused((Component) v.elementAt(0));
            }
        }
        scrollToFocus = true;
    }

    public void setFocused(Component cmp) {
        Component old = focusedCmp;
        if (old == cmp) {
            return;
        }
        focusedCmp = cmp;
        if (old != null) {
            old.focused = false;
            old.fireFocus(false);
        }
        if (cmp != null) {
            cmp.focused = true;
            cmp.fireFocus(true);
        }
        scrollToFocus = true;
        repaint();
    }

    /** Focusable components in tree order (and the focused one, even if not focusable). */
    private Vector focusables() {
        Vector v = new Vector();
        collect(this, v);
        return v;
    }

    private void collect(Container c, Vector v) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component x = c.getComponentAt(i);
            if (x.isFocusable() || x == focusedCmp) {
                v.addElement(x);
            }
            if (x instanceof Container) {
                collect((Container) x, v);
            }
        }
    }

    private boolean moveFocus(boolean down) {
        Vector v = focusables();
        int i = v.indexOf(focusedCmp);
        i = i < 0 ? (down ? 0 : v.size() - 1) : i + (down ? 1 : -1);
        if (i < 0 || i >= v.size()) {
            return false;
        }
        setFocused((Component) v.elementAt(i));
        return true;
    }

    public void registerAnimated(Component cmp) {
        if (!animated.contains(cmp)) {
            animated.addElement(cmp);
        }
    }

    boolean animateAll() {
        boolean changed = false;
        for (int i = 0; i < animated.size(); i++) {
            changed |= ((Component) animated.elementAt(i)).animate();
        }
        return changed;
    }

    private Command command(int index) {
        synchronized (commands) { // other threads change the commands while the EDT paints
            return index < commands.size() ? (Command) commands.elementAt(index) : null;
        }
    }

    /** Index 0 is the left soft key and 1 the right one, swapped when the look and feel reverses them. */
    private Command softCommand(boolean left) {
        return command(left != UIManager.getInstance().getLookAndFeel().isReverseSoftButtons() ? 0 : 1);
    }

    private Component target() {
        Component f = focusedCmp;
        return f == null ? null : f.fireTarget();
    }

    /** The centre slot: the focused component's select text, else command 2. */
    private String centerText() {
        Component t = target();
        if (t != null && t.isSelectableInteraction()) {
            return t.selectText != null ? t.selectText : "command.select";
        }
        Command c = command(2);
        return c == null ? null : c.getCommandName();
    }

    private void fireCenter() {
        Component t = target();
        if (t == null || !t.fire()) {
            trigger(command(2));
        }
    }

    void trigger(Command cmd) {
        if (cmd != null && cmd.getCommandName() != null) {
            cmd.actionPerformed(new ActionEvent(cmd));
        }
    }

    public void keyPressed(int keyCode) {
        if (keyCode == -6 || keyCode == -7) {
            trigger(softCommand(keyCode == -6));
        } else if (keyCode == -8) {
            trigger(backCommand);
        } else {
            int game = Display.getInstance().getGameAction(keyCode);
            Component f = focusedCmp;
            if (game == Display.GAME_FIRE) {
                fireCenter();
            } else if (game == Display.GAME_UP || game == Display.GAME_DOWN) {
                if (f != null && f.handleKey(game) || moveFocus(game == Display.GAME_DOWN)) {
                    scrollToFocus = true;
                } else {
                    scrollY += (game == Display.GAME_DOWN ? 1 : -1) * (areaBottom - areaTop) / 4;
                }
            } else if (f != null && (game == Display.GAME_LEFT || game == Display.GAME_RIGHT)) {
                f.handleKey(game);
            }
        }
        repaint();
    }

    /**
     * Does nothing in this stub, which acts on every key when it is pressed; LWUIT passes the
     * release on to the focused component.
     */
    public void keyReleased(int keyCode) {
    }

    public Component getComponentAt(int x, int y) {
        return y >= areaTop && y < areaBottom ? componentAt(x, y) : null;
    }

    private Component focusableAt(int x, int y) {
        Component c = getComponentAt(x, y);
        while (c != null && !c.isFocusable()) {
            c = c.getParent();
        }
        return c;
    }

    /** The soft bar's thirds trigger left, centre and right; elsewhere the component is focused and pressed. */
    public void pointerPressed(int x, int y) {
        Display d = Display.getInstance();
        int bar = barHeight();
        if (bar > 0 && y >= d.getDisplayHeight() - bar) {
            int slot = x * 3 / d.getDisplayWidth();
            if (slot == 1) {
                fireCenter();
            } else {
                trigger(softCommand(slot == 0));
            }
            return;
        }
        Component c = focusableAt(x, y);
        if (c != null) {
            setFocused(c);
            c.pointerPressed(x, y);
        }
    }

    /** Fires the focused component when released over it. */
    public void pointerReleased(int x, int y) {
        Component c = focusableAt(x, y);
        if (c != null && c == focusedCmp) {
            c.pointerReleased(x, y);
        }
    }

    /**
     * Drags are ignored in this stub, so the content scrolls only by key or by moving focus; LWUIT
     * passes drags on to components, and a drag can scroll a scrollable form.
     */
    public void pointerDragged(int x, int y) {
    }

    int barHeight() {
        if (commands.size() == 0 && centerText() == null && !(this instanceof Dialog)) {
            return 0;
        }
        Style s = menuBar.getStyle();
        return s.getFont().getHeight() + padH(s);
    }

    /** Paints title, content and soft bar on the whole screen. */
    void paintScreen(Graphics g, int w, int h) {
        javax.microedition.lcdui.Graphics lg = g.g;
        boolean hasTitle = title.getText().length() > 0 || title.getIcon() != null;
        int th = hasTitle ? title.getPreferredH() : 0, ah = h - th - barHeight();
        areaTop = th;
        areaBottom = th + ah;
        // lay out twice: wrapped text knows its width the second time
        setBounds(0, th, w, ah);
        layoutContainer();
        int ph = scrollable ? Math.max(ah, getPreferredH()) : ah;
        setHeight(ph);
        layoutContainer();
        Component f = focusedCmp;
        if (scrollToFocus && f != null && f.getComponentForm() == this) {
            int fy = f.absY() - th + f.focusTop(), fh = f.focusHeight();
            if (fy + fh > scrollY + ah) {
                scrollY = fy + fh - ah;
            }
            if (fy < scrollY) {
                scrollY = fy;
            }
        }
        scrollToFocus = false;
        scrollY = Math.max(0, Math.min(scrollY, ph - ah));
        setY(th - scrollY);
        lg.setClip(0, th, w, ah);
        paintAll(g);
        lg.setClip(0, 0, w, h);
        if (hasTitle) {
            title.setBounds(0, 0, w, th);
            title.paintAll(g);
        }
        paintBar(g, w, h);
    }

    void paintBar(Graphics g, int w, int h) {
        int bar = barHeight();
        if (bar == 0) {
            return;
        }
        javax.microedition.lcdui.Graphics lg = g.g;
        Style s = menuBar.getStyle();
        lg.setClip(0, h - bar, w, bar);
        lg.setColor(s.getBgColor());
        lg.fillRect(0, h - bar, w, bar);
        lg.setColor(s.getFgColor());
        lg.setFont(s.getFont().font);
        int y = h - bar + s.getPadding(TOP);
        String center = localize(centerText());
        int cw = center == null ? 0 : lg.getFont().stringWidth(center), side = (w - cw) / 2 - 4;
        // each side keeps to the room the centre leaves; a long name is cut at the end
        drawName(lg, localize(name(softCommand(true))), 2, y, side);
        drawName(lg, center, (w - cw) / 2, y, cw);
        String right = localize(name(softCommand(false)));
        if (right != null) {
            drawName(lg, right, w - 2 - Math.min(side, lg.getFont().stringWidth(right)), y, side);
        }
        lg.setClip(0, 0, w, h);
    }

    private static String localize(String key) {
        return key == null ? null : UIManager.getInstance().localize(key, key);
    }

    private static String name(Command c) {
        return c == null ? null : c.getCommandName();
    }

    private static void drawName(javax.microedition.lcdui.Graphics lg, String text, int x, int y, int width) {
        if (text != null) {
            lg.setClip(x, lg.getClipY(), width, lg.getClipHeight());
            lg.drawString(text, x, y, TOP_LEFT);
        }
    }
}
