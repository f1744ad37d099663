/*
 * Builds the header views in code once per holder and fills them from a hybrid result; bind may
 * run on every load and updates the text each time.
 */
package com.sankuai.movie.community.news;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.rest.model.sns.HybirdResult;

/**
 * The header of a hybrid page's list: the post's title and its author's name, added once as a
 * header of the list.
 */
public class HybridHeaderHolder {
    public final LinearLayout view;
    public final TextView titleView;
    public final TextView authorView;

    public HybridHeaderHolder(Context context) {
        this.view = new LinearLayout(context);
        this.view.setOrientation(LinearLayout.VERTICAL);
        this.titleView = new TextView(context);
        this.authorView = new TextView(context);
        this.view.addView(this.titleView);
        this.view.addView(this.authorView);
    }

    public void bind(HeaderFooterRcview container, HybirdResult result) {
        // A missing result or entity leaves the header untouched, and on a first bind it is not
        // added yet.
        if (result == null || result.entity == null) {
            return;
        }
        this.titleView.setText(result.entity.title);
        this.authorView.setText(result.entity.author != null ? result.entity.author.nickName : "");
        // A view that has a parent is already a header, so repeated binds don't add it twice.
        if (this.view.getParent() == null) {
            container.addHeader(this.view);
        }
    }
}
