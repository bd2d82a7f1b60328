/* Stand-in for LWUIT's TextArea, written for CyvaLin: wrapped text; editing goes through a MIDP TextBox. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

import java.util.Vector;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class TextArea extends Component {
    private String text;
    private final int rows, columns;
    private int align = LEFT, topLine;
    private boolean editable = true, singleLine, growByContent = true;

    public TextArea() {
        this("", 1, 10);
    }

    public TextArea(String text) {
        this(text, 1, 10);
    }

    public TextArea(String text, int rows, int columns) {
        this.text = text == null ? "" : text;
        this.rows = rows;
        this.columns = columns;
        setFocusable(true);
        getStyle().setBorder(Border.createLineBorder(1, 0x808080));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        topLine = 0;
        repaint();
    }

    public String getText() {
        return text;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSingleLineTextArea(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setGrowByContent(boolean grow) {
        growByContent = grow;
    }

    public void setAlignment(int align) {
        this.align = align;
    }

    protected boolean isSelectableInteraction() {
        return editable;
    }

    /** The text broken at new lines and wrapped at spaces to the width. */
    private Vector lines(int width) {
        Vector v = new Vector();
        if (singleLine) {
            v.addElement(text);
            return v;
        }
        javax.microedition.lcdui.Font f = getStyle().getFont().font;
        for (int start = 0; start < text.length();) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String para = text.substring(start, end), line = "";
            for (int i = 0; i <= para.length();) {
                int space = para.indexOf(' ', i);
                if (space < 0) {
                    space = para.length();
                }
                String word = para.substring(i, space);
                String joined = line.length() == 0 ? word : new StringBuffer(line).append(' ').append(word).toString();
                // A single word wider than the width stays whole on its own line in this stub;
                // LWUIT's TextArea cuts such a word between characters.
                if (line.length() > 0 && f.stringWidth(joined) > width) {
                    v.addElement(line);
                    line = word;
                } else {
                    line = joined;
                }
                i = space + 1;
            }
            v.addElement(line);
            start = end + 1;
        }
        return v;
    }

    private int innerWidth() {
        int w = getWidth() > 0 ? getWidth() : Display.getInstance().getDisplayWidth();
        return w - padW(getStyle());
    }

    private int visibleLines() {
        return Math.max(1, (getHeight() - padH(getStyle())) / getStyle().getFont().getHeight());
    }

    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        Font f = s.getFont();
        int n = singleLine ? 1 : growByContent ? Math.max(rows, lines(innerWidth()).size()) : rows;
        Vector all = lines(Integer.MAX_VALUE);
        int w = columns * f.font.charWidth('x');
        for (int i = 0; i < all.size(); i++) {
            w = Math.max(w, f.stringWidth((String) all.elementAt(i)));
        }
        w = Math.min(w + padW(s), Display.getInstance().getDisplayWidth());
        return new Dimension(w, n * f.getHeight() + padH(s));
    }

    public void paint(Graphics g) {
        javax.microedition.lcdui.Graphics lg = g.g;
        Style s = paintStyle();
        Font f = s.getFont();
        lg.setFont(f.font);
        lg.setColor(s.getFgColor());
        int x = getX() + s.getPadding(LEFT), y = getY() + s.getPadding(TOP), iw = innerWidth();
        Vector v = lines(iw);
        topLine = Math.max(0, Math.min(topLine, v.size() - visibleLines()));
        for (int i = topLine; i < v.size(); i++, y += f.getHeight()) {
            String line = (String) v.elementAt(i);
            int w = f.stringWidth(line), lx = x;
            if (align == CENTER) {
                lx += (iw - w) / 2;
            } else if (align == RIGHT || singleLine && w > iw) {
                lx += iw - w;
            }
            lg.drawString(line, lx, y, TOP_LEFT);
        }
    }

    /** Up and down scroll the lines that do not fit. */
    boolean handleKey(int gameAction) {
        int n = lines(innerWidth()).size();
        if (gameAction == Display.GAME_DOWN && topLine + visibleLines() < n) {
            topLine++;
            return true;
        }
        if (gameAction == Display.GAME_UP && topLine > 0) {
            topLine--;
            return true;
        }
        return false;
    }

    /** Opens a MIDP TextBox; OK puts its text back, Cancel leaves the text as it was. */
    boolean fire() {
        if (!editable) {
            return false;
        }
        final Display d = Display.getInstance();
        final TextBox box = new TextBox("", text, Math.max(256, text.length()), TextField.ANY);
        final javax.microedition.lcdui.Command ok = new javax.microedition.lcdui.Command(
            UIManager.getInstance().localize("command.ok", "OK"), javax.microedition.lcdui.Command.OK, 1);
        box.addCommand(ok);
        box.addCommand(new javax.microedition.lcdui.Command(
            UIManager.getInstance().localize("command.back", "Cancel"), javax.microedition.lcdui.Command.CANCEL, 2));
        box.setCommandListener(new CommandListener() {
            public void commandAction(javax.microedition.lcdui.Command c, Displayable s) {
                final String typed = c == ok ? box.getString() : null;
                d.callSerially(new Runnable() {
                    public void run() {
                        if (typed != null) {
                            setText(typed);
                        }
                        d.showCanvas();
                    }
                });
            }
        });
        d.showScreen(box);
        return true;
    }
}
