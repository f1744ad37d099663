/*
 * Shows one MovieSubItem's name as a chip and keeps the item for later reads. The constructor
 * inflates the item layout into the chip and binds the text view. setData stores the item and its
 * name, and getData returns it, and CinemaFilterView relies on that stored item to match, reset
 * and report selections.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.cinema.MovieSubItem;

public final class FilterItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The item shown, null until setData gets a non-null item; CinemaFilterView.resetGroup reads
     * its name and id without a null check.
     */
    public MovieSubItem data;
    public TextView tagContent;

    public FilterItemView(Context context) {
        super(context);

        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13743291)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13743291);
        } else {
            initView();
        }
    }

   private void initView() {
       Object[] objArr = new Object[0];
       ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
       if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8765425)) {
           PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8765425);
           return;
       }
       // Passing this as the root attaches the inflated content to the chip, so tag_content can be
       // found at once; setData needs tagContent bound here before its first call.
       View.inflate(getContext(), R.layout.movie_cinema_filter_service_item, this);
       this.tagContent = (TextView) super.findViewById(R.id.tag_content);
   }

    public final void setData(MovieSubItem movieSubItem) {
        Object[] objArr = {movieSubItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8928734)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8928734);
            return;
        }
        // A null item hides the chip and leaves both data and text untouched, so
        // getData keeps returning the earlier item, or null.
        if (movieSubItem == null) {
            setVisibility(View.GONE);
            return;
        }
        this.data = movieSubItem;
        this.tagContent.setText(movieSubItem.name);
    }

    public final MovieSubItem getData() {
        return this.data;
    }
}
