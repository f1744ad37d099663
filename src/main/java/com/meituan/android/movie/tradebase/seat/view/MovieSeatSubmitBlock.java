/*
 * Fills the seat page's bottom bar from one of two price sources, seat info or an order price
 * response. It rebuilds one row per chosen seat and writes the total price into the submit button
 * text. Each bind method clears selectedLayout before adding rows, so every call replaces the
 * earlier rows instead of appending to them. Row click events are pushed into submitSubject, which
 * clickEvents exposes. Submit clicks and price-detail clicks come from separate observables built
 * on the views found in the constructor. A null price source hides the whole block.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.R;
import com.sankuai.model.CollectionUtils;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MovieLinearDividerLayout;
import com.meituan.android.movie.tradebase.seat.event.SeatItemClickable;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatOrderPriceInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPrice;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPriceDetail;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Bottom bar of the seat page. It lists the chosen seats with their prices, shows the total on the
 * submit button, and re-emits each row's seat event through clickEvents.
 */
public class MovieSeatSubmitBlock extends CoordinatorLayout implements SeatItemClickable<MovieSeatInfoBean> {
    /**
     * Hook read by the PatchProxy.isSupport guards below; when a guard reports support, the call
     * goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 汇总展示被选择的座位信息
    public ViewGroup selectedLayout;
    // 提交按钮
    public Button submitButton;

    /**
     * Price-detail entry: each bind call sets its visibility, and getPriceDetailClicks turns its
     * taps into a stream.
     */
    public TextView priceDetailView;
    /**
     * Created in the constructor before any row exists, so rows subscribed later always have a
     * subject to push into; as a PublishSubject it only delivers to observers subscribed at the
     * moment of emission.
     */
    public rx.subjects.PublishSubject<MovieSeatInfoBean> submitSubject;

    public MovieSeatSubmitBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // On the dispatch path the constructor returns before inflating, so every view field and
        // submitSubject stay null.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "e96489398d2bca0accfd3bb7a0609b30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "e96489398d2bca0accfd3bb7a0609b30");
            return;
        }
        this.submitSubject = rx.subjects.PublishSubject.create();
        // Inflating with this as the parent attaches the layout's children here, which lets the
        // findViewById calls below resolve them.
        inflate(context, R.layout.movie_block_seat_submit, this);
        this.submitButton = ((Button) findViewById(R.id.submit_order));
        this.priceDetailView = ((TextView) findViewById(R.id.price_detail_pop));
        this.selectedLayout = ((ViewGroup) findViewById(R.id.selected_layout));
        this.submitButton.setEnabled(true);
        // Resets the background drawable's level to 0 alongside enabling the button.
        this.submitButton.getBackground().setLevel(0);
    }

    public final Observable<Void> getSubmitClicks() {
        // throttleFirst passes a click and then drops any further click within the next 400 ms;
        // clicks at 0, 150 and 450 ms emit at 0 and 450 only.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a03d8e72cbf68626fb2409e0f9b9a89", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a03d8e72cbf68626fb2409e0f9b9a89") : RxViews.clicks(this.submitButton).throttleFirst(400L, TimeUnit.MILLISECONDS);
    }

    // 将选中座位条目的事件转发给订阅者
    public static void emitFromOrderPrice(MovieSeatSubmitBlock movieSeatSubmitBlock, MovieSeatInfoBean movieSeatInfoBean) {
        if (PatchProxy.isSupport(new Object[]{movieSeatSubmitBlock, movieSeatInfoBean}, null, changeQuickRedirect, true, "c809e176569b8f6312eae59b4fe3c448", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatSubmitBlock, movieSeatInfoBean}, null, changeQuickRedirect, true, "c809e176569b8f6312eae59b4fe3c448");
        } else {
            movieSeatSubmitBlock.submitSubject.onNext(movieSeatInfoBean);
        }
    }

    /**
     * Handler for rows built by bindSeatInfo. Like emitFromOrderPrice, it pushes the bean into
     * submitSubject on the thread the row emits on.
     */
    public static void emitFromSeatInfo(MovieSeatSubmitBlock movieSeatSubmitBlock, MovieSeatInfoBean movieSeatInfoBean) {
        if (PatchProxy.isSupport(new Object[]{movieSeatSubmitBlock, movieSeatInfoBean}, null, changeQuickRedirect, true, "58f6b9b338cb32ab97a650f5639e2778", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatSubmitBlock, movieSeatInfoBean}, null, changeQuickRedirect, true, "58f6b9b338cb32ab97a650f5639e2778");
        } else {
            movieSeatSubmitBlock.submitSubject.onNext(movieSeatInfoBean);
        }
    }

    /**
     * The Void argument is the click value from getPriceDetailClicks and is not read; the method
     * only logs the click statistic.
     */
    public static void onPriceDetailClick(MovieSeatSubmitBlock movieSeatSubmitBlock, Void ignored) {
        if (PatchProxy.isSupport(new Object[]{movieSeatSubmitBlock, ignored}, null, changeQuickRedirect, true, "554d53948ac79d25ada121ee17e66952", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatSubmitBlock, ignored}, null, changeQuickRedirect, true, "554d53948ac79d25ada121ee17e66952");
        } else {
            MovieStatistics.logClick(movieSeatSubmitBlock.getContext(), MovieStatistics.getLabel(movieSeatSubmitBlock.getContext(), R.string.movie_seat_price_detail_click), movieSeatSubmitBlock.getContext().getString(R.string.movieSeatDetail));
        }
    }

    /**
     * Looks up the price and the price detail by seat count and by the first seat's sectionId,
     * then rebuilds the rows and the button text.
     */
    public final void bindSeatInfo(MovieSeatInfo movieSeatInfo, List<MovieSeatInfoBean> list) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo, list}, this, changeQuickRedirect, false, "c806a98afbea802ae500f14fc52b6a07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo, list}, this, changeQuickRedirect, false, "c806a98afbea802ae500f14fc52b6a07");
            return;
        }
        MovieSeatPriceDetail movieSeatPriceDetail = null;
        MovieSeatPrice movieSeatPrice = null;
        if (movieSeatInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        // list must be non-null, because size() is read here before any emptiness check.
        int size = list.size();
        // Lookups happen only when the first entry has a non-empty sectionId, and that one section
        // is used for all seats; for two seats the call is getSelectedPrice(2, firstSectionId).
        if (size > 0 && list.get(0) != null && !TextUtils.isEmpty(list.get(0).sectionId)) {
            movieSeatPrice = movieSeatInfo.getSelectedPrice(size, list.get(0).sectionId);
            movieSeatPriceDetail = movieSeatInfo.getPriceDetail(list.size(), list.get(0).sectionId);
        }
        // A missing detail or a false display flag hides the entry; each bind that shows it logs
        // another view event.
        if (movieSeatPriceDetail == null || !movieSeatPriceDetail.display) {
            this.priceDetailView.setVisibility(View.GONE);
        } else {
            this.priceDetailView.setVisibility(View.VISIBLE);
            MovieStatistics.logView(getContext(), MovieStatistics.getLabel(getContext(), R.string.movie_seat_price_detail_view), getContext().getString(R.string.movieSeatDetail));
        }
        // Old rows are dropped first, so rows from an earlier bind never remain.
        this.selectedLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(list)) {
            // Without a matched price, no rows are added even when seats are selected, and the
            // button falls back to "0".
            if (movieSeatPrice != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
                // content.
                MovieLinearDividerLayout.DividerLayoutParams layoutParams = new MovieLinearDividerLayout.DividerLayoutParams(-1, -2);
                // 7 dp converted to pixels and truncated by the int cast; density 3.0 gives 21,
                // density 1.5 gives 10.
                layoutParams.topMargin = (int) (getContext().getResources().getDisplayMetrics().density * 7.0f);
                for (int i = 0; i < list.size(); i++) {
                    // Rows pair by position: desc[i] supplies the price text for the seat
                    // list.get(i).
                    MovieSeatPrice.MovieSeatPriceDes movieSeatPriceDes = movieSeatPrice.desc[i];
                    MovieSeatSelectedItem movieSeatSelectedItem = new MovieSeatSelectedItem(getContext(), movieSeatPriceDes, list.get(i));
                    // Actions.empty as the error handler means a row error ends that row's stream
                    // without an OnErrorNotImplemented crash. The subscription is not stored.
                    movieSeatSelectedItem.clickEvents().subscribe(bean -> emitFromSeatInfo(this, bean), rx.functions.Actions.empty());
                    // Every row shares the same layoutParams instance.
                    this.selectedLayout.addView(movieSeatSelectedItem, layoutParams);
                }
            }
        }
        Button button = this.submitButton;
        CopyWriter copywriter = CopyWriter.getInstance(getContext());
        Object[] objArr = new Object[1];
        // The total, or "0" when no price was found, is inserted into the copywriter's submit
        // template.
        objArr[0] = movieSeatPrice != null ? movieSeatPrice.totalPrice : "0";
        button.setText(copywriter.format(R.string.movie_select_seat_submit, objArr));
    }

    /**
     * Takes the price straight from the response and sets the detail entry's visibility from its
     * display flag, with no lookup by section.
     */
    public final void bindOrderPriceInfo(MovieSeatOrderPriceInfo movieSeatOrderPriceInfo, List<MovieSeatInfoBean> list) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrderPriceInfo, list}, this, changeQuickRedirect, false, "a5084383ec7f9426a5765d2d5fb75aa5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrderPriceInfo, list}, this, changeQuickRedirect, false, "a5084383ec7f9426a5765d2d5fb75aa5");
            return;
        }
        MovieSeatPrice movieSeatPrice = null;
        if (movieSeatOrderPriceInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        movieSeatPrice = movieSeatOrderPriceInfo.seatsPrice;
        if (movieSeatOrderPriceInfo.seatsPriceDetailsDisplay) {
            this.priceDetailView.setVisibility(View.VISIBLE);
            MovieStatistics.logView(getContext(), MovieStatistics.getLabel(getContext(), R.string.movie_seat_price_detail_view), getContext().getString(R.string.movieSeatDetail));
        } else {
            this.priceDetailView.setVisibility(View.GONE);
        }
        this.selectedLayout.removeAllViews();
        // Rows are built only when the desc count equals the seat count; with three seats and two
        // descs, no rows are shown but the button still shows totalPrice.
        if (!CollectionUtils.isEmpty(list) && movieSeatPrice != null && movieSeatPrice.desc != null && movieSeatPrice.desc.length == list.size()) {
            MovieLinearDividerLayout.DividerLayoutParams layoutParams = new MovieLinearDividerLayout.DividerLayoutParams(-1, -2);
            layoutParams.topMargin = (int) (getContext().getResources().getDisplayMetrics().density * 7.0f);
            for (int i = 0; i < list.size(); i++) {
                MovieSeatPrice.MovieSeatPriceDes movieSeatPriceDes = movieSeatPrice.desc[i];
                MovieSeatSelectedItem movieSeatSelectedItem = new MovieSeatSelectedItem(getContext(), movieSeatPriceDes, list.get(i));
                // Row events go through emitFromOrderPrice into the same submitSubject used by
                // bindSeatInfo rows.
                movieSeatSelectedItem.clickEvents().subscribe(bean -> emitFromOrderPrice(this, bean), rx.functions.Actions.empty());
                this.selectedLayout.addView(movieSeatSelectedItem, layoutParams);
            }
        }
        Button button = this.submitButton;
        CopyWriter copywriter = CopyWriter.getInstance(getContext());
        Object[] objArr = new Object[1];
        objArr[0] = movieSeatPrice != null ? movieSeatPrice.totalPrice : "0";
        button.setText(copywriter.format(R.string.movie_select_seat_submit, objArr));
    }

    public final Observable<Void> getPriceDetailClicks() {
        // doOnNext sits before observeOn, so the click is logged on the thread the click arrives
        // on, and only downstream subscribers are moved to the main thread.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d374b55c03ccbfc0115a35940376d21c", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d374b55c03ccbfc0115a35940376d21c") : RxViews.clicks(this.priceDetailView).doOnNext(v -> onPriceDetailClick(this, v)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public final Observable<MovieSeatInfoBean> clickEvents() {
        // Returns the subject itself, so callers see row events from every bind call made after
        // they subscribe.
        return this.submitSubject;
    }
}
