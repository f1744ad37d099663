/*
 * Shows the cinema of a seat order in an order-detail block (name, address, an optional distance,
 * a phone icon and a group-car card icon) and turns taps on it into RxJava streams. onInit
 * inflates the layout, binds the child views and loads the environment and image-loader services.
 * setData stores the order and calls updateViews, which sets the texts and toggles the visibility
 * of each part. init, phoneClicks and cardClicks each wrap clicks on one child in a stream
 * throttled to one tap per 400 ms, mapped to the cinema, its phone number or the group-car data at
 * click time.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieRelativeLayout;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.OrderDetailGroupCar;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.util.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Every constructor and method first asks PatchProxy.isSupport whether a redirect is registered in
 * changeQuickRedirect for it. If one is, accessDispatch handles the call and the body below is
 * skipped; otherwise the body runs as written.
 */
public class MovieOrderAreaBlock extends MovieRelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView cinemaNameText;
    public ImageView cardIcon;
    public IEnvironment environment;
    public ViewGroup locationLayout;
    /**
     * Last order passed to setData; the click mappers read it at tap time, so they follow the
     * latest call.
     */
    public MovieSeatOrder seatOrder;
    public TextView distanceText;
    public ImageLoader imageLoader;
    public LinearLayout textLayout;
    public TextView addressText;
    public View divider;
    public ImageView phoneIcon;
    /**
     * Cinema of the last order that had one. updateViews only overwrites it when the order has a
     * cinema, so a later order without one leaves the old value here, and phoneClicks reads the
     * number from this field.
     */
    public NodeCinema cinema;

    /**
     * Nothing runs after the dispatch check, so no early return is needed; the view setup itself
     * happens in onInit.
     */
    public MovieOrderAreaBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b7c01d1f8088857d865f6dad3c228d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b7c01d1f8088857d865f6dad3c228d0");
        }
    }

    public MovieOrderAreaBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e15334f5ef161cbf26fa906113f9e4d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e15334f5ef161cbf26fa906113f9e4d5");
        }
    }

    public MovieOrderAreaBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1793a2fb487f711289f96076eb23f627", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1793a2fb487f711289f96076eb23f627");
        }
    }

    @Override // com.meituan.android.movie.tradebase.common.view.MovieRelativeLayout
    public final void onInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01d6303df3707e223a769476ea9a3e62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01d6303df3707e223a769476ea9a3e62");
            return;
        }
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.movie_area_block_height)));
        inflate(getContext(), R.layout.movie_order_area_block, this);
        this.textLayout = (LinearLayout) super.findViewById(R.id.area_block_text_layout);
        this.cinemaNameText = (TextView) super.findViewById(R.id.area_block_cinema_name);
        this.addressText = (TextView) super.findViewById(R.id.area_block_address);
        this.distanceText = (TextView) super.findViewById(R.id.area_block_distance);
        this.locationLayout = (ViewGroup) super.findViewById(R.id.area_block_location_layout);
        this.phoneIcon = (ImageView) super.findViewById(R.id.area_block_phone);
        this.cardIcon = (ImageView) super.findViewById(R.id.area_block_card);
        this.divider = super.findViewById(R.id.area_divider);
        // Both services are looked up once and kept: environment supplies the device coordinates
        // for the distance check, and imageLoader fetches the card icon.
        this.environment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
    }

    /**
     * Replaces the stored order and refreshes every child in one pass; passing null or an order
     * without a cinema hides the whole block.
     */
    public void setData(MovieSeatOrder movieSeatOrder) {
        Object[] objArr = {movieSeatOrder};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eee4d3e4d29c9de7548846417917a1cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eee4d3e4d29c9de7548846417917a1cf");
            return;
        }
        this.seatOrder = movieSeatOrder;
        updateViews();
    }

    private void updateViews() {
        String distance;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b8dc1b019cbda456085199bdda03f64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b8dc1b019cbda456085199bdda03f64");
            return;
        }
        MovieSeatOrder movieSeatOrder = this.seatOrder;
        // The divider is shown when the phone or the group-car icon is shown
        boolean showDivider = false;
        // The block shows only when both the order and its cinema exist; otherwise it is set GONE,
        // but the group-car code below still runs on the same order.
        if (!(movieSeatOrder == null || movieSeatOrder.cinema == null)) {
            setVisibility(View.VISIBLE);
            this.cinema = this.seatOrder.cinema;
            this.cinemaNameText.setText(this.cinema.name);
            this.locationLayout.setVisibility(View.VISIBLE);
            // The phone icon and the divider flag both follow whether telephone is non-empty; an
            // empty string hides the icon and leaves showDivider false unless the card turns it on
            // below.
            this.phoneIcon.setVisibility(TextUtils.isEmpty(this.cinema.telephone) ? View.GONE : View.VISIBLE);
            showDivider = !TextUtils.isEmpty(this.cinema.telephone);
            this.addressText.setText(this.cinema.address);
            // Distance is shown only when getLng() and getLat() are both greater than 0.0; 0.0 or
            // a negative value for either hides the label.
            if (this.environment.getLng() <= 0.0d || this.environment.getLat() <= 0.0d) {
                this.distanceText.setVisibility(View.GONE);
            } else {
                Context applicationContext = getContext().getApplicationContext();
                // The distance text is built from the cinema's own coordinates using the
                // application context.
                distance = WindowInsetsUtils.getDistanceText(applicationContext, this.cinema.lat, this.cinema.lng);
                this.distanceText.setText(distance);
                this.distanceText.setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
        // Card handling does not depend on the cinema branch above, and it resets the icon to GONE
        // when the order or its groupCarVO is missing, so a reused block does not keep an old
        // card.
        if (movieSeatOrder == null || movieSeatOrder.groupCarVO == null) {
            this.cardIcon.setVisibility(View.GONE);
        } else {
            OrderDetailGroupCar groupCar = this.seatOrder.groupCarVO;
            // The card needs both cityOpen true and a non-empty detailUrl; the icon itself is
            // loaded from iconUrl, which is not checked.
            if (!groupCar.cityOpen || TextUtils.isEmpty(groupCar.detailUrl)) {
                this.cardIcon.setVisibility(View.GONE);
            } else {
                this.cardIcon.setVisibility(View.VISIBLE);
                // 22 dp converted to pixels; the same value is passed as both width and height of
                // the resized image URL.
                int size = TradeViewUtils.dpToPx(getContext(), 22.0f);
                this.imageLoader.load(this.cardIcon, ImageUrlUtils.getResizedUrl(groupCar.iconUrl, new int[]{size, size}));
                // The exposure event fires on every updateViews pass that shows the card, so each
                // qualifying setData call logs another view.
                EventTracker.track(getContext(), "view", MovieStatistics.getLabel(getContext(), R.string.movie_order_detail_cid), "b_movie_zape9jff_mv");
                // A visible card forces the divider on even when the phone icon is hidden.
                showDivider = true;
            }
        }
        // The divider is visible when the phone icon or the card icon is visible; with no
        // telephone and no card it is hidden.
        this.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * Emits the order's cinema for each tap on the text area. throttleFirst passes the first tap
     * and drops the rest for 400 ms: taps at 0, 150 and 450 ms emit at 0 and 450.
     */
    public final Observable<NodeCinema> init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e12fb4353ca0e734e9dab0e6be5e888b", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e12fb4353ca0e734e9dab0e6be5e888b") : RxViews.clicks(this.textLayout).throttleFirst(400L, TimeUnit.MILLISECONDS).map(v -> getClickedCinema(this, v));
    }

    /**
     * Mapping target for init's lambda. It reads seatOrder.cinema at tap time rather than the
     * cached cinema field.
     */
    public static NodeCinema getClickedCinema(MovieOrderAreaBlock movieOrderAreaBlock, Void v) {
        Object[] objArr = {movieOrderAreaBlock, v};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f0273f843a98a241063b21d17d711322", 4611686018427387904L)) {
            return (NodeCinema) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f0273f843a98a241063b21d17d711322");
        }
        return movieOrderAreaBlock.seatOrder.cinema;
    }

    /**
     * Emits the phone number for each throttled tap on the phone icon, one value per tap through
     * flatMap over Observable.just.
     */
    public final Observable<String> phoneClicks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "337a18c69df686f3a745a851dbaab18a", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "337a18c69df686f3a745a851dbaab18a") : RxViews.clicks(this.phoneIcon).throttleFirst(400L, TimeUnit.MILLISECONDS).flatMap(new Func1() {
            // Separate redirect slot for this anonymous function, checked by toTelephone in the
            // same way the outer methods check theirs.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Func1
            public final Object call(Object obj) {
                // Casts the untyped click item and returns the inner Observable, which flatMap
                // merges into the stream.
                return toTelephone((Void) obj);
            }

            private Observable<String> toTelephone(Void v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "8e0e3ee6b9bbe419382162cb58d7aa20", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "8e0e3ee6b9bbe419382162cb58d7aa20");
                }
                // Reads the cached cinema field set by updateViews, not seatOrder.
                String telephone = MovieOrderAreaBlock.this.cinema.telephone;
                // Spaces become slashes, so "010 1234 5678" gives "010/1234/5678"; an empty or
                // null number is emitted unchanged. The icon is GONE for an empty number, so taps
                // normally arrive only when there is one.
                return Observable.just(!TextUtils.isEmpty(telephone) ? telephone.replace(' ', '/') : telephone);
            }
        });
    }

    /**
     * Emits the order's group-car data on each card tap, with the same 400 ms throttle.
     */
    public final Observable<OrderDetailGroupCar> cardClicks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ce23981c304a53de0847fb8b8887d38", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ce23981c304a53de0847fb8b8887d38") : RxViews.clicks(this.cardIcon).throttleFirst(400L, TimeUnit.MILLISECONDS).map(v -> getClickedGroupCar(this, v));
    }

    /**
     * Returns null when no order has been set, otherwise groupCarVO as stored, which can itself be
     * null.
     */
    public static OrderDetailGroupCar getClickedGroupCar(MovieOrderAreaBlock movieOrderAreaBlock, Void v) {
        Object[] objArr = {movieOrderAreaBlock, v};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderAreaBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5a3ade1a7cf50c56d33a2ebb0455559d", 4611686018427387904L)) {
            return (OrderDetailGroupCar) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5a3ade1a7cf50c56d33a2ebb0455559d");
        }
        MovieSeatOrder movieSeatOrder = movieOrderAreaBlock.seatOrder;
        if (movieSeatOrder != null) {
            return movieSeatOrder.groupCarVO;
        }
        return null;
    }
}
