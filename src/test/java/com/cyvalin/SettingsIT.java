/*
 * Drives the running application with key presses to check the settings screen. Leaving it without
 * a change returns to the same menu. Saving a change shows a notice, rebuilds the main menu in the
 * new language, writes the choices to the record store and puts Exit on the right soft button. The
 * phone is started once for the class and both tests share it, so NAME_ASCENDING order matters:
 * test a must leave the main menu current for test b to reopen settings with the same keys.
 */
package com.cyvalin;

import static com.cyvalin.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvalin.persistence.Configuration;
import com.cyvalin.ui.dialogs.CustomDialog;
import com.cyvalin.ui.screen.MainScreenForm;
import com.cyvalin.ui.screen.SettingsScreenForm;
import com.sun.lwuit.Form;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 14: settings. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsIT {

    @BeforeClass
    public static void startPhone() throws Exception {
        start("memory");
    }

    /**
     * From the main menu, two DOWNs then FIRE select the settings entry, so this depends on that
     * entry's position in the menu.
     */
    private static Form openSettings() throws Exception {
        keys(new int[] { DOWN, DOWN, FIRE });
        return waitForForm(SettingsScreenForm.class);
    }

    @Test
    public void job14aSaveWithoutAChangeGoesBack() throws Exception {
        Form menu = current();
        openSettings();
        key(RIGHT_SOFT);
        // Compared by identity: the very form that was shown before settings must be current
        // again.
        assertTrue(current() == menu);
    }

    @Test
    public void job14bSaveAChangeNotifiesStoresAndReopensTheMenuTranslated() throws Exception {
        openSettings();
        keys(new int[] { UP, FIRE, DOWN, FIRE, DOWN, FIRE, RIGHT_SOFT }); // Russian, reverse soft buttons, Save
        assertTrue(shown(waitForForm(CustomDialog.class)).contains("settings were changed"));
        key(LEFT_SOFT);

        MainScreenForm menu = (MainScreenForm) waitForForm(MainScreenForm.class);
        assertEquals("Выход|О программе|Выбрать|", commands(menu));
        RecordStore rs = RecordStore.openRecordStore(Configuration.STORAGE_ID, false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
        rs.closeRecordStore();
        // Record 1 is read in its stored field order. The reads between the checks only step past
        // fields this test does not assert, so any change to the stored layout shifts every later
        // read.
        assertEquals(false, in.readBoolean());
        in.readBoolean();
        in.readBoolean();
        for (int i = 0; i < 4; i++) {
            in.readUTF();
        }
        assertEquals("ru", in.readUTF());
        assertEquals(true, in.readBoolean());

        // Exit ends the application, so no test can follow this one in the class.
        key(RIGHT_SOFT); // Exit stands on the right now
        waitFor("end", new Condition() {
            public boolean holds() {
                return ended();
            }
        });
    }
}
