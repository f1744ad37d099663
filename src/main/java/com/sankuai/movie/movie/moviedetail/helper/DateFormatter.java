package com.sankuai.movie.movie.moviedetail.helper;

import com.drarevel.android.common.view.AuthorNameView;

/**
 * Formats author names for display: a name that looks like a phone number is shown masked.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String formatName(String name) {
        if (name != null && AuthorNameView.isPhoneNumber(name)) {
            return AuthorNameView.maskPhoneNumber(name);
        }
        return name;
    }
}
