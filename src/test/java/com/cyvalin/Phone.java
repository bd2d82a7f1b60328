package com.cyvalin;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.plaf.UIManager;
import com.sun.net.httpserver.HttpServer;

import dictionaryservice.DictionaryService;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.util.ExtendedRecordListener;

/**
 * The phone of the job tests: CyvaLin started by class name in MicroEmulator's headless mode
 * in this JVM, with the built suite's JAD, and the dictionary service stand-in behind the proxy.
 */
public class Phone {
    public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    /**
     * Set by start. Tests may stop it to cut the phone off from the service.
     */
    public static HttpServer service;

    /** Starts the service and CyvaLin (rms: memory or file) and waits for the main menu. */
    public static CyvaLin start(String rms) throws Exception {
        service = DictionaryService.start(0);
        // Routes the MIDlet's HTTP through the local service, whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.getAddress().getPort()));
        // With the system class loader, the MIDlet's singletons such as DictionaryCache are the
        // ones the tests call.
        Headless.main(new String[] { "--usesystemclassloader", "--quiet", "--rms", rms,
            "--propertiesjad", System.getProperty("cyvalin.jad", "target/cyvalin-1.0.0.jad"), CyvaLin.class.getName() });
        waitFor("the main menu", new Condition() {
            public boolean holds() {
                return current() instanceof com.cyvalin.ui.screen.MainScreenForm;
            }
        });
        return CyvaLin.getInstance();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    public static void waitFor(String what, Condition condition) throws Exception {
        // Polls every 20 ms for up to 10 s. On timeout the error names what was awaited and the
        // current form.
        for (long end = System.currentTimeMillis() + 10000; !condition.holds(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what + " on " + current());
            }
        }
        // After the condition holds, queued events run, so the next step sees a settled screen.
        idle();
    }

    /** Waits until the form of the given class is shown. */
    public static Form waitForForm(final Class type) throws Exception {
        waitFor(type.getName(), new Condition() {
            public boolean holds() {
                return type.isInstance(current());
            }
        });
        return current();
    }

    /** Lets the event thread handle everything queued so far. */
    public static void idle() {
        // Waiting on an empty runnable means everything queued before it has run.
        Display.getInstance().callSeriallyAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    public static void keys(int[] codes) {
        for (int i = 0; i < codes.length; i++) {
            // Press, release, then idle for each key, so each is handled before the next.
            Display.getInstance().keyPressed(codes[i]);
            Display.getInstance().keyReleased(codes[i]);
            idle();
        }
    }

    public static void key(int code) {
        keys(new int[] { code });
    }

    public static Form current() {
        return Display.getInstance().getCurrent();
    }

    /** What the component shows as text: labels localized, text areas as they are, joined by '|'. */
    public static String shown(Component c) {
        StringBuffer buf = new StringBuffer();
        if (c instanceof Form) {
            buf.append(shown(((Form) c).getTitleComponent()));
        }
        if (c instanceof Label && ((Label) c).getText() != null) {
            buf.append(UIManager.getInstance().localize(((Label) c).getText(), ((Label) c).getText())).append('|');
        } else if (c instanceof TextArea) {
            buf.append(((TextArea) c).getText()).append('|');
        } else if (c instanceof Container) {
            for (int i = 0; i < ((Container) c).getComponentCount(); i++) {
                buf.append(shown(((Container) c).getComponentAt(i)));
            }
        }
        return buf.toString();
    }

    public static String text(String key) {
        // An unknown key comes back unchanged.
        return UIManager.getInstance().localize(key, key);
    }

    /** The names of the form's commands in order (left, right, centre), localized. */
    public static String commands(Form f) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < f.getCommandCount(); i++) {
            String name = f.getCommand(i).getCommandName();
            // A null command name still adds its separator, keeping the slots aligned.
            buf.append(name == null ? "" : text(name)).append('|');
        }
        return buf.toString();
    }

    public static int records(String store) throws Exception {
        // Opens with create true, so a missing store counts 0 but now exists.
        RecordStore rs = RecordStore.openRecordStore(store, true);
        try {
            return rs.getNumRecords();
        } finally {
            rs.closeRecordStore();
        }
    }

    private static int held;

    /** From now on counts the opens of the store less its closes: 0 while the MIDlet holds it no more than before. */
    public static void countOpens(final String store) {
        held = 0;
        MIDletBridge.getRecordStoreManager().setRecordListener(new ExtendedRecordListener() {
            public void recordEvent(int type, long time, RecordStore rs, int recordId) {
            }

            public void recordAdded(RecordStore rs, int recordId) {
            }

            public void recordChanged(RecordStore rs, int recordId) {
            }

            public void recordDeleted(RecordStore rs, int recordId) {
            }

            public void recordStoreEvent(int type, long time, String name) {
                if (store.equals(name)) {
                    // +1 per open and -1 per close of the named store. Other events add 0.
                    held += type == RECORDSTORE_OPEN ? 1 : type == RECORDSTORE_CLOSE ? -1 : 0;
                }
            }
        });
    }

    public static int held() {
        return held;
    }

    public static boolean ended() {
        // The MIDlet has ended once the bridge has no context for it.
        return MIDletBridge.getMIDletContext(CyvaLin.getInstance()) == null;
    }
}
