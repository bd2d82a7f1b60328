/*
 * Main menu tests in name order (job1, job2, job3) on one phone with in-memory RMS. The first run
 * shows the menu and stores the built-in dictionaries and one configuration record. About opens
 * and OK returns to the menu. Exit ends the MIDlet, so it must run last.
 */
package com.cyvalin;

import static com.cyvalin.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvalin.persistence.DefaultDictionaries;
import com.cyvalin.ui.screen.MainScreenForm;
import com.sun.lwuit.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 1 to 3: start, About, Exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuIT {

    @BeforeClass
    public static void startPhone() throws Exception {
        start("memory");
    }

    @Test
    public void job1StartShowsTheMenuAndStoresTheBuiltInDictionaries() throws Exception {
        MainScreenForm menu = (MainScreenForm) current();
        // Commands in order: left, right, then centre.
        assertEquals("Exit|About|Select|", commands(menu));
        assertTrue(shown(menu), shown(menu).contains("Enrich your vocabulary"));
        assertEquals(3, menu.getScreenForms().length);
        assertEquals("Download", text(menu.getScreenForms()[0].getShortName()));
        // One record per built-in dictionary after the first start.
        assertEquals(DefaultDictionaries.dictionaries.length, records("rs-dic"));
        assertEquals(1, records("conf_storage"));
    }

    @Test
    public void job2AboutShowsVersionAndOkReturns() throws Exception {
        key(RIGHT_SOFT);
        Form about = current();
        assertTrue(shown(about), shown(about).startsWith("About|CyvaLin|Version:|1.0.0|"));
        key(LEFT_SOFT);
        assertTrue(current() instanceof MainScreenForm);
    }

    @Test
    public void job3ExitEndsTheMidlet() throws Exception {
        // The left soft key is Exit.
        key(LEFT_SOFT);
        // Polls until the emulator no longer has a context for the MIDlet.
        waitFor("end", new Condition() {
            public boolean holds() {
                return ended();
            }
        });
    }
}
