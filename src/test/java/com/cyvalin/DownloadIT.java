/*
 * Download tests that run in name order on one phone and one in-memory RMS, each continuing from
 * the state the previous one left. "job4DownloadB…" sorts before "job4Downloadi…" because 'B' <
 * 'i', and "job4N…" sorts last. The first test downloads three dictionaries sorted by rating. The
 * second test downloads again, checks that the stored record was overwritten rather than
 * duplicated, and deletes one dictionary. The last test shows the no-dictionaries notice for a
 * pair with no match and again with the service stopped.
 */
package com.cyvalin;

import static com.cyvalin.Phone.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryCache;
import com.cyvalin.persistence.PersistenceManager;
import com.cyvalin.ui.dialogs.CustomDialog;
import com.cyvalin.ui.dialogs.LoadingProgressDialog;
import com.cyvalin.ui.screen.DictionaryListScreenForm;
import com.cyvalin.ui.screen.DownloadScreenForm;
import com.cyvalin.ui.screen.MainScreenForm;
import com.sun.lwuit.List;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 4: download dictionaries from the service stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DownloadIT {

    @BeforeClass
    public static void startPhone() throws Exception {
        // Started once for the class, so every test shares the same service, emulator and record
        // stores.
        start("memory");
    }

    private static void download() throws Exception {
        key(RIGHT_SOFT);
        // The loading dialog must already be current right after the key press.
        assertTrue(current() instanceof LoadingProgressDialog);
    }

    private static String dismissNotice() throws Exception {
        // Reads the dialog's text before the left soft key closes it.
        String text = shown(waitForForm(CustomDialog.class));
        key(LEFT_SOFT);
        return text;
    }

    @Test
    public void job4DownloadByRatingShowsTheNoticeThenTheNewDictionaries() throws Exception {
        key(FIRE);
        waitForForm(DownloadScreenForm.class);
        keys(new int[] { DOWN, DOWN, FIRE }); // "I speak" en, "I learn" es, sort by rating
        download();
        // The first notice after any download here is the update notice, which comes before the
        // list.
        assertTrue(dismissNotice().contains("CyvaLin 1.1.0 is out"));

        DictionaryListScreenForm list = (DictionaryListScreenForm) waitForForm(DictionaryListScreenForm.class);
        List dictionaries = (List) list.getComponentAt(0);
        // Three dictionaries match en to es.
        assertEquals(3, dictionaries.getModel().getSize());
        // The ids are not in numeric order, so this order shows that the rating sort was applied.
        int[] byRating = { 2001, 2003, 2002 };
        for (int i = 0; i < byRating.length; i++) {
            Dictionary d = (Dictionary) dictionaries.getModel().getItemAt(i);
            assertEquals(byRating[i], d.getId());
            assertTrue(DictionaryCache.getInstance().containsDictionary(new Integer(d.getId())));
        }
        // Fifteen records: the built-ins plus the three downloads.
        assertEquals(15, records("rs-dic"));
        key(LEFT_SOFT);
        assertTrue(current() instanceof MainScreenForm);
    }

    @Test
    public void job4DownloadingAStoredDictionaryAgainKeepsItsRecordAndStoresTheNewContent() throws Exception {
        // Dictionary 2001 is in the cache from the first test.
        Dictionary stored = DictionaryCache.getInstance().getDictionary(new Integer(2001));
        stored.getWords()[0].addExercise("ex-1"); // progress made since the first download
        // Persists the change so the store holds progress the new download must not lose.
        PersistenceManager.updateDictionary(stored);
        key(FIRE);
        waitForForm(DownloadScreenForm.class);
        download();
        dismissNotice();
        waitForForm(DictionaryListScreenForm.class);
        Dictionary again = DictionaryCache.getInstance().getDictionary(new Integer(2001));
        // Opens without creating, so the store must already exist.
        RecordStore rs = RecordStore.openRecordStore("rs-dic", false);
        // The record at the dictionary's existing storage id now holds the re-downloaded
        // dictionary's bytes.
        assertArrayEquals(again.serialize(), rs.getRecord(again.getStorageId()));
        rs.closeRecordStore();
        keys(new int[] { RIGHT_SOFT, RIGHT_SOFT }); // Delete, Yes
        // Fifteen less the deleted one, which shows the second download added no record.
        assertEquals(14, records("rs-dic"));
        key(LEFT_SOFT);
    }

    @Test
    public void job4NoMatchOrNoServiceGivesTheNoDictionariesNotice() throws Exception {
        key(FIRE);
        waitForForm(DownloadScreenForm.class);
        // back up to "I speak": German (en, es, fr, de), "I learn": Italian (es, fr, de, ru, it)
        keys(new int[] { UP, UP, FIRE, DOWN, DOWN, DOWN, FIRE, DOWN, FIRE, DOWN, DOWN, DOWN, DOWN, FIRE });
        download();
        // The update notice comes first, then the no-dictionaries notice.
        dismissNotice();
        assertTrue(dismissNotice().contains(text("dialog.no.dics")));
        // After the notice the user is left on the download form to change the pair.
        assertTrue(current() instanceof DownloadScreenForm);

        // Stops the HTTP service at once, so the next download gets no answer.
        service.stop(0);
        key(RIGHT_SOFT); // a refused call can close the loading dialog before it is looked at
        assertTrue(dismissNotice().contains(text("dialog.no.dics")));
        // The failed downloads left the store as the second test ended it.
        assertEquals(14, records("rs-dic"));
    }
}
