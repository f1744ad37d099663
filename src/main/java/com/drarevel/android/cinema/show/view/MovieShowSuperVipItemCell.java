/*
 * Builds one tip row for a single MovieShowSuperVipInfo from a layout resource, filling a tag
 * label, a title and a progress line. The constructor inflates the layout, looks up the three
 * TextViews and only then calls setData, so the fields are assigned before any data is bound.
 * setData hides the row when given null and shows it otherwise.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.model.MovieShowSuperVipInfo;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieShowSuperVipItemCell extends LinearLayout implements DataView<MovieShowSuperVipInfo> {
    public TextView tagLabel;
    public TextView titleView;
    public TextView processView;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieShowSuperVipItemCell(Context context, MovieShowSuperVipInfo info) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, info}, this, changeQuickRedirect, false, "12e523205e766ed4aecf258918b6ac71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, info}, this, changeQuickRedirect, false, "12e523205e766ed4aecf258918b6ac71");
            return;
        }
        // Inflation must come before the findViewById calls, which search the children just
        // attached to this cell.
        inflate(getContext(), R.layout.movie_show_super_vip_tip_item, this);
        this.tagLabel = (TextView) super.findViewById(R.id.movie_member_card_label);
        this.titleView = (TextView) super.findViewById(R.id.title);
        this.processView = (TextView) super.findViewById(R.id.process);
        // Because data is bound from the constructor, callers get a filled cell without making a
        // separate setData call.
        setData(info);
    }

    @Override // com.drarevel.android.cinema.common.view.DataView
    public void setData(MovieShowSuperVipInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "6152c2d0b8b49bf232cfdacc071ff920", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "6152c2d0b8b49bf232cfdacc071ff920");
            return;
        }
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        // The tag is set verbatim, while the title and the process text both go through the
        // highlight helper with brace delimiters and the movie_color_ff9900 color resource.
        ViewUtils.setText(this.tagLabel, data.tag);
        ViewUtils.setHighlightText(this.titleView, data.getTitle(), "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9900), 12, true);
        ViewUtils.setHighlightText(this.processView, data.getProcess(), "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9900), 12, true);
        // Reset to VISIBLE because an earlier bind with null data may have set the row to GONE.
        setVisibility(VISIBLE);
    }
}
