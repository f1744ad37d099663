/*
 * One question on a movie with its author, id, movie id, text, answer count and a time string. It
 * is Serializable.
 */
package com.drarevel.android.data.qanswer.model;

import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieAsk implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public User user;
    public long id;
    public long movieId;
    public String content;
    public int answerCnt;
    public String time;
}
