package com.drarevel.android.presentation.mc.topic.discussion.model;

import java.io.Serializable;

/**
 * What the take-part dialog posts into a topic: the movie and topic, the text, the vote item
 * that the user picked (if any) and whether the vote is shown with the comment. An editId above 0
 * edits that comment instead of adding one. voteResult is the picked item as the vote label
 * shows it.
 */
public final class TakePartParams implements Serializable {
    public long movieId;
    public long topicId;
    public long editId;
    public String content;
    public long voteId;
    public long itemId;
    public String title;
    public boolean selected;
    public VoteResultItem voteResult;
}
