/*
 * Pairs one question with its answer, optionally tagged with a movie name, as a Serializable value
 * that MovieDetailAskAndAnswer and MovieAskAndAnswerListVo hold in lists. Each constructor first
 * asks PatchProxy whether to hand the call elsewhere, and if so returns before any field is set.
 */
package com.drarevel.android.domain.qanswer.model;

import com.drarevel.android.data.qanswer.model.MovieAnswer;
import com.drarevel.android.data.qanswer.model.MovieAsk;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieAskAndAnswer implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieAsk question;
    public MovieAnswer answer;
    public String movieName;

    /**
     * movieName stays null with this two-argument form.
     */
    public MovieAskAndAnswer(MovieAsk question, MovieAnswer answer) {
        Object[] os = {question, answer};
        ChangeQuickRedirect changeQuickRedirect = MovieAskAndAnswer.changeQuickRedirect;
        // When isSupport is true, accessDispatch handles the call and the return skips the
        // assignments, so question and answer stay null unless the dispatched code sets them.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9622219)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9622219);
            return;
        }
        this.question = question;
        this.answer = answer;
    }

    public MovieAskAndAnswer(MovieAsk question, MovieAnswer answer, String movieName) {
        Object[] os = {question, answer, movieName};
        ChangeQuickRedirect changeQuickRedirect = MovieAskAndAnswer.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 954182)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 954182);
            return;
        }
        this.question = question;
        this.answer = answer;
        this.movieName = movieName;
    }
}
