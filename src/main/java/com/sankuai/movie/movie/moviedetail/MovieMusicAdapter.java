/*
 * Inflates the platform's two-line list item for each row, then binds a TagItem's title into text1
 * and its description into text2.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.sankuai.movie.base.recycler.DrarevelViewHolder;
import com.sankuai.movie.base.recycler.ViewHolderAdapter;

/**
 * Rows of a movie's music list: each track's title and, below it, its description.
 */
public class MovieMusicAdapter extends ViewHolderAdapter<TagItem> {

    public MovieMusicAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Inflated from the parent's context with attachToRoot false, so the RecyclerView attaches
        // the view.
        return LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    @Override
    public void bindItemView(DrarevelViewHolder holder, int position) {
        TagItem item = getItem(position);
        holder.setText(android.R.id.text1, item.getTitle());
        holder.setText(android.R.id.text2, item.getDesc());
    }
}
