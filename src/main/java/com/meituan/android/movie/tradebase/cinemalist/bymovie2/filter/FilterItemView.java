/*
 * Renders one filter option row: a selection icon, the option name and an optional count. The
 * constructor's initView inflates the row layout into this full-width, 44 dp tall horizontal
 * LinearLayout and finds the three child views that bind later fills. setSelected is overridden so
 * the row's selected state also reaches the name and count text.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterItemView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView selectIcon;
    public TextView nameText;
    public TextView countText;

    public FilterItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12030127)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12030127);
            return;
        }
        initView();
    }

    public final void bind(String name, int count, boolean selected, boolean showCount) {
        if (PatchProxy.isSupport(new Object[]{name, Integer.valueOf(count), Byte.valueOf(selected ? (byte) 1 : (byte) 0), Byte.valueOf(showCount ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5713797)) {
            PatchProxy.accessDispatch(new Object[]{name, Integer.valueOf(count), Byte.valueOf(selected ? (byte) 1 : (byte) 0), Byte.valueOf(showCount ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5713797);
            return;
        }
        // An empty or null name hides the whole row and returns before the other views are
        // touched, so they keep their previous values.
        if (TextUtils.isEmpty(name)) {
            setVisibility(GONE);
            return;
        }
        nameText.setText(name);

        // With showCount false, the count view is hidden and the count argument is ignored.
        if (!showCount) {
            countText.setVisibility(GONE);
        } else {
            countText.setText(String.valueOf(count));
            countText.setVisibility(VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or not
        // a row is selected.
        selectIcon.setVisibility(selected ? VISIBLE : INVISIBLE);
        this.setSelected(selected);
        // Set last, so a row hidden by an earlier bind with an empty name shows again.
        setVisibility(VISIBLE);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10283287)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10283287);
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.movie_cinema_filter_single_item, this, true);
        setOrientation(HORIZONTAL);
        setVerticalGravity(Gravity.CENTER_VERTICAL);
        // The 44 dp height is converted to pixels for the current screen density.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TradeViewUtils.dpToPx(getContext(), 44.0f)));

        selectIcon = findViewById(R.id.select_iv);
        nameText = findViewById(R.id.name);
        countText = findViewById(R.id.count);
    }

    @Override
    public final void setSelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14866045)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14866045);
            return;
        }
        // Passing the state on lets any state-based styling on the name and count text follow the
        // row.
        super.setSelected(selected);
        nameText.setSelected(selected);
        countText.setSelected(selected);
    }
}
