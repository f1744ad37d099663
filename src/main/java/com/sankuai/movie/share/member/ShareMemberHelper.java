package com.sankuai.movie.share.member;

import java.io.Serializable;

/**
 * What the share of a community member's content carries.
 */
public final class ShareMemberHelper {

    private ShareMemberHelper() {
    }

    /**
     * The topic whose images are shown in the gallery: its id, title and text.
     */
    public static class TopicImageShareBean implements Serializable {
        public long id;
        public String title;
        public String text;
    }
}
