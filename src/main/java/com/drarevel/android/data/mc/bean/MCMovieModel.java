/*
 * Serializable movie summary made of plain fields plus three nested objects. Board data is held in
 * MCMovieBoardVO, reputation text in MCMovieReputationVO, and the state button in a
 * MovieShowStateBtnModel. The class has no logic, so values are exactly what was assigned.
 */
package com.drarevel.android.data.mc.bean;

import com.drarevel.android.common.model.MovieShowStateBtnModel;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MCMovieModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String nm;
    public String img;
    public String scoreLabel;
    public double sc;
    public int wish;
    public int wishst;
    public String pubDesc;
    public String pubTime;
    public String backgroundColor;
    public String cat;
    public String ver;
    public int movieType;
    public boolean globalReleased;
    public boolean hasSarftCode;
    public boolean vodPlay;
    public int showSt;
    public int longVideoStatus;
    public String longVideoSchema;
    public int viewedSt;

    /**
     * These three nested objects stay null unless set, so readers have to check them before use.
     */
    public MCMovieBoardVO movieBoardVO;
    public MCMovieReputationVO reputationVO;

    public MovieShowStateBtnModel showStateButton;

    public MCMovieModel() {
    }
}
