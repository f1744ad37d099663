package com.sankuai.movie.movie.moviedetail.highlights;

import android.view.View;
import android.widget.AdapterView;

import com.drarevel.android.common.view.OptionPicker;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;

public final class ShareDialogItemClickListener implements AdapterView.OnItemClickListener {
    public final RelateHighlightsAdapter adapter;
    public final OptionPicker picker;
    public final TagItem item;

    public ShareDialogItemClickListener(RelateHighlightsAdapter adapter, OptionPicker optionPicker, TagItem tagItem) {
        this.adapter = adapter;
        this.picker = optionPicker;
        this.item = tagItem;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        RelateHighlightsAdapter.dispatchShareClick(this.adapter, this.picker, this.item, adapterView, view, i, j);
    }
}
