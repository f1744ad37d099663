/*
 * Turns a list of cartoon deals into horizontally spaced cards. createItemView inflates each card,
 * and bindItemView fills its image, prices and title from the deal at that position, then pads the
 * card according to where it sits in the list. A click on a card goes, with its deal and position,
 * to the single ItemClickListener set through setItemClickListener, if there is one. The
 * constructor sets the spacing and edge margin in pixels, and every bind reads them.
 */
package com.sankuai.movie.movie.cartoon.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.recycler.DrarevelViewHolder;
import com.sankuai.movie.base.recycler.ViewHolderAdapter;

import java.util.List;

public final class CartoonAdapter extends ViewHolderAdapter<CartoonBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Padding in pixels on the outer side of the first and last cards, converted from 15 dp in the
     * constructor.
     */
    public int edgeMargin;
    /**
     * Receives card clicks; while it is null, clicks do nothing.
     */
    public ItemClickListener itemClickListener;
    /**
     * Left padding in pixels between neighbouring cards, converted from 10 dp in the constructor.
     */
    public int spacing;

    public interface ItemClickListener {
        void onItemClick(CartoonBean cartoonBean, int i);
    }

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override // com.sankuai.movie.base.recycler.ViewHolderAdapter
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the replacement's result is
        // returned instead; every method here starts with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4999215)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4999215);
        }
        // attachToRoot is false because the RecyclerView attaches the card itself.
        return this.mInflater.inflate(R.layout.cartoon_view_entry_item, viewGroup, false);
    }

    @Override // com.sankuai.movie.base.recycler.ViewHolderAdapter
    public final void bindItemView(DrarevelViewHolder drarevelViewHolder, final int i) {
        Object[] objArr = {drarevelViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10437838)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10437838);
            return;
        }
        final CartoonBean item = getItem(i);
        // Requests the deal image resized to 80 by 80, with a grey placeholder shown until it
        // loads.
        this.imageLoader.loadWithPlaceHolder((ImageView) drarevelViewHolder.findView(R.id.movie_detail_cartoon_image), ImageUrlUtils.getResizedUrl(item.getDealImgUrl(), 80, 80), R.drawable.bg_default_cat_gray);
        drarevelViewHolder.setText(R.id.movie_detail_cartoon_origin_money, this.mContext.getString(R.string.cartoon_cinema_price, item.getOriginPrice()));
        drarevelViewHolder.setText(R.id.movie_detail_cartoon_money, item.getPrice());
        drarevelViewHolder.setText(R.id.movie_detail_cartoon_title, item.getTitle());
        // The deal is also stored as the card's tag; the click handler below uses the captured
        // item and position, not this tag.
        drarevelViewHolder.getItemView().setTag(item);
        // Each bind sets a new listener that replaces the one from the card's previous position,
        // so the captured item and i always match what the card shows.
        drarevelViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (CartoonAdapter.this.itemClickListener != null) {
                    CartoonAdapter.this.itemClickListener.onItemClick(item, i);
                }
            }
        });
        // First item gets the edge margin on the left, last item on both sides.
        if (i == 0) {
            // Padding is set on every bind because a recycled card keeps the padding of its last
            // position. With a single item, i is 0 and this branch returns first, so that card
            // gets only the left edge margin.
            drarevelViewHolder.getItemView().setPadding(this.edgeMargin, 0, 0, 0);
            return;
        }
        if (i == getItemCount() - 1) {
            // With three items, position 2 gets spacing on the left and edgeMargin on the right,
            // while position 1 gets spacing on the left only.
            drarevelViewHolder.getItemView().setPadding(this.spacing, 0, this.edgeMargin, 0);
        } else {
            drarevelViewHolder.getItemView().setPadding(this.spacing, 0, 0, 0);
        }
    }

    public CartoonAdapter(Context context, List<CartoonBean> list) {
        super(context, list);
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3831824)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3831824);
            return;
        }
        this.spacing = 10;
        this.edgeMargin = 15;
        this.spacing = DimensionUtils.dpToPx(10);
        this.edgeMargin = DimensionUtils.dpToPx(this.edgeMargin);
    }
}
