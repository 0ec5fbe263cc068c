package com.pelnodor.peihuotong.bean;

/**
 * A row of the city picker: the city name and the letter of its section.
 */
public class SortModel {
    private String name;
    /**
     * Upper-case first pinyin letter, or "#".
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
