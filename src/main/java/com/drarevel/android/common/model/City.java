/*
 * A serializable bean with private fields, a no-argument constructor and one that sets all four
 * fields, plus plain getters and setters that do no validation.
 */
package com.drarevel.android.common.model;

import java.io.Serializable;

/**
 * One city of the city list: id, name, pinyin and the time the user last picked it (0 when never).
 */
public class City implements Serializable {
    private long id;
    private String nm;
    private String py;
    /**
     * Holds 0 when the city was never picked. The setter stores whatever value it is given.
     */
    private long lastSelected;

    public City() {
    }

    /**
     * Stores the arguments as given, including a null nm or py.
     */
    public City(long id, String nm, String py, long lastSelected) {
        this.id = id;
        this.nm = nm;
        this.py = py;
        this.lastSelected = lastSelected;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public long getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(long lastSelected) {
        this.lastSelected = lastSelected;
    }
}
