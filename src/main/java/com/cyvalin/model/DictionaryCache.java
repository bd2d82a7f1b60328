/*
 * Keeps one in-memory copy of every stored dictionary, keyed by dictionary id. The store is loaded
 * eagerly when the singleton class initialises. The cache registers itself as a listener on every
 * dictionary it holds. Updates are then written through to storage, and a deletion removes the
 * entry from both the map and the store. addDictionary either inserts a new dictionary or replaces
 * the one with the same id.
 */
package com.cyvalin.model;

import com.sun.lwuit.Form;
import com.cyvalin.persistence.PersistenceManager;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * It's a kind of in-memory cache of the in-store dictionaries.
 */
public class DictionaryCache implements DictionaryChangeListener {
    // кэш
    private static DictionaryCache instance = new DictionaryCache();
    // словари по ключу id словаря
    private Hashtable cache = new Hashtable();

    /**
     * Guards the steps that change both the map and storage together. Plain reads rely only on
     * Hashtable's own per-call synchronisation.
     */
    private final Object lock = new Object();

    /**
     * Runs during class initialisation, so the first getInstance call pays for reading the whole
     * record store.
     */
    private DictionaryCache() {
        initialize();
    }

    public static DictionaryCache getInstance() {
        return instance;
    }

    private void initialize() {
        synchronized (lock) {
            // чтение record store и заполнение объектной модели
            Dictionary[] dictionaries = PersistenceManager.loadDictionaries();
            for (int i = 0; i < dictionaries.length; i++) {
                cache.put(new Integer(dictionaries[i].getId()), dictionaries[i]);
                dictionaries[i].addListener(this);
            }
        }
    }

    public void addDictionary(Dictionary dictionary, Form nextForm) {
        synchronized (lock) {
            // put returns the previous entry with this id, which decides between saving a new item
            // and overwriting the stored one.
            Object old = cache.put(new Integer(dictionary.getId()), dictionary);
            if (old == null) {
                PersistenceManager.saveDictionary(dictionary);
            } else {
                // The replacement takes the old storage id so that updateDictionary overwrites the
                // existing item instead of adding a second one.
                dictionary.setStorageId(((Dictionary) old).getStorageId());
                PersistenceManager.updateDictionary(dictionary);
            }
            dictionary.addListener(this);
        }
    }

    public Dictionary[] getDictionaries() {
        // Entries come out in Hashtable order, not sorted by id.
        Dictionary[] dics = new Dictionary[cache.size()];
        Enumeration e = cache.elements();
        int i = 0;
        while (e.hasMoreElements()) {
            dics[i] = (Dictionary) e.nextElement();
            i++;
        }
        return dics;
    }

    public int getDictionariesCount() {
        return cache.size();
    }

    public Dictionary getDictionary(Integer id) {
        return (Dictionary) cache.get(id);
    }

    public boolean containsDictionary(Integer id) {
        return cache.containsKey(id);
    }

    public void dictionaryUpdated(Dictionary dic) {
        synchronized (lock) {
            PersistenceManager.updateDictionary(dic);
        }
    }

    /**
     * Removes by dictionary id from the map, then by storage id from persistence.
     */
    public void dictionaryDeleted(Dictionary dic) {
        synchronized (lock) {
            Integer id = new Integer(dic.getId());
            cache.remove(id);
            PersistenceManager.removeDictionary(dic.getStorageId());
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        Enumeration e = cache.elements();
        int i = 1;
        buf.append("DictionaryCache: [\n");
        while (e.hasMoreElements()) {
            Dictionary d = (Dictionary) e.nextElement();
            buf.append("\t").append(i++).append(": ").append(d.toString());
            if (e.hasMoreElements()) {
                buf.append("\n");
            } else {
                buf.append("\n]");
            }
        }
        return buf.toString();
    }
}
