/*
 * Holds a long id and two name strings, cnm and enm, each read through a getter.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class Actor {
    public String cnm;
    public String enm;
    public long id;

    public String getCnm() {
        return cnm;
    }

    public String getEnm() {
        return enm;
    }

    public long getId() {
        return id;
    }
}
