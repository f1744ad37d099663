package com.sankuai.movie.movie.moviedetail.utils;

import android.text.TextUtils;

/**
 * Nicknames as shown beside a comment or post.
 */
public final class NickNameUtils {
    private NickNameUtils() {
    }

    /**
     * The trimmed nickname; no nickname gives an empty text.
     */
    public static String format(String nickName) {
        return TextUtils.isEmpty(nickName) ? "" : nickName.trim();
    }
}
