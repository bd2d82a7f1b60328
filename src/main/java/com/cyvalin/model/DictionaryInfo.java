/*
 * A plain holder for a dictionary's descriptive data: its source and target languages, name,
 * creation date, author, rate, complexity and categories. It can be filled in one step through the
 * full constructor, or through the no-argument constructor followed by the setters. No value is
 * checked or copied on the way in or out.
 */
package com.cyvalin.model;

import java.util.Date;

public class DictionaryInfo {

    private Language sourceLanguage;
    private Language targetLanguage;
    private String name;
    private Date creationDate;
    private String author;
    /**
     * Any int is accepted, and no range is enforced here or in the setter.
     */
    private int rate;
    private int complexity;
    /**
     * The constructor and the setter keep the caller's array itself, so later changes to that
     * array show through getCategories.
     */
    private String[] categories;

    /**
     * Leaves the object fields null and rate and complexity at 0 until the setters fill them.
     */
    public DictionaryInfo() {
    }

    public DictionaryInfo(Language sourceLanguage, Language targetLanguage, String name, Date creationDate,
            String author, int rate, int complexity, String[] categories) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.name = name;
        this.creationDate = creationDate;
        this.author = author;
        this.rate = rate;
        this.complexity = complexity;
        this.categories = categories;
    }

    public Language getSourceLanguage() {
        return sourceLanguage;
    }

    public void setSourceLanguage(Language sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public Language getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(Language targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getComplexity() {
        return complexity;
    }

    public void setComplexity(int complexity) {
        this.complexity = complexity;
    }

    public String[] getCategories() {
        // Returns the stored array, not a copy, so writing into it changes this object's
        // categories.
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    /**
     * Shows only the name, so two infos with the same name print alike; an unnamed one prints "{
     * name = null }".
     */
    public String toString() {
        return "{ name = " + name + " }";
    }
}
