/*
 * One row for a single PreInfo offer, built and bound entirely in the constructor. It inflates the
 * item layout, finds the title, content, icon and button views, and fills them from the offer.
 * When the offer has a named button, the button opens btnUrl through MovieRouter on a tap; a null
 * offer hides the row.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.model.PreInfo;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePreShowInfoItem extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView titleView;

    public TextView contentView;

    public ImageView iconView;

    public TextView btnView;

    /**
     * There is no rebind method, so each offer needs its own item instance.
     */
    public MoviePreShowInfoItem(Context context, final PreInfo info) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, info}, this, changeQuickRedirect, false, "eb9b9faf866e36d06073d7d8486edaeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, info}, this, changeQuickRedirect, false, "eb9b9faf866e36d06073d7d8486edaeb");
            return;
        }
        inflate(getContext(), com.drarevel.android.cinema.R.layout.movie_pre_info_list_item, this);
        titleView = (TextView) super.findViewById(com.drarevel.android.cinema.R.id.movie_preferential_title);
        contentView = (TextView) super.findViewById(com.drarevel.android.cinema.R.id.movie_preferential_content);
        iconView = (ImageView) super.findViewById(com.drarevel.android.cinema.R.id.movie_preferential_icon);
        // Uses the unqualified findViewById; like the three calls above it searches this item's
        // inflated children.
        btnView = (TextView) findViewById(com.drarevel.android.cinema.R.id.btn);
        bindInfo(info);
    }

    private void bindInfo(final PreInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "232b5b089c929fb5e4563c14279e00c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "232b5b089c929fb5e4563c14279e00c6");
            return;
        }
        // A null offer hides the row and leaves every view with its layout defaults.
        if (info == null) {
            setVisibility(View.GONE);
            return;
        }
        ViewUtils.setText(titleView, info.getTag());
        ViewUtils.setText(contentView, info.getTitle());
        // getTypeIconResId must return a valid drawable resource id, or setImageResource fails to
        // load the icon.
        iconView.setImageResource(info.getTypeIconResId());
        // The text and listener are set only when hasBtn is true and btnName is non-empty;
        // otherwise btnView keeps its inflated text and gets no listener.
        if (info.hasBtn && !TextUtils.isEmpty(info.btnName)) {
            ViewUtils.setText(btnView, info.btnName);
            btnView.setOnClickListener(view -> onButtonClick(this, info, view));
        }
        setVisibility(View.VISIBLE);
    }
    //implement onclick
    public static void onButtonClick(MoviePreShowInfoItem item, PreInfo info, View v) {
        if (PatchProxy.isSupport(new Object[]{item, info, v}, null, changeQuickRedirect, true, "927fac6ce44b8c74f3c661f1ba26c839", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, info, v}, null, changeQuickRedirect, true, "927fac6ce44b8c74f3c661f1ba26c839");
            return;
        }
        if (!TextUtils.isEmpty(info.btnUrl)) {
            // MovieRouter builds the intent from the URL, and it is started from the item's own
            // context.
            Intent intent = MovieRouter.passThroughIntent(item.getContext(), info.btnUrl);
            item.getContext().startActivity(intent);
        }
    }
}
