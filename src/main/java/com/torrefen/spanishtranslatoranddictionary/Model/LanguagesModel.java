/*
 * Holds one language a user can pick; MainTranslatorActivity reads these into its spinners, its
 * translation URL and the history rows it stores.
 */
package com.torrefen.spanishtranslatoranddictionary.Model;

/**
 * One entry of assets/languages.json.
 */
public class LanguagesModel {

    private int id;
    private String country_code;
    private String language;
    /**
     * The code put into the provider's URL templates and compared with "en" to choose the default
     * source language.
     */
    private String language_code;
    /**
     * Copied into history and favourites as fimg or simg.
     */
    private String flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
