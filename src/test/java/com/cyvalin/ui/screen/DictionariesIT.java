/*
 * Drives the "my dictionaries" screen of a phone started with the "memory" setup, which holds
 * twelve dictionaries. The tests share one form and run in name order. Job 5 filters to EN to FR
 * and leaves focus on the two-entry list. Job 6 previews the selected dictionary and comes back.
 * Job 7 deletes that same dictionary and checks the list, the filter counts, DictionaryCache, the
 * store's record count and that the store was released. Run alone, jobs 6 and 7 would start from
 * another state.
 */
package com.cyvalin.ui.screen;

import static com.cyvalin.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryCache;
import com.cyvalin.model.Language;
import com.cyvalin.ui.dialogs.CustomDialog;
import com.sun.lwuit.ComboBox;
import com.sun.lwuit.Container;
import com.sun.lwuit.List;
import com.sun.lwuit.list.ListModel;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 5 to 7: my dictionaries with the language filter, preview, delete. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DictionariesIT {
    private static CustomDictionaryListForm form;
    private static ComboBox filter;

    @BeforeClass
    public static void openDictionaries() throws Exception {
        start("memory");
        keys(new int[] { DOWN, FIRE });
        form = (CustomDictionaryListForm) waitForForm(CustomDictionaryListForm.class);
        // The filter is found by position, as the second child of the form's first container, so a
        // change in the screen layout breaks this lookup.
        filter = (ComboBox) ((Container) form.getComponentAt(0)).getComponentAt(1);
    }

    /**
     * Returns the model's own entry for a pair, or null if there is none, so callers can compare
     * entries by identity. With src null it matches the "All" entry, whose source language is
     * null, and dst is not consulted.
     */
    private static LanguagePair pair(Language src, Language dst) {
        ListModel m = filter.getModel();
        for (int i = 0; i < m.getSize(); i++) {
            LanguagePair p = (LanguagePair) m.getItemAt(i);
            if (src == null ? p.getSourceLanguage() == null : src.equals(p.getSourceLanguage()) && dst.equals(p.getTargetLanguage())) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void job5FilterCountsEachPairAndNarrowsTheList() throws Exception {
        // Expected figures for the memory setup: 12 dictionaries and 5 filter entries including
        // All. EN to ES has 4 and RU to EN has 3. The All entry renders as "All (12)".
        assertEquals(12, form.dictionaryList.getModel().getSize());
        assertEquals(5, filter.getModel().getSize());
        assertEquals(12, pair(null, null).count());
        assertEquals(4, pair(Language.EN, Language.ES).count());
        assertEquals(3, pair(Language.RU, Language.EN).count());
        assertEquals("All (12)||", shown(new LanguagePairListCellRenderer().getListCellRendererComponent(filter, pair(null, null), 0, false)));

        // From the list, UP and FIRE are expected to reach the filter and open it.
        key(UP);
        key(FIRE);
        // Finds the EN to FR index by identity, then presses one key per step from the current
        // selection. For example, from 0 to a target of 3 it presses DOWN three times. The counter
        // i stands in for the selection and is not read back from the combo box.
        int target = 0;
        while (filter.getModel().getItemAt(target) != pair(Language.EN, Language.FR)) {
            target++;
        }
        for (int i = filter.getSelectedIndex(); i != target; i += i < target ? 1 : -1) {
            key(i < target ? DOWN : UP);
        }
        key(FIRE);
        // After FIRE only the two EN to FR dictionaries remain, and DOWN moves focus to the list
        // so job 6 acts on its selected row.
        assertEquals(2, form.dictionaryList.getModel().getSize());
        Dictionary d = (Dictionary) form.dictionaryList.getModel().getItemAt(0);
        assertEquals(Language.FR, d.getInfo().getTargetLanguage());
        key(DOWN);
        assertTrue(form.dictionaryList.hasFocus());
    }

    @Test
    public void job6PreviewShowsWordsThenInfoTab() throws Exception {
        // This is the first filtered EN to FR dictionary left selected by job 5.
        Dictionary d = (Dictionary) form.dictionaryList.getSelectedItem();
        key(FIRE);
        PreviewScreenForm preview = (PreviewScreenForm) waitForForm(PreviewScreenForm.class);
        // The first tab is a List with one row per word.
        List words = (List) preview.tabs.getComponentAt(0);
        assertEquals(d.getWords().length, words.getModel().getSize());
        assertEquals(0, preview.tabs.getSelectedIndex());

        key(RIGHT);
        assertEquals(1, preview.tabs.getSelectedIndex());
        String info = shown(preview);
        assertTrue(info, info.contains(d.getInfo().getName() + "|"));
        // The info tab shows the name and "0 of" the word total.
        assertTrue(info, info.contains("|0 of " + d.getWords().length + "|"));
        key(LEFT);
        assertEquals(0, preview.tabs.getSelectedIndex());
        // LEFT_SOFT must return to the same list form object, not a new one.
        key(LEFT_SOFT);
        assertTrue(current() == form);
    }

    @Test
    public void job7DeleteAsksThenRemovesFromListCountsCacheAndStore() throws Exception {
        // Tracking of the "rs-dic" store starts here, and the last assertion expects held() to be
        // 0 once the delete is done.
        countOpens("rs-dic");
        Dictionary d = (Dictionary) form.dictionaryList.getSelectedItem();
        key(RIGHT_SOFT);
        waitForForm(CustomDialog.class);
        // FIRE answers No: the form comes back with both entries still listed.
        key(FIRE); // No
        assertTrue(current() == form);
        assertEquals(2, form.dictionaryList.getModel().getSize());

        key(RIGHT_SOFT);
        waitForForm(CustomDialog.class);
        // RIGHT_SOFT answers Yes. Every count then drops by one: the list to 1, EN to FR to 1, All
        // to 11, and the store to 11 records. The cache must no longer hold the id.
        key(RIGHT_SOFT); // Yes
        assertTrue(current() == form);
        assertEquals(1, form.dictionaryList.getModel().getSize());
        assertEquals(1, pair(Language.EN, Language.FR).count());
        assertEquals(11, pair(null, null).count());
        assertNull(DictionaryCache.getInstance().getDictionary(new Integer(d.getId())));
        assertEquals(11, records("rs-dic"));
        assertEquals("rs-dic released", 0, held());
    }
}
