/*
 * Adapter for placeholder items: it inflates one fixed layout per item and styles it by the style
 * number passed to the constructor. bindItemView never reads the item string. It sets the button
 * text size and the image size, so every row of one adapter looks the same.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class MovieFloorDefaultAdapter extends RecyclerAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Style number that selects text size and image dimensions at bind time.
     */
    public int style;

    public MovieFloorDefaultAdapter(Context context, int i) {
        super(context);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy supports this constructor, accessDispatch runs instead and style keeps
        // its default of 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2295815)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2295815);
            return;
        }
        this.style = i;
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14947914) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14947914) : mInflater.inflate(R.layout.movie_floor_default_item_view, viewGroup, false);
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12229574)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12229574);
            return;
        }
        // Style 9 gets text size 0; every other style gets 8.
        chainViewHolder.setTextSize(R.id.default_btn, 9 == this.style ? 0 : 8);
        View rootView = chainViewHolder.getRootView();
        if (rootView != null) {
            View findViewById = rootView.findViewById(R.id.default_image);
            // If the root or image view is missing, binding stops after the text size is set.
            if (findViewById == null) {
                return;
            }
            // Styles 9 and 13 get square images, 74dp and 94dp per side. Every other style falls
            // through to a 74 by 99dp image, so style 9 and the default share a width of 74dp.
            if (9 == this.style || 13 == this.style) {
                int i2 = 9 == this.style ? 74 : 94;
                findViewById.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx((float) i2), DimensionUtils.dpToPx((float) i2)));
                return;
            }
            findViewById.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(74.0f), DimensionUtils.dpToPx(99.0f)));
        }
    }
}
