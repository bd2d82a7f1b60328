/*
 * A dictionary held in memory: an id, a recent flag, descriptive info, a word list and a storage
 * id from the persistence layer. serialize and deserialize convert it to and from a byte array.
 * Both methods must read and write the same fields in the same order. Listeners registered through
 * addListener are notified by delete, which does no removal itself. Equality and hashing depend
 * only on id and storageId.
 */
package com.cyvalin.model;

import com.cyvalin.model.exercise.ExerciseFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Dictionary {

    /**
     * Duplicates are skipped by addListener through Vector.contains, which compares with equals.
     */
    private Vector listeners = new Vector();

    private int id;
    private boolean recent;
    private DictionaryInfo info = new DictionaryInfo();
    private Word[] words;
    private LearningStatus status = new LearningStatus();

    /**
     * Not part of the serialized bytes; DictionaryCache copies it from a replaced entry, so an
     * update targets the same stored item.
     */
    private int storageId;

    public Dictionary() {
    }

    /**
     * Keeps the given info and words by reference; status keeps its default empty LearningStatus.
     */
    public Dictionary(int id, boolean recent, DictionaryInfo info, Word[] words) {
        this.id = id;
        this.recent = recent;
        this.info = info;
        this.words = words;
    }

    public DictionaryInfo getInfo() {
        return info;
    }

    public void setInfo(DictionaryInfo info) {
        this.info = info;
    }

    public Word[] getWords() {
        return words;
    }

    public void setWords(Word[] words) {
        this.words = words;
    }

    public LearningStatus getStatus() {
        return status;
    }

    public void setStatus(LearningStatus status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRecent() {
        return recent;
    }

    public void setRecent(boolean recent) {
        this.recent = recent;
    }

    /**
     * Byte layout: recent, id, name, target and source language codes, rate, complexity, creation
     * time in ms, author, category count and names, word count, then per word its translation,
     * transcription and word, followed by every exercise id with its passed flag. storageId,
     * status and listeners are not written. writeUTF throws a NullPointerException on a null
     * string, so every text field must be set.
     */
    public byte[] serialize() throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(bout);

        dout.writeBoolean(recent);
        dout.writeInt(id);

        dout.writeUTF(info.getName());
        dout.writeUTF(info.getTargetLanguage().getCode());
        dout.writeUTF(info.getSourceLanguage().getCode());
        dout.writeInt(info.getRate());
        dout.writeInt(info.getComplexity());
        dout.writeLong(info.getCreationDate().getTime());
        dout.writeUTF(info.getAuthor());
        dout.writeInt(info.getCategories().length);
        for (int i = 0; i < info.getCategories().length; i++) {
            dout.writeUTF(info.getCategories()[i]);
        }

        dout.writeInt(words.length);
        for (int i = 0; i < words.length; i++) {
            dout.writeUTF(words[i].getTranslation());
            dout.writeUTF(words[i].getTranscription());
            dout.writeUTF(words[i].getWord());
            // Writes one key/flag pair per table entry, in Hashtable enumeration order.
            // deserialize reads exactly EXERCISE_COUNT pairs back, so the table size must equal
            // that constant or the stream goes out of step.
            Hashtable ex = words[i].getExercisesHashTable();
            Enumeration keys = ex.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                Boolean value = (Boolean) ex.get(key);
                dout.writeUTF(key);
                dout.writeBoolean(value.booleanValue());
            }
        }

        dout.close();
        return bout.toByteArray();
    }

    /**
     * Replaces info and words entirely with values decoded in the order serialize wrote them; a
     * truncated array ends in an EOFException.
     */
    public void deserialize(byte[] data) throws IOException {
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(data));

        recent = din.readBoolean();
        id = din.readInt();

        info = new DictionaryInfo();
        info.setName(din.readUTF());
        // Language.parse yields null for a code it does not know, so an unknown code leaves the
        // language unset.
        info.setTargetLanguage(Language.parse(din.readUTF()));
        info.setSourceLanguage(Language.parse(din.readUTF()));
        info.setRate(din.readInt());
        info.setComplexity(din.readInt());
        info.setCreationDate(new Date(din.readLong()));
        info.setAuthor(din.readUTF());
        int categoriesCount = din.readInt();
        String[] categories = new String[categoriesCount];
        for (int i = 0; i < categoriesCount; i++) {
            categories[i] = din.readUTF();
        }
        info.setCategories(categories);

        int wordsCount = din.readInt();
        words = new Word[wordsCount];
        for (int i = 0; i < wordsCount; i++) {
            words[i] = new Word();

            words[i].setTranslation(din.readUTF());
            words[i].setTranscription(din.readUTF());
            words[i].setWord(din.readUTF());

            // Pairs are matched by id rather than by position, so write order does not matter.
            // Only passed flags are applied; the rest keep the false that the Word constructor
            // set.
            for (int j = 0; j < ExerciseFactory.EXERCISE_COUNT; j++) {
                String exId = din.readUTF();
                boolean exPassed = din.readBoolean();
                if (exPassed) {
                    words[i].addExercise(exId);
                }
            }
        }

        din.close();
    }

    public void addListener(DictionaryChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public int getStorageId() {
        return storageId;
    }

    public void setStorageId(int storageId) {
        this.storageId = storageId;
    }

    /**
     * Deletion happens only through listeners; a dictionary with none registered is left
     * untouched.
     */
    public void delete() {
        for (int i = 0; i < listeners.size(); i++) {
            DictionaryChangeListener lst = (DictionaryChangeListener) listeners.elementAt(i);
            lst.dictionaryDeleted(this);
        }
    }

    /**
     * A null word array counts as zero learnt words.
     */
    public int getLearntWordsCount() {
        int c = 0;
        if (words != null) {
            for (int i = 0; i < words.length; i++) {
                if (words[i].isLearnt()) {
                    c++;
                }
            }
        }
        return c;
    }

    public int hashCode() {
        final int prime = 31;
        int hash = 1;
        hash = prime * hash + id;
        hash = prime * hash + storageId;
        return hash;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a plain Dictionary.
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        Dictionary d = (Dictionary) obj;
        return (this.id == d.getId() && this.storageId == d.getStorageId());
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Dictionary: { id = ").append(id);
        buf.append(", storageId = ").append(storageId);
        buf.append(", recent = ").append(recent);
        buf.append(", info = ").append(info).append(" }");
        return buf.toString();
    }

}
