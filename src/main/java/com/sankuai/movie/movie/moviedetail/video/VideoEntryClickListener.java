/*
 * Holds a HotVideoSectionHelper and one of its HotVideoEntry values, and passes both with the
 * clicked view to HotVideoSectionHelper.onEntryClick on each click.
 */
package com.sankuai.movie.movie.moviedetail.video;

import android.view.View;

public final class VideoEntryClickListener implements View.OnClickListener {

    public final HotVideoSectionHelper host;
    public final HotVideoSectionHelper.HotVideoEntry entry;

    public VideoEntryClickListener(HotVideoSectionHelper host, HotVideoSectionHelper.HotVideoEntry entry) {
        this.host = host;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        HotVideoSectionHelper.onEntryClick(host, entry, v);
    }
}
