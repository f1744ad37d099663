/*
 * Generic board adapter. bindViewHolder fills each row's name, cast, release text, rank badge and
 * poster from a Movie, then calls bindExtra. Because bindViewHolder is final, bindExtra is the
 * only per-row hook for subclasses, and it runs last, so it can override anything set before it.
 */
package com.sankuai.movie.movie.moviefixboard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.movie.R;

public class BoardAdapter extends BaseBoardAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BoardAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8579904)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8579904);
        }
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, 5370111)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, 5370111);
        }
        return mInflater.inflate(R.layout.board_list_item, viewGroup, false);
    }

    public void bindExtra(BoardViewHolder holder, Movie m, int position) {
        // Hook for subclasses to bind additional fields
    }

    @Override
    public final void bindViewHolder(final BoardViewHolder holder, final Movie movie, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, movie, Integer.valueOf(position)}, this, changeQuickRedirect, 8333610)) {
            PatchProxy.accessDispatch(new Object[]{holder, movie, Integer.valueOf(position)}, this, changeQuickRedirect, 8333610);
            return;
        }
        holder.name.setText(movie.getNm());
        holder.star.setText(movie.getStar());
        holder.pubDesc.setText(movie.getPubDesc());
        // Only the rank label's color is reset on each bind; its text and visibility are left to
        // bindExtra.
        holder.rank.setTextColor(resources.getColor(R.color.hex_222222));
        holder.numBg.setVisibility(View.VISIBLE);
        if (position < 3) {
            holder.numBg.setImageResource(R.drawable.yellow_bevel);
        } else {
            holder.numBg.setImageResource(R.drawable.gray_bevel);
        }
        // Sizes are given in sp. The badge shrinks to 10 sp from position 9, which is rank 10, the
        // first two-digit rank; positions 0 to 8 (ranks 1 to 9) use 12 sp.
        if (position > 8) {
            holder.boardNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        } else {
            holder.boardNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        }
        holder.boardNum.setText(String.valueOf(position + 1));
        // When the image URL is null or empty, the gray default is set directly and no load is
        // started.
        if (!TextUtils.isEmpty(movie.getImg())) {
            ImageHelper.loadWithDefault(imageLoader, holder.image, movie.getImg(), R.drawable.bg_default_cat_gray);
        } else {
            holder.image.setImageResource(R.drawable.bg_default_cat_gray);
        }
        holder.boxTip.setVisibility(View.VISIBLE);
        bindExtra(holder, movie, position);
    }
}
