/*
 * Extends this package's MovieComment with a vote display flag, vote info and a ugcType code for
 * topic discussions.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class TopicDiscussion extends MovieComment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean showVote;

    //投票信息
    public VoteInfo commentVoteInfo;

    public int ugcType;

    /**
     * Vote info holds a type code and its options. Each VoteOption records its text and a voted
     * flag.
     */
    public static class VoteInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int type;
        public List<VoteOption> voteOptions;

    }

    public static class VoteOption implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String content;
        public boolean voted;
    }

}
