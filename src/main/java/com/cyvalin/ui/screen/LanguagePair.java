/*
 * Holds a source and target language pair with a mutable counter; the two languages, not the
 * counter, define identity. LanguagePairListCellRenderer draws a pair with a null source as a
 * combined "all" row.
 */
package com.cyvalin.ui.screen;

import com.cyvalin.model.Language;

class LanguagePair {

    private Language src;
    private Language dst;

    /**
     * Starts at 0 and can be set, incremented or decremented freely; nothing here bounds it, so
     * countMinus can take it below zero.
     */
    private int count = 0;

    public LanguagePair(Language src, Language dst) {
        this.src = src;
        this.dst = dst;
    }

    public LanguagePair(Language src, Language dst, int count) {
        this.src = src;
        this.dst = dst;
        this.count = count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int count() {
        return count;
    }

    public void countPlus() {
        count++;
    }

    public void countMinus() {
        count--;
    }

    public Language getSourceLanguage() {
        return src;
    }

    public Language getTargetLanguage() {
        return dst;
    }

    /**
     * Sums the two language hashes, counting null as 0. It ignores count, as equals does, so a
     * pair's count can change while the pair sits in a hash table.
     */
    public int hashCode() {
        int code = 0;

        if (src != null) {
            code += src.hashCode();
        }
        if (dst != null) {
            code += dst.hashCode();
        }

        return code;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }

        LanguagePair pair = (LanguagePair)obj;

        // Compares both languages null-safely and nothing else, so pairs with counts 3 and 5 but
        // the same languages are equal.
        return (src == null ? pair.src == null : src.equals(pair.src))
                && (dst == null ? pair.dst == null : dst.equals(pair.dst));
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("{ src = ")
            .append(src != null ? src.getName() : "null")
            .append(", dst = ")
            .append(dst != null ? dst.getName() : "null")
            .append(", count = ")
            .append(count)
            .append(" }");

        return buf.toString();
    }
}
