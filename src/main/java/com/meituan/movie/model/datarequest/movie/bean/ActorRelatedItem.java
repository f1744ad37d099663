/*
 * Holds content, provider and spokesman texts and an int year, all public and read through
 * getters, with no setters.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class ActorRelatedItem {
    public String content;
    public String provider;
    public String spokesman;
    public int year;

    public String getContent() {
        return content;
    }

    public String getProvider() {
        return provider;
    }

    public String getSpokesman() {
        return spokesman;
    }

    public int getYear() {
        return year;
    }
}
