/*
 * Plain data holder filled through setters and read through getters: id, english and spanish each
 * have both, while favorite can only be written. A new instance holds 0 for the numbers and null
 * for the strings.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish;

/**
 * A phrase pair of the Learn Spanish database, or a category name in english.
 */
public class LearnSpanishModel {

    private int id;
    private String english;
    private String spanish;
    private int favorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getSpanish() {
        return spanish;
    }

    public void setSpanish(String spanish) {
        this.spanish = spanish;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
