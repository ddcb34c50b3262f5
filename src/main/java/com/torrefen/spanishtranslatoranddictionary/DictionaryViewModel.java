package com.torrefen.spanishtranslatoranddictionary;

/**
 * A row of the Dictionary table, bound to words_cell.
 */
public class DictionaryViewModel {
    public int Id;
    public String word;
    public String meaning;
    /**
     * Public fields, read directly by the words_cell binding through the dictionaryViewModel
     * variable.
     */
    public int is_favorite;
}
