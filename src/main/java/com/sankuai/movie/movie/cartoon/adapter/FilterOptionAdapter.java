package com.sankuai.movie.movie.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

import java.util.List;

/**
 * Options of one cartoon filter slot. Each row carries its position as its tag and sends taps to
 * the listener; the row of the current choice is shown selected.
 */
public class FilterOptionAdapter extends ItemListAdapter<String> {
    private final View.OnClickListener listener;
    private int selected;

    public FilterOptionAdapter(Context context, int selected, List<String> options, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
        setData(options, selected);
    }

    public void setData(List<String> options, int selected) {
        this.selected = selected;
        setData(options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(this.context);
        int padding = DimensionUtils.dpToPx(12.0f);
        row.setPadding(padding, padding, padding, padding);
        row.setId(R.id.cartoon_type_category);
        row.setText(getItem(position));
        row.setSelected(position == this.selected);
        row.setTag(Integer.valueOf(position));
        row.setOnClickListener(this.listener);
        return row;
    }
}
