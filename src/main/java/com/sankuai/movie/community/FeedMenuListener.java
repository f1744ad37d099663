package com.sankuai.movie.community;

import android.content.Context;
import android.view.View;

import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.rest.model.mine.UserFeed;

public final class FeedMenuListener implements OptionPicker.OnOptionClickListener {
    public final OptionPicker dialog;
    public final UserFeed feed;
    public final long feedId;
    public final Context context;
    public final String text;
    public final boolean wished;

    public FeedMenuListener(OptionPicker optionPicker, UserFeed userFeed, long feedId, Context context, String text, boolean wished) {
        this.dialog = optionPicker;
        this.feed = userFeed;
        this.feedId = feedId;
        this.context = context;
        this.text = text;
        this.wished = wished;
    }

    @Override // com.drarevel.android.common.view.OptionPicker.OnOptionClickListener
    public final void onOptionSelected(View view, String str, int i) {
        FeedDeleteHelper.onMenuItemClick(this.dialog, this.feed, this.feedId, this.context, this.text, this.wished, view, str, i);
    }
}
