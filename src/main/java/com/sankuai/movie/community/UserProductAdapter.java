/*
 * Binds user products into cells of a three-column grid, or shows one full-width empty layout when
 * the list holds only the item whose type is 10086. The item's type field also serves as the view
 * type, so createItemView, getViewType, bindItemView and the span lookup set up in
 * onAttachedToRecyclerView all key off that same value. Each bound cell loads a resized image,
 * shows the approve icon and count, and sends a view analytics event. Clicks and long clicks go to
 * the listener given at construction, together with the cell's position. The constructor and each
 * overridden method first offer their arguments to PatchProxy, and return the dispatched result
 * instead when PatchProxy supports the call.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.user.UserProduct;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.drarevel.android.presentation.mc.format.CountFormatter;

import java.util.HashMap;

public final class UserProductAdapter extends RecyclerAdapter<UserProduct> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives clicks and long clicks and may be null; the click handlers check it before each
     * call.
     */
    public OnProductActionListener listener;
    public ImageLoader imageLoader;
    /**
     * Sent as ownerId in every view analytics event.
     */
    public long ownerId;
    /**
     * Chooses the view event id: 1 gives one id, and any other value gives the other.
     */
    public int type;

    /**
     * Implemented by the hosting screen. Both callbacks receive the position captured when the
     * cell was bound, along with that product.
     */
    public interface OnProductActionListener {
        void onProductClick(int i, UserProduct userProduct);

        void onProductLongClick(int i, UserProduct userProduct);
    }

    /**
     * A dispatched constructor returns before the fields are assigned.
     */
    public UserProductAdapter(Context context, OnProductActionListener onProductActionListener, long j, int i) {
        super(context);
        Object[] objArr = {context, onProductActionListener, new Long(j), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13102120)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13102120);
            return;
        }
        this.listener = onProductActionListener;
        this.ownerId = j;
        this.type = i;
        // One ImageLoader per adapter, obtained through the service loader with the adapter's
        // context and reused for every cell's image.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes are not resolved against the
     * RecyclerView. The view type comes from getViewType, which is the item's own type.
     */
    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10437055)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10437055);
        }
        // 10086 marks the placeholder shown for an empty list
        return i == 10086 ? mInflater.inflate(R.layout.fragment_user_product_list_empty, null) : mInflater.inflate(R.layout.item_user_product, null);
    }

    /**
     * Returns the item's type field as is, so the placeholder's 10086 reaches createItemView and
     * the span lookup. getItem must return an item for the position, or this throws.
     */
    @Override
    public final int getViewType(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2563654)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2563654)).intValue();
        }
        return getItem(i).type;
    }

    /**
     * Null items and the placeholder are not bound, which leaves the empty layout exactly as
     * inflated.
     */
    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, final int i) {
        Object[] objArr = {chainViewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1718053)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1718053);
            return;
        }
        final UserProduct product = getItem(i);
        if (product == null || product.type == 10086) {
            return;
        }
        // outer columns of the three-column grid get a wider edge padding
        int i2 = i + 1;
        // Example: position 5 gives i2 = 6, a right-column cell with 12dp right padding. Position
        // 3 gives i2 = 4 and falls to the left-column branch with 12dp left padding. Position 4 is
        // a middle cell with 4dp on both sides. Padding is set in every branch because a recycled
        // cell can come from any column.
        if (i2 % 3 == 0) {
            chainViewHolder.getRootView().setPadding(DimensionUtils.dpToPx(4.0f), DimensionUtils.dpToPx(5.0f), DimensionUtils.dpToPx(12.0f), DimensionUtils.dpToPx(3.0f));
        } else if (i % 3 == 0) {
            chainViewHolder.getRootView().setPadding(DimensionUtils.dpToPx(12.0f), DimensionUtils.dpToPx(5.0f), DimensionUtils.dpToPx(4.0f), DimensionUtils.dpToPx(3.0f));
        } else {
            chainViewHolder.getRootView().setPadding(DimensionUtils.dpToPx(4.0f), DimensionUtils.dpToPx(5.0f), DimensionUtils.dpToPx(4.0f), DimensionUtils.dpToPx(3.0f));
        }
        RoundImageView roundImageView = (RoundImageView) chainViewHolder.findView(R.id.iv_img);
        roundImageView.setRadiusDp(4.0f);
        // Requests a 120 by 200 resized variant of pic, with a gray default while it loads and a
        // failure drawable on error.
        imageLoader.loadWithPlaceHoderAndError(roundImageView, ImageUrlUtils.getResizedUrl(product.pic, 120, 200), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        TextView textView = (TextView) chainViewHolder.findView(R.id.tv_approve);
        // A showHighlight of exactly 1 selects the highlighted approve icon; any other value gives
        // the normal one.
        Drawable approveIcon = ContextCompat.getDrawable(textView.getContext(), product.showHighlight == 1 ? R.drawable.icon_user_highlight_approve : R.drawable.icon_user_product_approve);
        textView.setCompoundDrawablesWithIntrinsicBounds(approveIcon, (Drawable) null, (Drawable) null, (Drawable) null);
        // A count of zero or less shows empty text rather than 0. Setting the empty string
        // explicitly also clears a count left over from the recycled cell.
        if (product.assistNum > 0) {
            textView.setText(CountFormatter.formatCount(product.assistNum));
        } else {
            textView.setText("");
        }
        // Listeners are replaced on every bind, so each one captures the current position and
        // product rather than those of an earlier bind.
        chainViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (UserProductAdapter.this.listener != null) {
                    UserProductAdapter.this.listener.onProductClick(i, product);
                }
            }
        });
        // Sends a view event on every bind, so a cell that scrolls off and back in reports again.
        // The extras carry the owner, the product id and the position.
        HashMap hashMap = new HashMap();
        hashMap.put("ownerId", Long.valueOf(this.ownerId));
        hashMap.put("id", Long.valueOf(product.id));
        hashMap.put("index", Integer.valueOf(i));
        Analyse.sendMge(Analyse.obtainMge().setEventId(this.type == 1 ? "b_movie_kz5lobpv_mv" : "b_movie_tpnbdaw4_mv").setAction("view").setExtras(hashMap));
        chainViewHolder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                if (UserProductAdapter.this.listener != null) {
                    UserProductAdapter.this.listener.onProductLongClick(i, product);
                }
                return false;
            }
        });
    }

    /**
     * Only a GridLayoutManager gets the lookup; with any other manager, spans do not apply.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Object[] objArr = {recyclerView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9168320)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9168320);
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // the empty placeholder spans the whole row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int i) {
                    // A null data list, a position past the end of the data, or the placeholder
                    // takes every column of the row. Every real product takes one of the three
                    // columns.
                    return (UserProductAdapter.this.getData() == null || i >= UserProductAdapter.this.getData().size() || UserProductAdapter.this.getViewType(i) == 10086) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }
}
