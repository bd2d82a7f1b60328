/* Stand-in for LWUIT's Display, written for CyvaLin: one full-screen MIDP Canvas and one event thread (EDT). */
package com.sun.lwuit;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class Display {
    public static final int GAME_UP = Canvas.UP, GAME_DOWN = Canvas.DOWN, GAME_LEFT = Canvas.LEFT,
        GAME_RIGHT = Canvas.RIGHT, GAME_FIRE = Canvas.FIRE;
    private static final int KEY_PRESSED = 0, KEY_RELEASED = 1, POINTER_PRESSED = 2, POINTER_RELEASED = 3,
        POINTER_DRAGGED = 4;
    private static final Display INSTANCE = new Display();

    /** Guards the queue, the current form and the repaint flag; notified on every change. */
    final Object lock = new Object();
    private final Vector queue = new Vector();
    private Form current;
    private boolean dirty, painting;
    /** Set while painting when something should be painted once more. */
    boolean paintAgain;
    private Thread edt;
    private Screen canvas;
    private javax.microedition.lcdui.Display lcdDisplay;
    private javax.microedition.lcdui.Image front, back;
    private long nextAnimation;

    /** The phone's screen: draws the last painted frame and passes input to the EDT. */
    private final class Screen extends Canvas {
        Screen() {
            setFullScreenMode(true);
        }

        protected void paint(javax.microedition.lcdui.Graphics g) {
            synchronized (this) {
                if (front != null) {
                    g.drawImage(front, 0, 0, Component.TOP_LEFT);
                }
            }
        }

        protected void keyPressed(int keyCode) {
            Display.this.keyPressed(keyCode);
        }

        protected void keyRepeated(int keyCode) {
            int game = Display.this.getGameAction(keyCode);
            if (game == GAME_UP || game == GAME_DOWN) {
                Display.this.keyPressed(keyCode);
            }
        }

        protected void keyReleased(int keyCode) {
            Display.this.keyReleased(keyCode);
        }

        protected void pointerPressed(int x, int y) {
            Display.this.pointerPressed(x, y);
        }

        protected void pointerReleased(int x, int y) {
            Display.this.pointerReleased(x, y);
        }

        protected void pointerDragged(int x, int y) {
            Display.this.pointerDragged(x, y);
        }

        protected void sizeChanged(int w, int h) {
            Display.this.repaint();
        }

        protected void showNotify() {
            Display.this.repaint();
        }
    }

    /** An input event, delivered to the current form on the EDT. */
    private final class Event implements Runnable {
        private final int type, a, b;

        Event(int type, int a, int b) {
            this.type = type;
            this.a = a;
            this.b = b;
        }

        public void run() {
            Form f = getCurrent();
            if (f == null) {
                return;
            }
            switch (type) {
                case KEY_PRESSED:
                    f.keyPressed(a);
                    break;
                case KEY_RELEASED:
                    f.keyReleased(a);
                    break;
                case POINTER_PRESSED:
                    f.pointerPressed(a, b);
                    break;
                case POINTER_RELEASED:
                    f.pointerReleased(a, b);
                    break;
                default:
                    f.pointerDragged(a, b);
            }
            repaint();
        }
    }

    private Display() {
    }

    /** Shows the canvas on the MIDlet's display and starts the event thread (once). */
    public static void init(MIDlet midlet) {
        INSTANCE.start(midlet);
    }

    private void start(MIDlet midlet) {
        synchronized (lock) {
            if (canvas == null) {
                canvas = new Screen();
                lcdDisplay = javax.microedition.lcdui.Display.getDisplay(midlet);
                edt = new Thread(new Runnable() {
                    public void run() {
                        loop(null);
                    }
                }, "EDT");
                edt.start();
            }
        }
        showCanvas();
    }

    public static Display getInstance() {
        return INSTANCE;
    }

    void showCanvas() {
        lcdDisplay.setCurrent(canvas);
        repaint();
    }

    void showScreen(Displayable screen) {
        lcdDisplay.setCurrent(screen);
    }

    public Form getCurrent() {
        synchronized (lock) {
            return current;
        }
    }

    void setCurrent(Form f) {
        synchronized (lock) {
            current = f;
            dirty = true;
            lock.notifyAll();
        }
    }

    public boolean isEdt() {
        return Thread.currentThread() == edt;
    }

    public void callSerially(Runnable r) {
        synchronized (lock) {
            queue.addElement(r);
            lock.notifyAll();
        }
    }

    /** Runs r on the EDT and waits for it; on the EDT (or before init) runs it at once. */
    public void callSeriallyAndWait(final Runnable r) {
        if (isEdt() || edt == null) {
            r.run();
            return;
        }
        final boolean[] done = new boolean[1];
        callSerially(new Runnable() {
            public void run() {
                try {
                    r.run();
                } finally {
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            }
        });
        synchronized (done) {
            while (!done[0]) {
                try {
                    done.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    void repaint() {
        if (painting && isEdt()) {
            return; // renderers set texts while painting
        }
        synchronized (lock) {
            dirty = true;
            lock.notifyAll();
        }
    }

    /** Until the dialog is disposed (or forever for null) runs events, animations and repaints. */
    void loop(Dialog until) {
        while (until == null || until.showing) {
            Runnable r = null;
            synchronized (lock) {
                if (queue.size() == 0 && !dirty) {
                    long wait = nextAnimation - System.currentTimeMillis();
                    if (wait > 0) {
                        try {
                            lock.wait(wait);
                        } catch (InterruptedException e) {
                            // go on
                        }
                    }
                }
                if (queue.size() > 0) {
                    r = (Runnable) queue.elementAt(0);
                    queue.removeElementAt(0);
                }
            }
            if (r != null) {
                try {
                    r.run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                continue;
            }
            long now = System.currentTimeMillis();
            if (now >= nextAnimation) {
                nextAnimation = now + 100;
                Form f = getCurrent();
                if (f != null && f.animateAll()) {
                    repaint();
                }
            }
            boolean paint;
            synchronized (lock) {
                paint = dirty;
                dirty = false;
            }
            if (paint) {
                paintNow();
            }
        }
    }

    /** Waits until the dialog is disposed: a nested event loop on the EDT, a plain wait elsewhere. */
    void waitFor(Dialog d) {
        if (isEdt()) {
            loop(d);
            return;
        }
        synchronized (lock) {
            while (d.showing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** Paints the current form into the back buffer, then swaps it to the front. */
    private void paintNow() {
        Screen c = canvas;
        int w = getDisplayWidth(), h = getDisplayHeight();
        if (c == null || w <= 0 || h <= 0) {
            return;
        }
        if (back == null || back.getWidth() != w || back.getHeight() != h) {
            back = javax.microedition.lcdui.Image.createImage(w, h);
        }
        Graphics g = new Graphics(back.getGraphics());
        g.g.setColor(0xFFFFFF);
        g.g.fillRect(0, 0, w, h);
        Form f = getCurrent();
        painting = true;
        try {
            if (f != null) {
                f.paintScreen(g, w, h);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            painting = false;
        }
        synchronized (c) {
            javax.microedition.lcdui.Image t = front;
            front = back;
            back = t;
        }
        c.repaint();
        if (paintAgain) {
            paintAgain = false;
            repaint();
        }
    }

    public int getDisplayWidth() {
        return canvas != null ? canvas.getWidth() : 176;
    }

    public int getDisplayHeight() {
        return canvas != null ? canvas.getHeight() : 220;
    }

    /** The game action of a key: the canvas' mapping, else MicroEmulator's default arrow and select codes. */
    public int getGameAction(int keyCode) {
        int game = 0;
        try {
            game = canvas != null ? canvas.getGameAction(keyCode) : 0;
        } catch (RuntimeException e) {
            // not a game key
        }
        if (game == 0 && keyCode <= -1 && keyCode >= -5) {
            int[] codes = {GAME_UP, GAME_DOWN, GAME_LEFT, GAME_RIGHT, GAME_FIRE};
            game = codes[-keyCode - 1];
        }
        return game;
    }

    public void vibrate(int duration) {
        if (lcdDisplay != null) {
            lcdDisplay.vibrate(duration);
        }
    }

    /** The centre slot is always there. */
    public void setThirdSoftButton(boolean third) {
    }

    public void keyPressed(int keyCode) {
        callSerially(new Event(KEY_PRESSED, keyCode, 0));
    }

    public void keyReleased(int keyCode) {
        callSerially(new Event(KEY_RELEASED, keyCode, 0));
    }

    public void pointerPressed(int x, int y) {
        callSerially(new Event(POINTER_PRESSED, x, y));
    }

    public void pointerReleased(int x, int y) {
        callSerially(new Event(POINTER_RELEASED, x, y));
    }

    public void pointerDragged(int x, int y) {
        callSerially(new Event(POINTER_DRAGGED, x, y));
    }
}
