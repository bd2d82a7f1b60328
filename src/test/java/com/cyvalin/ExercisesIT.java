/*
 * End-to-end tests of the exercise list and the five exercises, run in name order on one phone
 * whose in-memory RMS and screens carry over from test to test. job08 finds the Pets dictionary
 * and stores it in dic, which every later test reads. Each of the following tests starts on the
 * form the previous one left. The helpers read the statement word from a form's second component
 * and drive lists with key presses only. They confirm progress both in the word's exercise table
 * and in the dictionaries reloaded from RMS, and they wait on the event thread through Phone.
 */
package com.cyvalin;

import static com.cyvalin.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvalin.model.Dictionary;
import com.cyvalin.model.Word;
import com.cyvalin.model.exercise.tasks.StatefulSelection;
import com.cyvalin.persistence.PersistenceManager;
import com.cyvalin.ui.dialogs.ButtonDialog;
import com.cyvalin.ui.screen.CustomDictionaryListForm;
import com.cyvalin.ui.screen.ExerciseListScreenForm;
import com.cyvalin.ui.screen.PreviewScreenForm;
import com.cyvalin.ui.screen.exercise.ExerciseForm;
import com.cyvalin.ui.screen.exercise.FlashCardsExerciseForm;
import com.cyvalin.ui.screen.exercise.SelectionExerciseForm;
import com.cyvalin.ui.screen.exercise.TranslateExerciseForm;
import com.cyvalin.ui.util.ImageRegistry;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.list.ListCellRenderer;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 8 to 13: the exercise list and the five exercises, on the built-in "Pets (Mascotas)" (15 words). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExercisesIT {
    /**
     * Id of the built-in Pets dictionary, the only one the progress checks search.
     */
    static final int PETS = 1583;
    /**
     * Set by job08; shownWord and learnt read it, so later tests fail if job08 has not run first.
     */
    static Dictionary dic;

    @BeforeClass
    public static void startPhone() throws Exception {
        start("memory");
    }

    @Test
    public void job08LearnListsFiveExercisesWithTheirStatus() throws Exception {
        // The second main menu entry opens the custom dictionary list.
        keys(new int[] { DOWN, FIRE });
        List dics = (List) waitForForm(CustomDictionaryListForm.class).getComponentAt(1);
        // Finds Pets' row through the model, then moves the selection there with DOWN presses,
        // starting from row 0, so the list is driven as a user would.
        int row = 0;
        while (((Dictionary) dics.getModel().getItemAt(row)).getId() != PETS) {
            row++;
        }
        for (int i = 0; i < row; i++) {
            key(DOWN);
        }
        // The key moves must have landed on Pets.
        dic = (Dictionary) dics.getSelectedItem();
        assertEquals(PETS, dic.getId());
        key(FIRE);
        waitForForm(PreviewScreenForm.class);
        // The first FIRE is on the preview form, the second opens the exercise list.
        key(FIRE);
        List list = (List) waitForForm(ExerciseListScreenForm.class).getComponentAt(0);
        assertEquals(5, list.getModel().getSize());
        for (int i = 0; i < 5; i++) {
            assertEquals("start", status(list, i));
        }
        key(FIRE);
        waitForForm(FlashCardsExerciseForm.class);
        keys(new int[] { FIRE, FIRE, LEFT_SOFT }); // one card passed, back to the list
        waitForForm(ExerciseListScreenForm.class);
        // One passed card moves flash cards from start to in progress, while the next exercise is
        // untouched.
        assertEquals("in progress", status(list, 0));
        assertEquals("start", status(list, 1));
    }

    @Test
    public void job09FlashCardsCountEveryWordThenOpenTheNextExercise() throws Exception {
        key(FIRE);
        Form form = waitForForm(FlashCardsExerciseForm.class);
        // The card button is the form's third component.
        Button card = (Button) form.getComponentAt(2);
        for (int n = 1; n <= 15; n++) {
            assertTrue(shown(form), shown(form).contains(counter(n)));
            Word w = shownWord(false);
            // Before FIRE the card carries its raw key, compared unlocalized.
            assertEquals("flash.cards.show.translation", card.getText());
            key(FIRE);
            // The first FIRE turns the card to the word's translation.
            assertEquals(w.getTranslation(), card.getText());
            // The second FIRE counts the word as passed.
            key(FIRE);
            learnt(w, "ex-1");
        }
        // After the fifteenth word a completion notice appears, then the selection form opens on
        // its own.
        notice("exercise.completed", SelectionExerciseForm.class);
        assertEquals("ex-2", ((ExerciseForm) current()).getExercise().getId());
    }

    @Test
    public void job10TranslationVariantsMarkWrongAndRightPicks() throws Exception {
        // The translation-variants form that job09 left open.
        final Form form = current();
        Word w = shownWord(false);
        List choices = (List) form.getComponentAt(2);
        assertEquals(4, choices.getModel().getSize());
        // A wrong pick gets status 2, leaves the counter on word 1 and stores FALSE for ex-2.
        assertEquals(2, choose(choices, w.getTranslation(), false).getStatus());
        assertTrue(shown(form).contains(counter(1)));
        assertEquals(Boolean.FALSE, w.getExercisesHashTable().get("ex-2"));
        // The right pick gets status 1 and moves the exercise on.
        assertEquals(1, choose(choices, w.getTranslation(), true).getStatus());
        nextWord(form);
        learnt(w, "ex-2");
    }

    @Test
    public void job11WordVariantsOfferTheWords() throws Exception {
        // The exercise list keeps its selected row, so the downs count from there. Two from the
        // first row reach ex-3, and one more each reaches ex-4 and then ex-5.
        Form form = open("ex-3", 2);
        // Reversed: the statement shows a translation and the choices are words.
        Word w = shownWord(true);
        assertEquals(1, choose((List) form.getComponentAt(2), w.getWord(), true).getStatus());
        nextWord(form);
        learnt(w, "ex-3");
    }

    @Test
    public void job12TranslationByWordChecksTypedAnswersAndHints() throws Exception {
        Form form = open("ex-4", 1);
        Word w = shownWord(false);
        TextArea answer = (TextArea) form.getComponentAt(2);
        // Checking with nothing typed gives the empty-answer notice and stays on the form.
        key(RIGHT_SOFT);
        notice("exercise.empty.answer", TranslateExerciseForm.class);
        type(answer, "xyz");
        key(RIGHT_SOFT);
        notice("exercise.wrong", TranslateExerciseForm.class);
        // A wrong answer records FALSE for the word before the right one is tried.
        assertEquals(Boolean.FALSE, w.getExercisesHashTable().get("ex-4"));
        type(answer, w.getTranslation());
        key(RIGHT_SOFT);
        notice("exercise.correct", TranslateExerciseForm.class);
        nextWord(form);
        learnt(w, "ex-4");

        // On the second word, DOWN moves focus to the hint button. Each FIRE fills in one more
        // letter: for a translation "gato" the answer reads "g", "ga", "gat", "gato".
        String next = shownWord(false).getTranslation();
        Button hint = (Button) form.getComponentAt(3);
        key(DOWN);
        for (int k = 1; k <= next.length(); k++) {
            assertEquals("wbt.hint", hint.getText());
            key(FIRE);
            assertEquals(next.substring(0, k), answer.getText());
        }
        // Once the whole translation is shown, the button offers the next word instead.
        assertEquals("wbt.next.word", hint.getText());
    }

    @Test
    public void job13WordByTranslationChecksTheTypedWord() throws Exception {
        // Counting starts before the exercise opens, so the opens it makes are all counted.
        countOpens("rs-dic");
        Form form = open("ex-5", 1);
        Word w = shownWord(true);
        type((TextArea) form.getComponentAt(2), w.getWord());
        key(RIGHT_SOFT);
        notice("exercise.correct", TranslateExerciseForm.class);
        nextWord(form);
        learnt(w, "ex-5");
        // Zero means every open of rs-dic during the exercise was matched by a close.
        assertEquals("rs-dic released", 0, held());
    }

    static String counter(int n) {
        // For n = 3 this is the localized "word", then " 3 ", the localized "of" and " 15".
        return text("exercise.word") + " " + n + " " + text("exercise.of") + " 15";
    }

    /** The word of the current exercise's statement: the word itself, or its translation when reversed. */
    static Word shownWord(boolean reverse) {
        // The statement label is the form's second component.
        String s = ((Label) current().getComponentAt(1)).getText();
        Word[] words = dic.getWords();
        for (int i = 0; i < words.length; i++) {
            if (s.equals(reverse ? words[i].getTranslation() : words[i].getWord())) {
                return words[i];
            }
        }
        // A statement matching no Pets word fails the test.
        throw new AssertionError("no word " + s);
    }

    /** The word passed the exercise, in memory and in RMS. */
    static void learnt(Word w, String ex) {
        assertEquals(w + " " + ex, Boolean.TRUE, w.getExercisesHashTable().get(ex));
        // Reloads from RMS rather than the cache, so this proves the progress was saved.
        Dictionary[] stored = PersistenceManager.loadDictionaries();
        for (int i = 0; i < stored.length; i++) {
            // Only Pets' words are searched; any other dictionary gives an empty array.
            Word[] words = stored[i].getId() == PETS ? stored[i].getWords() : new Word[0];
            for (int j = 0; j < words.length; j++) {
                // Matches by word text and checks the first match only.
                if (words[j].getWord().equals(w.getWord())) {
                    assertEquals(w + " " + ex + " in RMS", Boolean.TRUE, words[j].getExercisesHashTable().get(ex));
                    return;
                }
            }
        }
        throw new AssertionError(w + " not in RMS");
    }

    /** Back to the exercise list, down to an exercise and fire. */
    static Form open(final String ex, int downs) throws Exception {
        key(LEFT_SOFT);
        waitForForm(ExerciseListScreenForm.class);
        for (int i = 0; i < downs; i++) {
            key(DOWN);
        }
        key(FIRE);
        // Waits on the exercise id, not the form class, because ex-4 and ex-5 both use the
        // translate form.
        waitFor(ex, new Condition() {
            public boolean holds() {
                return current() instanceof ExerciseForm && ((ExerciseForm) current()).getExercise().getId().equals(ex);
            }
        });
        return current();
    }

    /** Moves to the first choice that is (or is not) the answer and picks it. */
    static StatefulSelection choose(List choices, String answer, boolean right) {
        int i = 0;
        // Stops at the first item whose equality with the answer matches right. With right false,
        // this is the first wrong choice.
        while (((StatefulSelection) choices.getModel().getItemAt(i)).getWord().equals(answer) != right) {
            i++;
        }
        StatefulSelection s = (StatefulSelection) choices.getModel().getItemAt(i);
        // Presses DOWN or UP until the selection reaches i. From selected 0 to i = 2, d runs 2, 1,
        // 0: two DOWNs.
        for (int d = i - choices.getSelectedIndex(); d != 0; d -= Integer.signum(d)) {
            key(d > 0 ? DOWN : UP);
        }
        key(FIRE);
        return s;
    }

    static void nextWord(final Form form) throws Exception {
        // Each exercise after flash cards passes only its first word here, so reaching "word 2"
        // means the answer was taken.
        waitFor("word 2", new Condition() {
            public boolean holds() {
                return shown(form).contains(counter(2));
            }
        });
    }

    /** Waits for the notice with the text, then for the form after it. */
    static void notice(final String key, Class after) throws Exception {
        waitFor(key, new Condition() {
            public boolean holds() {
                // The dialog must be current and show the localized text of the key.
                return current() instanceof ButtonDialog && shown(current()).contains(text(key));
            }
        });
        waitForForm(after);
    }

    /** Puts the text in as the phone's text box does. */
    static void type(final TextArea t, final String s) {
        // Sets the text on the event thread and returns only after it is done.
        Display.getInstance().callSeriallyAndWait(new Runnable() {
            public void run() {
                t.setText(s);
            }
        });
    }

    /** The status icon the list's renderer gives the exercise: start, in progress or done. */
    static String status(final List list, final int i) throws Exception {
        // The list's renderer is a private field, read through reflection.
        Field f = List.class.getDeclaredField("renderer");
        f.setAccessible(true);
        final ListCellRenderer r = (ListCellRenderer) f.get(list);
        final String[] status = new String[1];
        Display.getInstance().callSeriallyAndWait(new Runnable() {
            public void run() {
                // Renders the cell for item i as unselected, on the event thread.
                Container cell = (Container) r.getListCellRendererComponent(list, list.getModel().getItemAt(i), i, false);
                String[] names = { "start", "in progress", "done" };
                for (int k = 0; k < cell.getComponentCount(); k++) {
                    for (int n = 0; n < names.length; n++) {
                        // Compares icons by identity, so a match depends on the renderer using the
                        // very images ImageRegistry returns.
                        if (((Label) cell.getComponentAt(k)).getIcon() == ImageRegistry.getImage(names[n])) {
                            status[0] = names[n];
                        }
                    }
                }
            }
        });
        // Null when no cell label carries one of the three icons.
        return status[0];
    }
}
