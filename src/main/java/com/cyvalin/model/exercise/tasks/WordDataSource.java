/*
 * Supplies the prompt and expected answer for one word in a chosen direction. The Word-taking
 * overloads apply the same mapping to any other word, which SelectionTask uses to turn random
 * dictionary words into choices.
 */
package com.cyvalin.model.exercise.tasks;

import com.cyvalin.model.Word;

public abstract class WordDataSource {

	private Word word;
	
	public WordDataSource(Word word) {
		this.word = word;
	}
	
	/**
	 * Protected, so it is still reachable from Task in this package.
	 */
	protected Word getWord() {
		return word;
	}
	
	protected abstract String getStatement();
	
	/**
	 * The overloads ignore the stored word and use only the argument.
	 */
	protected abstract String getStatement(Word word);
	
	protected abstract String getCorrectAnswer();

	protected abstract String getCorrectAnswer(Word word);

	

	public static class DirectTranslationDataSource extends WordDataSource {

		public DirectTranslationDataSource(Word word) {
			super(word);
		}

		protected String getStatement() {
			return getWord().getWord();
		}

		protected String getStatement(Word word) {
			return word.getWord();
		}

		protected String getCorrectAnswer() {
			return getWord().getTranslation();
		}

		protected String getCorrectAnswer(Word word) {
			return word.getTranslation();
		}
	}
	
	public static class ReverseTranslationDataSource extends WordDataSource {

		public ReverseTranslationDataSource(Word word) {
			super(word);
		}

		protected String getStatement() {
			return getWord().getTranslation();
		}

		protected String getStatement(Word word) {
			return word.getTranslation();
		}

		protected String getCorrectAnswer() {
			return getWord().getWord();
		}

		protected String getCorrectAnswer(Word word) {
			return word.getWord();
		}
	}
}
