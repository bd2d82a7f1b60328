/*
 * Gives callers whichever dictionary is currently selected.
 */
package com.cyvalin.model;

public interface DictionarySelectionProvider {
    Dictionary getSelectedDictionary();
}
