/*
 * Carries the question-and-answer entries and a showModule flag; MovieAskAndAnswerListVo exposes
 * the questions list as page data.
 */
package com.drarevel.android.domain.qanswer.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieAskAndAnswerList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieAskAndAnswer> questions;
    public boolean showModule;
}
