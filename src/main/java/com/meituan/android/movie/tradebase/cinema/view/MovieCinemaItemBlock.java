/*
 * Cinema row that adds a promotion cell to the shared base row. Its layout comes from the theme's
 * movieCinemaItem attribute, falling back to movie_block_cinema_list_item. The promotion cell is
 * found once after inflation and filled on each setData.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCinemaItemBlock extends MovieCinemaItemBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by bindChildViews during the base constructor. Having no initializer is what keeps that
     * value once this class's own construction runs.
     */
    public MovieHomePoiPromotionCellView promotionCellView;

    /**
     * The only constructor, so this row can't be built from a Context alone.
     */
    public MovieCinemaItemBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e5de9dd4312874e5d9c8078e299d642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e5de9dd4312874e5d9c8078e299d642");
        }
    }

    @Override // com.meituan.android.movie.tradebase.cinema.view.MovieCinemaItemBase
    public final void bindChildViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1cd3a704e662ad547cdf10d5c3a5d963", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1cd3a704e662ad547cdf10d5c3a5d963");
            return;
        }
        // Left null if the layout has no promotion_cell. bindChildData hands it to
        // setDataIfPresent either way.
        this.promotionCellView = (MovieHomePoiPromotionCellView) super.findViewById(R.id.promotion_cell);
    }

    @Override // com.meituan.android.movie.tradebase.cinema.view.MovieCinemaItemBase
    public final void bindChildData(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8852f6ecd19d99b89661b5eb055db25b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8852f6ecd19d99b89661b5eb055db25b");
            return;
        }
        // Runs after the base fields are bound, just before the base makes the row visible.
        TradeViewUtils.setDataIfPresent(this.promotionCellView, movieCinema);
    }

    @Override // com.meituan.android.movie.tradebase.cinema.view.MovieCinemaItemBase
    public final int getLayoutId(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ca936340db9cd9d28d45a5dd0654022", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ca936340db9cd9d28d45a5dd0654022")).intValue();
        }
        // Reads the attribute from the context's theme. getResourceId returns the default when the
        // theme does not set it, so a theme without movieCinemaItem inflates
        // movie_block_cinema_list_item.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MovieCinemaListItem);
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MovieCinemaListItem_movieCinemaItem, R.layout.movie_block_cinema_list_item);
        // Returns the TypedArray for reuse; it must not be read after this call.
        obtainStyledAttributes.recycle();
        return resourceId;
    }
}
