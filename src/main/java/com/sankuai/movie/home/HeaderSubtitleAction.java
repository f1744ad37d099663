/*
 * Casts each emitted value to String and passes it to the wrapped header's applyColorOnce; a value
 * that is not a String throws ClassCastException.
 */
package com.sankuai.movie.home;

import rx.functions.Action1;

public final class HeaderSubtitleAction implements Action1 {
    public final MovieHeaderLayout header;

    public HeaderSubtitleAction(MovieHeaderLayout movieHeaderLayout) {
        this.header = movieHeaderLayout;
    }

    @Override
    public final void call(Object obj) {
        this.header.applyColorOnce((String) obj);
    }
}
