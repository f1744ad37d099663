package com.sankuai.movie.movie.topic;

import com.drarevel.utils.DimensionUtils;

/**
 * The distance in px that the home list is pulled down to show the second-floor hint.
 */
final class ShareIconDimens {
    static final int SHARE_ICON_SIZE = DimensionUtils.dpToPx(80);

    private ShareIconDimens() {
    }
}
