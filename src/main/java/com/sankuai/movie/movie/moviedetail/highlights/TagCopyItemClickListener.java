/*
 * Picker item listener that keeps the picker it is attached to and passes it, with the click
 * arguments, through TagListFragment's static bridge to the private copy handler.
 */
package com.sankuai.movie.movie.moviedetail.highlights;

import android.view.View;
import android.widget.AdapterView;

import com.drarevel.android.common.view.OptionPicker;

public final class TagCopyItemClickListener implements AdapterView.OnItemClickListener {
    public final TagListFragment fragment;
    /**
     * Kept so the handler can dismiss this picker once an option is chosen.
     */
    public final OptionPicker picker;

    public TagCopyItemClickListener(final TagListFragment fragment, final OptionPicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        TagListFragment.dispatchCopyItemSelected(this.fragment, this.picker, adapterView, view, index, id);
    }
}
