/*
 * Plain field holder for a movie summary: name, score, wish count, image and status numbers, with
 * no behaviour.
 */
package com.drarevel.android.trailer.model;

public class SimpleMovie {

    public String name;
    public String pubdesc;
    public double score;
    public int wish;
    public String image;
    public String ver;
    public int wishst;
    public int showSt;
    public boolean globalReleased;

}
