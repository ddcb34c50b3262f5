package com.torrefen.spanishtranslatoranddictionary.Dictionary;

/**
 * A word and its meaning from the dictionary database.
 */
public class DictionaryModel {

    private String word;
    private String meaning;

    /**
     * There are setters only, so values go in but cannot be read back through this class.
     */
    public void setWord(String word) {
        this.word = word;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
