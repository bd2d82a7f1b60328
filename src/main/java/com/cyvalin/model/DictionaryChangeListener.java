/*
 * Callbacks a dictionary issues on change; DictionaryCache implements them for persistence.
 */
package com.cyvalin.model;

public interface DictionaryChangeListener {
    void dictionaryUpdated(Dictionary dictionary);

    void dictionaryDeleted(Dictionary dictionary);
}
