/*
 * Cinema row that adds a promotion cell to the base row: its layout comes from a theme attribute
 * with a built-in default, the promotion cell is looked up right after inflation, and each bound
 * cinema is passed on to it.
 */
package com.drarevel.android.cinema.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCinemaItemBlock extends MovieCinemaItemBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initSubViews during the base constructor; findViewById leaves it null if the
     * chosen layout has no promotion_cell view.
     */
    public MovieHomePoiPromotionCellView promotionCell;

    public MovieCinemaItemBlock(Context context, AttributeSet attributeSet) {
        // The base constructor inflates the layout and calls initSubViews and getLayoutId before
        // the redirect check below runs.
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "94bacc9e4c5a3f6b66e37b4b2d2de6ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "94bacc9e4c5a3f6b66e37b4b2d2de6ff");
        }
    }

    @Override // com.drarevel.android.cinema.cinema.view.MovieCinemaItemBase
    public final void initSubViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "019a5efbb9a35be488e2429974e82778", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "019a5efbb9a35be488e2429974e82778");
            return;
        }
        this.promotionCell = (MovieHomePoiPromotionCellView) super.findViewById(R.id.promotion_cell);
    }

    @Override // com.drarevel.android.cinema.cinema.view.MovieCinemaItemBase
    public final void bindCinema(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8182640fdc74f65c252e820aec48e53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8182640fdc74f65c252e820aec48e53");
        } else {
            // Runs after setData has bound the shared views, so the promotion cell receives the
            // same non-null cinema.
            ViewUtils.setData(this.promotionCell, movieCinema);
        }
    }

    @Override // com.drarevel.android.cinema.cinema.view.MovieCinemaItemBase
    public final int getLayoutId(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44e268a836ed1d2cb498635cd64b0577", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44e268a836ed1d2cb498635cd64b0577")).intValue();
        }
        // Reads the movieCinemaItem attribute from the context's theme, so a theme can substitute
        // another row layout; without it the default block layout is used. The array is recycled
        // before returning.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MovieCinemaListItem);
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MovieCinemaListItem_movieCinemaItem, R.layout.movie_block_cinema_list_item);
        obtainStyledAttributes.recycle();
        return resourceId;
    }
}
