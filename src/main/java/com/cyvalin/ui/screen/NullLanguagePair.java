package com.cyvalin.ui.screen;

/**
 * The "All" entry of the language filter: no languages, the count of all dictionaries.
 */
class NullLanguagePair extends LanguagePair {

    /**
     * Both languages null, which the cell renderer takes as the "All" row.
     */
    public NullLanguagePair() {
        super(null, null);
    }
}
