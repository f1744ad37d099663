package com.sankuai.movie.community.ugchybrid;

/**
 * Kind of content a hybrid detail page shows. The server's entity type is the ordinal plus one:
 * 1 is news, 2 is a post.
 */
public enum ContentType2 {
    NEWS,
    POST;

    public static ContentType2 fromIndex(int index) {
        return values()[index];
    }

    public int getIndex() {
        return ordinal();
    }
}
