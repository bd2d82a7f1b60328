/*
 * Base of an exercise with a fixed id, name and details, whose subclasses supply their tasks. Each
 * exercise holds one dictionary and at most one change listener. The listener hears only
 * dictionaries set after it is registered: a dictionary set before registration is never replayed
 * to it.
 */
package com.cyvalin.model.exercise;

import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryChangeListener;
import com.cyvalin.model.exercise.tasks.Task;

public abstract class Exercise {

	private String id;
	private String name;
	private String details;

	private Dictionary dictionary;
	private DictionaryChangeListener dictionaryListener;

	public Exercise(String id, String name, String details) {
		this.id = id;
		this.name = name;
		this.details = details;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDetails() {
		return details;
	}

	/**
	 * Each subclass decides which tasks the exercise consists of.
	 */
	public abstract Task[] getTasks();

	public Dictionary getDictionary() {
		return dictionary;
	}

	// hands the new dictionary on to the listener (the exercise's form)
	public void setDictionary(Dictionary dictionary) {
		this.dictionary = dictionary;
		// With no listener registered the dictionary is stored silently.
		if (dictionaryListener != null) {
			// The field is assigned first, so getDictionary called inside the callback already
			// returns the new dictionary.
			dictionaryListener.dictionaryUpdated(dictionary);
		}
	}

	public void setDictionaryListener(DictionaryChangeListener dictionaryListener) {
		this.dictionaryListener = dictionaryListener;
	}
}
