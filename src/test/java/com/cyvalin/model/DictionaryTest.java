/*
 * Checks the Dictionary model. A serialize/deserialize round trip must keep the id, recent flag,
 * info fields, words and each word's exercise marks. A word must count as learnt after ex-1 to
 * ex-5 are added and not after four, and the dictionary's learnt count must follow it.
 * dictionary() is public and static because TaskTest builds its tasks on the same two words.
 */
package com.cyvalin.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class DictionaryTest {

    /**
     * Each call builds a new dictionary, so marks added in one test never reach another. The
     * values are id 7, recent, EN to DE, rate 30, complexity 42, and creation time 1234567 ms.
     * "eye" has a transcription and "hair" an empty one.
     */
    public static Dictionary dictionary() {
        return new Dictionary(7, true, new DictionaryInfo(Language.EN, Language.DE, "Body", new Date(1234567L),
                "author", 30, 42, new String[] { "Health", "People" }),
                new Word[] { new Word("eye", "Auge", "[ ai ]"), new Word("hair", "Haar", "") });
    }

    @Test
    public void serializeKeepsInfoWordsAndExerciseProgress() throws Exception {
        Dictionary d = dictionary();
        d.getWords()[0].addExercise("ex-1");
        d.getWords()[0].addExercise("ex-4");

        // Starts from an empty Dictionary, so every asserted value has to come from the serialized
        // bytes.
        Dictionary copy = new Dictionary();
        copy.deserialize(d.serialize());

        assertEquals(7, copy.getId());
        assertTrue(copy.isRecent());
        DictionaryInfo info = copy.getInfo();
        assertEquals("Body", info.getName());
        assertEquals(Language.EN, info.getSourceLanguage());
        assertEquals(Language.DE, info.getTargetLanguage());
        assertEquals(30, info.getRate());
        assertEquals(42, info.getComplexity());
        assertEquals(1234567L, info.getCreationDate().getTime());
        assertEquals("author", info.getAuthor());
        assertArrayEquals(new String[] { "Health", "People" }, info.getCategories());
        assertEquals("Auge", copy.getWords()[0].getTranslation());
        assertEquals("[ ai ]", copy.getWords()[0].getTranscription());
        assertEquals(2, copy.getWords()[0].getExercises().size());
        assertTrue(copy.getWords()[0].getExercises().contains("ex-4"));
        // The second word had no marks, and it must come back with an empty set rather than
        // sharing the first word's.
        assertEquals(0, copy.getWords()[1].getExercises().size());
    }

    @Test
    public void wordIsLearntAfterAllFiveExercises() {
        Dictionary d = dictionary();
        Word eye = d.getWords()[0];
        for (int i = 1; i <= 4; i++) {
            eye.addExercise("ex-" + i);
        }
        assertFalse(eye.isLearnt());
        // With four of five marks, neither the word nor the dictionary's count treats it as
        // learnt.
        assertEquals(0, d.getLearntWordsCount());

        eye.addExercise("ex-5");
        assertTrue(eye.isLearnt());
        assertEquals(1, d.getLearntWordsCount());
    }
}
