package com.drarevel.android.presentation.mc;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.sharecard.impl.MYShareTopicCommentFragment;
import com.drarevel.android.presentation.sharecard.impl.MYShareTopicListFragment;

/**
 * Builds the topic share cards from an activity's extras: type 1 is one topic comment, type 2 the
 * movie's topic list.
 */
public final class ShareFragmentFactory {

    private ShareFragmentFactory() {
    }

    public static Fragment create(Bundle args, int type) {
        long movieId = args.getLong("movie_id", 0L);
        if (type == 1) {
            return MYShareTopicCommentFragment.newInstance(movieId, args.getInt("topicShareType", 0),
                    args.getLong("comment_id", 0L), args.getInt("ugcType", 0), args.getLong("topic_id", 0L));
        }
        if (type == 2) {
            return MYShareTopicListFragment.newInstance(movieId);
        }
        return null;
    }
}
