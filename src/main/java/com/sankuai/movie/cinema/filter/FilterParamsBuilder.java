/*
 * Returns a scroll view around a vertical list of text rows, one per option of the category; a
 * category with no options yields the empty scroll view. Each row's click writes its option into
 * the shared SelectedFilterInfo under the category's type code before calling the callback, so the
 * callback reads the new choice.
 */
package com.sankuai.movie.cinema.filter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.movie.model.rxrequest.bean.cinema.SubItem;
import com.sankuai.movie.cinema.fragment.FilterCallback;

/**
 * Builds the option list of one filter category: one row per option, the chosen one selected; a
 * tapped row becomes the category's choice and is handed to the callback.
 */
public final class FilterParamsBuilder {

    private FilterParamsBuilder() {
    }

    public static View build(Context context, SubItem option, SelectedFilterInfo selectedFilterInfo, int type, FilterCallback callback) {
        ScrollView scrollView = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        if (option.noSubItems()) {
            return scrollView;
        }
        // 12 dp turned into pixels: on a screen of density 2 this is 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        SubItem chosen = selectedFilterInfo.get(type);
        for (SubItem item : option.subItems) {
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            row.setText(item.name);
            // Options are matched by id rather than by reference, so a stored choice marks the
            // matching row even when it is a different object.
            row.setSelected(chosen != null && chosen.id == item.id);
            row.setOnClickListener(v -> {
                selectedFilterInfo.select(type, item);
                callback.onFilterSelected(selectedFilterInfo);
            });
            list.addView(row);
        }
        return scrollView;
    }
}
