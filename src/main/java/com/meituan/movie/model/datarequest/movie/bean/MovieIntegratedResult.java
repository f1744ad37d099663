/*
 * Holds a name, total, type, stype, a list text, an ExtraInfo, a more-description and sort keys;
 * only list and type have setters.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class MovieIntegratedResult {
    /**
     * list is a String rather than a collection, and getList returns it as stored.
     */
    public String list;
    public String name;
    public int total;
    public int type;
    public com.drarevel.rest.model.search.show.ExtraInfo extraInfo;
    public String moreDesc;
    /**
     * sortKey, extraInfo, moreDesc and stype have no accessors and are read from the public
     * fields.
     */
    public java.util.List<String> sortKey;
    public int stype;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
