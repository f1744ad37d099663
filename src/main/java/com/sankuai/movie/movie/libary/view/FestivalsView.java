/*
 * Shows up to four festivals side by side, each as a FestivalDetailItemView one quarter of the
 * screen wide. Each setData call rebuilds all children from the list. Every child carries its list
 * position as a tag and gets its own FestivalClickListener built from this view and the whole
 * list.
 */
package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.movie.model.datarequest.movie.libary.Festival;
import com.drarevel.utils.DimensionUtils;

import java.util.List;

public class FestivalsView extends LinearLayout {
    private int itemWidth;

    public void setData(Object data) {
        setData((List<Festival>) data);
    }

    public FestivalsView(Context context) {
        this(context, null);
    }

    public FestivalsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FestivalsView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOrientation(LinearLayout.HORIZONTAL);
        // Computed once at construction; e.g. a 1080-pixel-wide screen gives 270 per item, so four
        // items fill the width.
        this.itemWidth = DimensionUtils.getScreenWidth() / 4;
    }

    public void setData(List<Festival> list) {
        // A null list keeps the current children; a non-null list, even an empty one, clears them
        // first.
        if (list != null) {
            removeAllViews();
            // A list of 6 shows positions 0 to 3; a list of 2 shows two items and leaves the rest
            // of the row empty.
            int min = Math.min(4, list.size());
            for (int i = 0; i < min; i++) {
                FestivalDetailItemView festivalItemView = new FestivalDetailItemView(getContext());
                LayoutParams layoutParams = new LayoutParams(this.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                festivalItemView.setData(list.get(i));
                festivalItemView.setLayoutParams(layoutParams);
                // The tag records which list position this item shows, alongside the list given to
                // the listener.
                festivalItemView.setTag(Integer.valueOf(i));
                festivalItemView.setOnClickListener(new FestivalClickListener(this, list));
                addView(festivalItemView);
            }
        }
    }
}
