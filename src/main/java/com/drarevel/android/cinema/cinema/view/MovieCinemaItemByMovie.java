/*
 * Cinema row for a movie's cinema list: on top of the base row it shows five activity icons and
 * either a horizontal list of recommended shows or a plain show-times line. bindCinema runs after
 * the base binding and first toggles the icons, then picks the show display from cellShows and
 * showTimes. Taps in the show list go through onCellShowClick to the listener given to
 * setCellShowOnClickListener, which is read at tap time.
 */
package com.drarevel.android.cinema.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.CellShowAdapter;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.common.view.OnItemClickListener;
import com.drarevel.android.cinema.util.ListUtils;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCinemaItemByMovie extends MovieCinemaItemBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May stay null, in which case taps on shows do nothing.
     */
    public OnItemClickListener<MovieCinema.CellShow> cellShowClickListener;
    public View couponIcon;
    public View discountIcon;
    public View promotionIcon;
    public View cardPromotionIcon;
    public View starIcon;
    public TextView showTimesView;
    /**
     * Layout manager and spacing are set once in initSubViews; each binding only swaps the
     * adapter.
     */
    public RecyclerView recommendShowsList;

    public MovieCinemaItemByMovie(Context context) {
        // Delegates to the two-argument constructor, where the base class inflates and looks up
        // every view.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e6cc17d9346f607b236eb71b68f2e48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e6cc17d9346f607b236eb71b68f2e48");
        }
    }

    public MovieCinemaItemByMovie(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5874b84dbd7ab5729b0d75181d675e54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5874b84dbd7ab5729b0d75181d675e54");
        }
    }

    @Override // com.drarevel.android.cinema.cinema.view.MovieCinemaItemBase
    public final int getLayoutId(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "951aeba54b21aee87819e5de7d3373b6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "951aeba54b21aee87819e5de7d3373b6")).intValue();
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MovieCinemaListItem);
        // A theme may set movieCinemaItemByMovie to use another row layout; otherwise the default
        // list item layout is used.
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MovieCinemaListItem_movieCinemaItemByMovie, R.layout.movie_block_movie_cinema_list_item);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    @Override // com.drarevel.android.cinema.cinema.view.MovieCinemaItemBase
    public final void initSubViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "94382748bc491e5e8007cbc244a83d91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "94382748bc491e5e8007cbc244a83d91");
            return;
        }
        // Runs during the base constructor, right after inflation; the layout must contain
        // recommend_shows, since the list is configured below without a null check.
        this.discountIcon = super.findViewById(R.id.icon_discount);
        this.promotionIcon = super.findViewById(R.id.icon_promotion);
        this.couponIcon = super.findViewById(R.id.icon_coupon);
        this.cardPromotionIcon = super.findViewById(R.id.icon_card_prom);
        this.starIcon = super.findViewById(R.id.icon_star);
        this.showTimesView = (TextView) super.findViewById(R.id.recent_shows);
        this.recommendShowsList = (RecyclerView) super.findViewById(R.id.recommend_shows);
        // Horizontal and not reversed, with SpacingItemDecoration given 5dp converted to pixels.
        this.recommendShowsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recommendShowsList.addItemDecoration(new SpacingItemDecoration(ViewUtils.dpToPx(getContext(), 5.0f)));
    }

    @Override // com.drarevel.android.cinema.cinema.view.MovieCinemaItemBase
    public final void bindCinema(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7aeed07751cea29eb0ab13ae671b0146", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7aeed07751cea29eb0ab13ae671b0146");
            return;
        }
        // Icons first, then shows. This private bindLabels is separate from the base class's label
        // strip, which setData has already rebuilt.
        bindLabels(movieCinema);
        bindRecommendShows(movieCinema);
    }

    private void bindLabels(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb8255e6181cdd5380c346f1d7ff5e00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb8255e6181cdd5380c346f1d7ff5e00");
            return;
        }
        // Each icon's visibility follows one MovieCinema flag, so every bind sets all five again.
        ViewUtils.setVisible(this.discountIcon, movieCinema.hasPlatformActivity());
        ViewUtils.setVisible(this.promotionIcon, movieCinema.hasMerchantActivity());
        ViewUtils.setVisible(this.couponIcon, movieCinema.hasCouponPromotion());
        ViewUtils.setVisible(this.cardPromotionIcon, movieCinema.hasCardPromotion());
        ViewUtils.setVisible(this.starIcon, movieCinema.hasStarActivity());
    }

    private void bindRecommendShows(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b052d1eaad0d4863de621705a6e05b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b052d1eaad0d4863de621705a6e05b2");
        } else if (ListUtils.isEmpty(movieCinema.cellShows)) {
            if (!TextUtils.isEmpty(movieCinema.showTimes)) {
                // Each branch sets both views, since a row bound again may still show the other
                // one from its last cinema.
                this.recommendShowsList.setVisibility(View.GONE);
                this.showTimesView.setVisibility(View.VISIBLE);
                this.showTimesView.setText(movieCinema.showTimes);
                return;
            }
            this.recommendShowsList.setVisibility(View.GONE);
            this.showTimesView.setVisibility(View.GONE);
        } else {
            this.recommendShowsList.setVisibility(View.VISIBLE);
            this.showTimesView.setVisibility(View.GONE);
            // A new adapter is built from the whole cinema on every bind.
            CellShowAdapter adapter = new CellShowAdapter(getContext(), movieCinema);
            // The lambda hands this row to the static handler, which looks up
            // cellShowClickListener only when the tap happens.
            adapter.setOnItemClickListener((view, cellShow, position) -> onCellShowClick(this, view, cellShow, position));
            this.recommendShowsList.setAdapter(adapter);
        }
    }

    /**
     * Forwards the tapped view, show and position unchanged; without a listener the tap is
     * dropped.
     */
    public static void onCellShowClick(MovieCinemaItemByMovie movieCinemaItemByMovie, View view, MovieCinema.CellShow cellShow, int i) {
        Object[] objArr = {movieCinemaItemByMovie, view, cellShow, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d9a21d7bc2bea6faba4e96a76129d78c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d9a21d7bc2bea6faba4e96a76129d78c");
        } else if (movieCinemaItemByMovie.cellShowClickListener != null) {
            movieCinemaItemByMovie.cellShowClickListener.onItemClick(view, cellShow, i);
        }
    }

    /**
     * Replaces any earlier listener; rows already bound use the new one at once, because
     * onCellShowClick reads the field at each tap.
     */
    public void setCellShowOnClickListener(OnItemClickListener<MovieCinema.CellShow> listener) {
        this.cellShowClickListener = listener;
    }
}
