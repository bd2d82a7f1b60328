package com.cyvalin;

import static com.cyvalin.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryCache;
import com.cyvalin.model.Language;
import com.cyvalin.persistence.Configuration;
import com.cyvalin.persistence.DefaultDictionaries;
import com.cyvalin.ui.dialogs.CustomDialog;
import com.cyvalin.ui.screen.DictionaryListScreenForm;
import com.cyvalin.ui.screen.DownloadScreenForm;
import com.cyvalin.ui.screen.ExerciseListScreenForm;
import com.cyvalin.ui.screen.MainScreenForm;
import com.cyvalin.ui.screen.PreviewScreenForm;
import com.cyvalin.ui.screen.SettingsScreenForm;
import com.cyvalin.ui.screen.exercise.FlashCardsExerciseForm;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Job 15: dictionaries, per-word progress and settings survive a restart. The singletons of
 * CyvaLin live as long as the JVM, so each run of the MIDlet is a child JVM on one file RMS.
 */
public class PersistenceIT {
    /** The en-es dictionaries of the service stand-in's data: the default pair's download. */
    static final int DOWNLOADED = 3;
    static final String RU_MENU_COMMANDS = "\u0412\u044b\u0445\u043e\u0434|\u041e \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0435|"
        + "\u0412\u044b\u0431\u0440\u0430\u0442\u044c|"; // Exit|About|Select|

    @Test
    public void job15DictionariesProgressAndSettingsSurviveARestart() throws Exception {
        // Both child runs get this home, so "check" finds the store "use" left.
        File home = Files.createTempDirectory("cyvalin-home").toFile();
        try {
            String out = run(home, "use");
            // 7 is the length of "learnt=". The value is cut at the first whitespace, e.g.
            // "2001:4" from "learnt=2001:4\n".
            int at = out.indexOf("learnt=");
            assertTrue(out, at >= 0);
            run(home, "check", out.substring(at + 7).split("\\s")[0]);
        } finally {
            delete(home);
        }
    }

    /**
     * Depth first, because a directory must be empty before it is deleted. Failures are ignored.
     */
    static void delete(File f) {
        File[] in = f.listFiles();
        for (int i = 0; in != null && i < in.length; i++) {
            delete(in[i]);
        }
        f.delete();
    }

    /** Runs a child JVM in the given user.home and returns its output; it must end with 0. */
    static String run(File home, String... args) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Surefire's test class path if set, else this JVM's, so the child loads the same classes.
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        String[] cmd = { java, "-cp", cp, "-Djava.awt.headless=true", "-Duser.home=" + home,
            "-Dcyvalin.jad=" + System.getProperty("cyvalin.jad", "target/cyvalin-1.0.0.jad"), PersistenceIT.class.getName() };
        String[] all = new String[cmd.length + args.length];
        System.arraycopy(cmd, 0, all, 0, cmd.length);
        System.arraycopy(args, 0, all, cmd.length, args.length);
        // Output goes to a file that is read after the child ends, so a full pipe cannot stall it.
        File log = new File(home, args[0] + ".log");
        Process p = new ProcessBuilder(all).redirectErrorStream(true).redirectOutput(log).start();
        // 60 s cap. A hung child is killed and waited for, so its log is complete before it is
        // read.
        boolean done = p.waitFor(60, TimeUnit.SECONDS);
        if (!done) {
            p.destroyForcibly().waitFor();
        }
        String out = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        // exitValue is read only when the child finished in time. The log goes into the failure
        // message.
        if (!done || p.exitValue() != 0) {
            fail("run '" + args[0] + "' " + (done ? "ended with " + p.exitValue() : "timed out") + ":\n" + out);
        }
        return out;
    }

    /** A run of CyvaLin: phase "use" (first run) or "check" with the word learnt in "use". */
    public static void main(String[] args) {
        int rc = 1;
        try {
            start("file");
            if ("use".equals(args[0])) {
                use();
            } else {
                check(args[1]);
            }
            key(RIGHT_SOFT); // Exit, on the right with the reversed soft keys
            waitFor("the end", new Condition() {
                public boolean holds() {
                    return ended();
                }
            });
            rc = 0;
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        // Flush before System.exit so the log holds everything.
        System.out.flush();
        System.exit(rc);
    }

    static void use() throws Exception {
        int builtIns = DefaultDictionaries.dictionaries.length;
        key(FIRE); // Download
        waitForForm(DownloadScreenForm.class);
        key(RIGHT_SOFT); // Download: the default pair
        waitForForm(CustomDialog.class); // the update notice
        key(LEFT_SOFT);
        waitForForm(DictionaryListScreenForm.class);
        // The built-ins plus the three en-es downloads.
        assertEquals(builtIns + DOWNLOADED, DictionaryCache.getInstance().getDictionariesCount());
        key(FIRE); // preview of the first new dictionary
        waitForForm(PreviewScreenForm.class);
        key(FIRE); // Learn
        waitForForm(ExerciseListScreenForm.class);
        key(FIRE); // flash cards
        FlashCardsExerciseForm cards = (FlashCardsExerciseForm) waitForForm(FlashCardsExerciseForm.class);
        String card = shown(cards);
        keys(new int[] { FIRE, FIRE }); // OK shows the translation, OK counts the word
        String learnt = learnt();
        Dictionary d = cards.getExercise().getDictionary();
        // Exactly one entry "id:index" with no space: only one word was passed.
        assertTrue(learnt, learnt.startsWith(d.getId() + ":") && learnt.indexOf(' ') < 0);
        // The card's text must contain the word at that index between '|' marks, so the index
        // names the word shown.
        assertTrue(card, card.contains("|" + d.getWords()[Integer.parseInt(learnt.split(":")[1])].getWord() + "|"));
        // The parent reads this line and passes the value to "check".
        System.out.println("learnt=" + learnt);

        keys(new int[] { LEFT_SOFT, LEFT_SOFT, LEFT_SOFT, LEFT_SOFT }); // back to the main menu
        waitForForm(MainScreenForm.class);
        keys(new int[] { DOWN, DOWN, FIRE }); // Settings
        waitForForm(SettingsScreenForm.class);
        keys(new int[] { FIRE, DOWN, FIRE, DOWN, FIRE, RIGHT_SOFT }); // Russian, reverse soft buttons, Save
        waitForForm(CustomDialog.class);
        key(LEFT_SOFT);
        waitForForm(MainScreenForm.class);
        assertEquals(RU_MENU_COMMANDS, commands(current()));
    }

    static void check(String learnt) throws Exception {
        // After a restart the built-ins are not stored again, so records equal dictionaries.
        int all = DefaultDictionaries.dictionaries.length + DOWNLOADED;
        assertEquals("dictionaries", all, DictionaryCache.getInstance().getDictionariesCount());
        assertEquals("records: the built-ins stored once", all, records("rs-dic"));
        // Progress survives: the same id:index list as printed in "use".
        assertEquals("the words with flash cards passed", learnt, learnt());
        Configuration conf = Configuration.getInstance();
        assertEquals("interface language", Language.RU, conf.getUiLanguage());
        assertTrue("reverse soft buttons", conf.isReverseSoftButtons());
        assertFalse("first run", conf.isFirstTime());
        assertEquals(RU_MENU_COMMANDS, commands(current()));
        key(LEFT_SOFT); // the reversed soft keys: About on the left
        assertTrue(shown(current()), shown(current()).startsWith("\u041e \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0435|"));
        key(RIGHT_SOFT); // OK
        waitForForm(MainScreenForm.class);
    }

    /** The words passed in flash cards (ex-1), as dictionary id:word index, space separated. */
    static String learnt() {
        StringBuffer buf = new StringBuffer();
        Dictionary[] dics = DictionaryCache.getInstance().getDictionaries();
        // Sorted by id so both runs list progress in the same order whatever order the cache
        // keeps.
        java.util.Arrays.sort(dics, new java.util.Comparator<Dictionary>() {
            public int compare(Dictionary a, Dictionary b) {
                return a.getId() - b.getId();
            }
        });
        for (int i = 0; i < dics.length; i++) {
            for (int j = 0; j < dics[i].getWords().length; j++) {
                // Boolean.TRUE.equals skips both absent (null) and FALSE entries.
                if (Boolean.TRUE.equals(dics[i].getWords()[j].getExercisesHashTable().get("ex-1"))) {
                    // A space only between entries, e.g. "2001:0 2001:3".
                    buf.append(buf.length() > 0 ? " " : "").append(dics[i].getId()).append(':').append(j);
                }
            }
        }
        return buf.toString();
    }
}
