package com.drarevel.android.vpublish.search.model;

import java.io.Serializable;

/**
 * One poster cell of the seek search grid.
 */
public class SeekSearchPoster implements Serializable {
    public long id;
    public String image;
    public String name;
    public String score;
    public String info;
    public String wishNumber;
    public boolean masked;
}
