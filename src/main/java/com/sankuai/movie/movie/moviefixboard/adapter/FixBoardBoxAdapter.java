/*
 * Concrete row binder for the Movie board that FixBoardBoxBaseAdapter drives. The base finds each
 * row's views and calls operateView. Here operateView fills in the title, stars and release text,
 * the bevel badge and its number, the poster and the box tip. As its last step it hands the same
 * arguments to setBoxTextAndUnit. It inflates the same board_list_item layout as the base.
 */
package com.sankuai.movie.movie.moviefixboard.adapter;

import android.util.TypedValue;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.movie.R;

public class FixBoardBoxAdapter extends FixBoardBoxBaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * resources and imageLoader come from the base constructor, which has already run before the
     * redirect check here.
     */
    public FixBoardBoxAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1566c082fbcef4ef978d809b0fc918f3", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1566c082fbcef4ef978d809b0fc918f3");
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public View createDataItemView(ViewGroup parent, int itemType) {
        Object[] objArr = {parent, Integer.valueOf(itemType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71c010c6a7147f822030ef6907a32236", 4611686018427387904L)) {
            return this.mInflater.inflate(R.layout.board_list_item, parent, false);
        }
        return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71c010c6a7147f822030ef6907a32236");
    }

    @Override // com.sankuai.movie.movie.moviefixboard.adapter.FixBoardBoxBaseAdapter
    public void operateView(FixBoardBoxBaseAdapter.BoxItemViews views, Movie data, int position) {
        Object[] objArr = {views, data, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "745121639deb15de0b780b0b247cb608", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "745121639deb15de0b780b0b247cb608");
            return;
        }
        views.nameView.setText(data.getNm());
        views.actorView.setText(data.getStar());
        views.createView.setText(data.getPubDesc());
        views.rankView.setTextColor(this.resources.getColor(R.color.hex_222222));
        // numBgView is made visible on every bind. Positions 0 to 2 get yellow_bevel and later
        // ones gray_bevel. From position 9, where the number becomes "10", the text is 10 sp
        // instead of 12 sp.
        ImageView imageView = views.numBgView;
        imageView.setVisibility(View.VISIBLE);
        if (position < 3) {
            views.numBgView.setImageResource(R.drawable.yellow_bevel);
        } else {
            views.numBgView.setImageResource(R.drawable.gray_bevel);
        }
        if (position > 8) {
            views.boardNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        } else {
            views.boardNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        }
        views.boardNumView.setText(String.valueOf(position + 1));
        // An empty image string skips the load and shows the default poster.
        if (!TextUtils.isEmpty(data.getImg())) {
            ImageHelper.loadWithDefault(this.imageLoader, views.imageView, ImageUrlUtils.getResizedUrl(data.getImg()), R.drawable.bg_default_cat_gray);
        } else {
            views.imageView.setImageResource(R.drawable.bg_default_cat_gray);
        }
        // The tip view is made visible on every bind before setBoxTextAndUnit runs.
        TextView textView = views.boxTipView;
        textView.setVisibility(View.VISIBLE);
        setBoxTextAndUnit(views, data, position);
    }

    /**
     * Runs last in operateView with the same views, movie and position. An override therefore sees
     * every other part of the row already filled in. This body sets nothing.
     */
    public void setBoxTextAndUnit(FixBoardBoxBaseAdapter.BoxItemViews views, Movie data, int position) {
    }
}
