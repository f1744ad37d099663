/*
 * Ranking-board data for a movie, with one check that decides whether the board is shown.
 */
package com.drarevel.rest.model.moviedetail;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieNewReputation {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int movieBoardType;
    public String image;
    public int year;
    public int movieRank;
    public String jumperUrl;
    public String firstWord;
    public String secondWord;
    public int tearm;

    /**
     * Returns true only with a positive rank and a non-empty jumperUrl. For example, movieRank 0
     * or a null url gives false, so an unranked movie shows no board.
     */
    public boolean needShowRankBoard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8575947)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8575947);
        }
        return movieRank > 0 && !TextUtils.isEmpty(this.jumperUrl);
    }
}
