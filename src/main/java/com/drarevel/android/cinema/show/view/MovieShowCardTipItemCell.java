/*
 * Card tip row for one MovieShowVipInfo, inflated and bound in the constructor. setData hides the
 * row for null; otherwise it sets the tag as plain text, and it passes the title and process
 * strings to ViewUtils.setHighlightText with "{" and "}" markers, the movie_color_ff9900 color, 12
 * and true, before showing the row.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.model.MovieShowVipInfo;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieShowCardTipItemCell extends LinearLayout implements DataView<MovieShowVipInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView tagView;
    public TextView titleView;
    public TextView processView;

    public MovieShowCardTipItemCell(Context context, MovieShowVipInfo info) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, info}, this, changeQuickRedirect, false, "2d181df47408f6a6df12608a59482da8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, info}, this, changeQuickRedirect, false, "2d181df47408f6a6df12608a59482da8");
            return;
        }
        inflate(getContext(), R.layout.movie_show_card_tip_item, this);
        // findViewById is generic here, so the result is assigned to the TextView field without a
        // cast.
        tagView = findViewById(R.id.movie_member_card_label);
        titleView = (TextView) super.findViewById(R.id.title);
        processView = (TextView) super.findViewById(R.id.process);
        // Binds the constructor's info at once; setData can be called again later to rebind the
        // same cell.
        setData(info);
    }

    @Override
    public void setData(MovieShowVipInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "d0dbffdc5efa5245beed17eadec303cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "d0dbffdc5efa5245beed17eadec303cc");
            return;
        }
        // Null data hides the row and leaves the previous texts in place.
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        ViewUtils.setText(tagView, data.tag);
        // The title and process strings take the same markers, color and arguments, so both lines
        // are styled alike.
        ViewUtils.setHighlightText(titleView, data.getTitle(), "{", "}", androidx.core.content.ContextCompat.getColor(getContext(), com.drarevel.android.cinema.R.color.movie_color_ff9900), 12, true);
        ViewUtils.setHighlightText(processView, data.getProcess(), "{", "}", androidx.core.content.ContextCompat.getColor(getContext(), com.drarevel.android.cinema.R.color.movie_color_ff9900), 12, true);
        setVisibility(View.VISIBLE);
    }
}
