/*
 * Serializable holder of a movie's display data: name, image, score, pubdesc text, wish count and
 * state, and show state. It also holds playback flags, long-video fields, and a button style model
 * from the common package.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import com.drarevel.android.common.model.MovieShowStateBtnModel;

import java.io.Serializable;

public class MovieModel implements Serializable{
    public String name;
    public String image;
    /**
     * score is a double, unlike the int score on LittleVideoData.
     */
    public double score;
    public String pubdesc;
    public int wish;
    /** 想看状态 */
    public int wishst;
    /** 上映状态 */
    public int showSt;

    public boolean vodPlay;
    public String ver;
    public boolean globalReleased;
    public int longVideoStatus;
    public String longVideoSchema;

    /**
     * 电影按钮样式
     */
    public MovieShowStateBtnModel showStateButton;
}
