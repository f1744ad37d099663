/*
 * Serializable movie data nested in PgcVideoData, holding display text, score, and wish and show
 * values as received.
 */
package com.drarevel.android.presentation.pgc.modle;

import java.io.Serializable;

public class MovieModel implements Serializable {
    public int wish;
    public String image;
    public String name;
    public String pubdesc;
    public int showSt;
    public String ver;
    public double score;
    public boolean globalReleased;
    public int wishst;
    public boolean vodPlay;
}
