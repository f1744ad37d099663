package com.drarevel.android.presentation.mc;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.sharecard.topic.TopicListShareFragment;
import com.drarevel.android.presentation.sharecard.topic.TopicShareFragment;
import com.drarevel.utils.UriParamUtils;

/**
 * Builds the topic share cards from a share URI: type 1 is one topic comment, type 2 the movie's
 * topic list. Missing numeric parameters read as 0.
 */
public final class TopicFragmentFactory {

    private TopicFragmentFactory() {
    }

    public static Fragment create(Uri uri, int type) {
        long movieId = UriParamUtils.getLongParam(uri, 0L, "movie_id");
        if (type == 1) {
            return TopicShareFragment.newInstance(movieId, UriParamUtils.getIntParam(uri, 0, "topicShareType"),
                    UriParamUtils.getLongParam(uri, 0L, "comment_id"), UriParamUtils.getIntParam(uri, 0, "ugcType"),
                    UriParamUtils.getLongParam(uri, 0L, "topic_id"));
        }
        if (type == 2) {
            return TopicListShareFragment.newInstance(movieId);
        }
        return null;
    }
}
