/*
 * Adds an optional footer row after the comments. While footerText is non-null, getCount reports
 * one extra position, and each position method checks isFooter first, so that position gets a
 * plain text view instead of a comment row. The two view types keep ListView from recycling a
 * footer view as a comment row, or a comment row as a footer.
 */
package com.sankuai.movie.cinema.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.dao.CinemaComment;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * Rows of a cinema's comments: the writer's nick over the text. A non-null footer text adds one
 * last row that shows it (loading, empty); the user's own comment is kept for the editor.
 */
public class CinemaCommentAdapter extends ItemListAdapter<CinemaComment> {
    private CinemaComment myComment;
    private String footerText;

    public CinemaCommentAdapter(Context context) {
        super(context);
    }

    public CinemaComment getMyComment() {
        return myComment;
    }

    public void setMyComment(CinemaComment myComment) {
        this.myComment = myComment;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        // Switching the footer text between null and some text changes getCount, so the list is
        // told to redraw.
        notifyDataSetChanged();
    }

    private boolean isFooter(int position) {
        // super.getCount() counts only the comments, so the footer sits at that index: with 5
        // comments the footer is position 5 and getCount returns 6.
        return footerText != null && position == super.getCount();
    }

    @Override
    public int getCount() {
        return super.getCount() + (footerText != null ? 1 : 0);
    }

    @Override
    public CinemaComment getItem(int position) {
        // The footer position has no comment behind it, so it yields null instead of reading past
        // the comments.
        return isFooter(position) ? null : super.getItem(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isFooter(position)) {
            // View type 1 means the list only hands back footer views here; the instanceof check
            // still guards the cast.
            TextView footer = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            footer.setText(footerText);
            return footer;
        }
        // A recycled type-0 view was inflated from the two-line layout below, so text1 and text2
        // exist in it.
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        CinemaComment comment = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(comment.getNick());
        ((TextView) row.findViewById(android.R.id.text2)).setText(comment.getContent());
        return row;
    }
}
