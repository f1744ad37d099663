/*
 * ListView adapter that fills each row of the platform's two-line list item from one favorited
 * post.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.community.bean.Post;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * Rows of the user's favorited topics: the title, then the group name and the time it was posted.
 */
public class FavorTopicAdapter extends ItemListAdapter<Post> {

    public FavorTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; otherwise the platform layout is inflated, whose text1 and
        // text2 ids are set below.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        Post post = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(post.getTitle());
        // Two spaces separate group and time, and a missing group drops them: group G and time C
        // give "G  C", no group gives "C", and neither gives "".
        String group = post.getGroupTitle() == null ? "" : post.getGroupTitle() + "  ";
        ((TextView) view.findViewById(android.R.id.text2)).setText(group + (post.getCreated() == null ? "" : post.getCreated()));
        return view;
    }
}
