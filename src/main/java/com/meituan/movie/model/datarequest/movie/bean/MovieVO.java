/*
 * Holds a name, a publish description, a double score, showSt, ver, an int wishNum and a
 * globalReleased flag. Each is read through a getter, and there are no setters.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class MovieVO {
    public boolean globalReleased;
    public String name;
    public String pubdesc;
    public double score;
    public int showSt;
    public String ver;
    public int wishNum;

    public boolean getGlobalReleased() {
        return globalReleased;
    }

    public String getName() {
        return name;
    }

    public String getPubdesc() {
        return pubdesc;
    }

    public double getScore() {
        return score;
    }

    public int getShowSt() {
        return showSt;
    }

    public String getVer() {
        return ver;
    }

    public int getWishNum() {
        return wishNum;
    }
}
