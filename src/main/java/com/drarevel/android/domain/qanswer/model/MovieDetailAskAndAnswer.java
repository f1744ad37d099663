/*
 * Holds a list of MovieAskAndAnswer entries together with a separately supplied size and a
 * showModule flag, and is the result type of AskAndAnswerApi.fetchAskAndAnswer.
 */
package com.drarevel.android.domain.qanswer.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieDetailAskAndAnswer implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * size comes from the caller and is never compared with the list, so it can differ from
     * movieAskAndAnswerList.size(), for example 3 entries with size 20.
     */
    public int size;
    public List<MovieAskAndAnswer> movieAskAndAnswerList;

    public boolean showModule;

    /**
     * showModule is left false by this two-argument form.
     */
    public MovieDetailAskAndAnswer(List<MovieAskAndAnswer> movieAskAndAnswerList, int size) {
        Object[] os = {movieAskAndAnswerList, size};
        ChangeQuickRedirect changeQuickRedirect = MovieDetailAskAndAnswer.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3484510)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3484510);
            return;
        }
        this.size = size;
        this.movieAskAndAnswerList = movieAskAndAnswerList;
    }

    public MovieDetailAskAndAnswer(List<MovieAskAndAnswer> movieAskAndAnswerList, int size, boolean showModule) {
        // The boolean goes into the argument array as a byte, 1 for true and 0 for false, before
        // the patch check; if the patch takes the call, all three fields keep their defaults.
        Object[] os = {movieAskAndAnswerList, size, showModule ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = MovieDetailAskAndAnswer.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15353444)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15353444);
            return;
        }
        this.size = size;
        this.movieAskAndAnswerList = movieAskAndAnswerList;

        this.showModule = showModule;
    }
}
