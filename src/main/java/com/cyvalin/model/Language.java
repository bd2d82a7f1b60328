/*
 * A fixed set of language constants, each identified by a two-letter code. parse maps a code back
 * to the shared constant. getName returns a message key, not display text. Equality and hashing
 * use only the code, so a separately created Language with the same code behaves like the
 * constant.
 */
package com.cyvalin.model;

import java.util.Hashtable;

/**
 * ISO 639-1 Language codes
 */

public class Language {

    /** English language */
    public static final Language EN = new Language("en");
    /** Spanish language */
    public static final Language ES = new Language("es");
    /** French language */
    public static final Language FR = new Language("fr");
    /** German language */
    public static final Language DE = new Language("de");
    /** Russian language */
    public static final Language RU = new Language("ru");
    /** Italian language */
    public static final Language IT = new Language("it");
    /** Portuguese language */
    public static final Language PT = new Language("pt");

    /**
     * Keys are Language objects. A lookup with a new Language("en") still finds "language.en"
     * because hashCode and equals use the code. The constants are declared above this table, so
     * they are already set when it is filled.
     */
    private static final Hashtable lngCode2lngName   = new Hashtable() {
        { put(EN, "language.en");
          put(ES, "language.es");
          put(FR, "language.fr");
          put(DE, "language.de");
          put(RU, "language.ru");
          put(IT, "language.it");
          put(PT, "language.pt");
        }
    };

    /**
     * parse searches only this array, so a code is recognised only if its constant is listed here.
     */
    public static final Language[] values = new Language[] {
        EN, ES, FR, DE, RU, IT, PT
    };

    private String code;

    public Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns null for a language whose code is not in the table.
     */
    public String getName() {
        return (String) lngCode2lngName.get(this);
    }

    /**
     * Linear search by code: parse("fr") returns FR, while parse("xx") or parse(null) returns
     * null.
     */
    public static Language parse(String code) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].getCode().equals(code)) {
                return values[i];
            }
        }
        return null;
    }

    public int hashCode() {
        return code.hashCode();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Language)) {
            return false;
        }
        return code.equals(((Language) obj).getCode());
    }

}
