/*
 * Cinema row that adds five activity icons and either a horizontal list of the cinema's cell shows
 * or a plain line of show times. Its views are found once during base construction, and each
 * setData toggles the icons and picks the show display. A click on a show travels from the adapter
 * through dispatchCellShowClick to the listener set by setCellShowOnClickListener.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieFavoriteRecommendAdapter;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.common.view.OnItemClickListener;
import com.sankuai.model.CollectionUtils;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCinemaItemByMovie extends MovieCinemaItemBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Horizontal list with 5dp item spacing, shown only when the cinema has cell shows.
     */
    public RecyclerView recommendShowsList;

    /**
     * Plain show-times text, used only when there are no cell shows.
     */
    public TextView recentShowsView;

    public View discountIcon;

    public View promotionIcon;

    public View couponIcon;

    public View cardPromIcon;

    public View starIcon;

    /**
     * Read at click time, so it can be set before or after binding. When it is null, clicks are
     * dropped.
     */
    public OnItemClickListener<MovieCinema.CellShow> cellShowClickListener;

    /**
     * Delegates to the two-argument constructor, where the base does the setup.
     */
    public MovieCinemaItemByMovie(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4718e64fae473f6705b71daf73f786e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4718e64fae473f6705b71daf73f786e");
        }
    }

    public MovieCinemaItemByMovie(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "64b9392a36eda5cc2cc25da8a3e06b6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "64b9392a36eda5cc2cc25da8a3e06b6b");
        }
    }

    @Override // com.meituan.android.movie.tradebase.cinema.view.MovieCinemaItemBase
    public final int getLayoutId(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d655f411cfe715029ea85e973943760", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d655f411cfe715029ea85e973943760")).intValue();
        }
        // Same theme lookup as the block row, but under movieCinemaItemByMovie with
        // movie_block_movie_cinema_list_item as the default.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MovieCinemaListItem);
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MovieCinemaListItem_movieCinemaItemByMovie, R.layout.movie_block_movie_cinema_list_item);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    @Override // com.meituan.android.movie.tradebase.cinema.view.MovieCinemaItemBase
    public final void bindChildViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50c3f36532fc5f808bad8932bab3c0a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50c3f36532fc5f808bad8932bab3c0a4");
            return;
        }
        // Runs inside the base constructor, so these fields keep their values only because none of
        // them has an initializer.
        this.discountIcon = super.findViewById(R.id.icon_discount);
        this.promotionIcon = super.findViewById(R.id.icon_promotion);
        this.couponIcon = super.findViewById(R.id.icon_coupon);
        this.cardPromIcon = super.findViewById(R.id.icon_card_prom);
        this.starIcon = super.findViewById(R.id.icon_star);
        this.recentShowsView = (TextView) super.findViewById(R.id.recent_shows);
        // bindShowsList uses this list and recentShowsView without null checks, so the layout must
        // contain recommend_shows and recent_shows.
        this.recommendShowsList = (RecyclerView) super.findViewById(R.id.recommend_shows);
        // Done once per view. Each addItemDecoration call adds another decoration, so this setup
        // must not move into bindShowsList.
        this.recommendShowsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recommendShowsList.addItemDecoration(new SpacingItemDecoration(ViewUtils.dpToPx(getContext(), 5.0F)));
    }

    @Override // com.meituan.android.movie.tradebase.cinema.view.MovieCinemaItemBase
    public final void bindChildData(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c9e3f36a58073b60ee9a8606e7d0336", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c9e3f36a58073b60ee9a8606e7d0336");
            return;
        }
        // Runs after the base class has bound the flexbox labels. The bindLabels called here is
        // this class's own private method and only toggles the icons.
        bindLabels(movieCinema);
        bindShowsList(movieCinema);
    }

    private void bindLabels(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9b0a33ce502522f4edfd3b62fdcd295", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9b0a33ce502522f4edfd3b62fdcd295");
            return;
        }
        // Every icon is set on every bind, so icons from a previous cinema on the same view do not
        // remain.
        ViewUtils.setVisible(this.discountIcon, movieCinema.hasPlatformActivity());
        ViewUtils.setVisible(this.promotionIcon, movieCinema.hasMerchantActivity());
        ViewUtils.setVisible(this.couponIcon, movieCinema.hasCouponPromotion());
        ViewUtils.setVisible(this.cardPromIcon, movieCinema.hasCardPromotion());
        ViewUtils.setVisible(this.starIcon, movieCinema.hasStarActivity());
    }

    private void bindShowsList(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfdd5aa97343a5281f104f9e0901160e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cfdd5aa97343a5281f104f9e0901160e");
        } else if (!CollectionUtils.isEmpty(movieCinema.cellShows)) {
            // Every branch sets both views, so state left from an earlier cinema never carries
            // over.
            this.recommendShowsList.setVisibility(View.VISIBLE);
            this.recentShowsView.setVisibility(View.GONE);
            // A new adapter is built from the whole cinema on each bind.
            MovieFavoriteRecommendAdapter cellShowAdapter = new MovieFavoriteRecommendAdapter(getContext(), movieCinema);
            // The lambda goes through dispatchCellShowClick instead of capturing the listener, so
            // whichever listener is current at click time is used.
            cellShowAdapter.setpListClickListener((view, cellShow, position) -> dispatchCellShowClick(this, view, cellShow, position));
            this.recommendShowsList.setAdapter(cellShowAdapter);
        } else if (!TextUtils.isEmpty(movieCinema.showTimes)) {
            this.recommendShowsList.setVisibility(View.GONE);
            this.recentShowsView.setVisibility(View.VISIBLE);
            this.recentShowsView.setText(movieCinema.showTimes);
        } else {
            this.recommendShowsList.setVisibility(View.GONE);
            this.recentShowsView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the row explicitly and passes the view, show and position through unchanged. Does
     * nothing when no listener is set.
     */
    public static void dispatchCellShowClick(MovieCinemaItemByMovie movieCinemaItemByMovie, View view, MovieCinema.CellShow cellShow, int i) {
        Object[] objArr = {movieCinemaItemByMovie, view, cellShow, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "806dadcbf5746aca73de1fc267492686", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "806dadcbf5746aca73de1fc267492686");
        } else if (movieCinemaItemByMovie.cellShowClickListener != null) {
            movieCinemaItemByMovie.cellShowClickListener.onItemClick(view, cellShow, i);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns show clicks off.
     */
    public void setCellShowOnClickListener(OnItemClickListener<MovieCinema.CellShow> onCellShowClickListener) {
        this.cellShowClickListener = onCellShowClickListener;
    }
}
