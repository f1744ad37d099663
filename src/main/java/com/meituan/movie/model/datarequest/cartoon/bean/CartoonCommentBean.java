/*
 * Carries the buyer's name, the comment text, an integer score and the feedback time, which is
 * kept as an unparsed string.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

/**
 * One buyer's feedback on a cartoon deal.
 */
public class CartoonCommentBean {
    public String username;
    public String comment;
    public int score;
    public String feedbacktime;

    public String getUsername() {
        return username;
    }

    public String getComment() {
        return comment;
    }

    public int getScore() {
        return score;
    }

    public String getFeedbacktime() {
        return feedbacktime;
    }
}
