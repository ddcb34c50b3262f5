/*
 * Mutable bean carrying one saved translation between DBManager, the adapters and the translator
 * screen; the f-prefixed fields describe the source side and the s-prefixed ones the target side.
 * Fields start at null or 0 and are set one by one, by DBManager's reader or by the screen.
 */
package com.torrefen.spanishtranslatoranddictionary.Model;

/**
 * A saved translation or dictionary word: both texts with their languages' names, codes, locales and flags.
 */
public class FavrouitModel {

    /**
     * Its meaning depends on the table it came from: a recent row id or a favourite row id.
     * MainTranslatorActivity stores insertRecent's result here, which is -1 after a failed insert.
     */
    private int id;
    private String word;
    private String meaning;
    /**
     * DBManager's reader never sets it, so rows read from either table leave it at 0.
     */
    private int fvrtid;
    private String flang;
    private String slng;
    private String fcode;
    private String scode;
    /**
     * Copied from SharedClass.locale_list at the language's spinner position; speakText builds a
     * Locale from slocale.
     */
    private String flocale;
    private String slocale;
    private String fimg;
    private String simg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public int getFvrtid() {
        return fvrtid;
    }

    public void setFvrtid(int fvrtid) {
        this.fvrtid = fvrtid;
    }

    public String getFlang() {
        return flang;
    }

    public void setFlang(String flang) {
        this.flang = flang;
    }

    public String getSlng() {
        return slng;
    }

    public void setSlng(String slng) {
        this.slng = slng;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getFlocale() {
        return flocale;
    }

    public void setFlocale(String flocale) {
        this.flocale = flocale;
    }

    public String getSlocale() {
        return slocale;
    }

    public void setSlocale(String slocale) {
        this.slocale = slocale;
    }

    public String getFimg() {
        return fimg;
    }

    public void setFimg(String fimg) {
        this.fimg = fimg;
    }

    public String getSimg() {
        return simg;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }
}
