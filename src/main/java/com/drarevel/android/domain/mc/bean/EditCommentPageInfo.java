/*
 * Carries what an edit-comment page shows as one object: the comment, record counts, tips,
 * subtitles, the movie and its topics. The no-argument constructor leaves every field null, and
 * the other constructor stores each argument as given.
 */
package com.drarevel.android.domain.mc.bean;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.EditCommentTopic;
import com.drarevel.android.data.mc.bean.RecordCountWrap;

import java.util.List;

public class EditCommentPageInfo{
    public static final int VIEWED_OR_WISHED = 1; // 看过或者想看
    public List<EditCommentTopic> topics;
    public List<String> subtitles;
    public Comment comment;
    public RecordCountWrap recordCount;
    public String tips;
    public Movie movie;

    public EditCommentPageInfo() {
    }

    /**
     * topics is the last parameter here although it is the first field declared.
     */
    public EditCommentPageInfo(Comment comment, RecordCountWrap recordCount, String tips,List<String> subtitles, Movie movie, List<EditCommentTopic> topics) {
        this.comment = comment;
        this.recordCount = recordCount;
        this.tips = tips;
        this.subtitles = subtitles;
        this.movie = movie;
        this.topics = topics;
    }
}
