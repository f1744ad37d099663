/*
 * Shows a cinema's name, address, first phone number and directions text, and turns taps on the
 * address area and the phone number into rx streams of the current cinema. setData stores the
 * cinema in the cinema field and fills the text views. throttleClicks reads that field at tap
 * time, so each stream emits whatever was bound last. observeAddressClicks and observePhoneClicks
 * log a statistics event on each emission, and the phone stream also drops taps when there is no
 * cinema or no phone string. getLabs builds the poi and cinema id map sent with both logs from the
 * same field.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MoviePoiAddressBlock extends LinearLayout {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * The last cinema passed to setData, possibly null; it is read on every tap by toCinema and
     * getLabs.
     */
    public MovieCinema cinema;
    private View addressContainer;
    private TextView addressView;
    private TextView nameView;
    private TextView phoneView;
    private TextView roadLeadingView;

    public MoviePoiAddressBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "1b270cba0e74f4673e91926961290c6d", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "1b270cba0e74f4673e91926961290c6d", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Both constructors bind the views the same way through bindViews.
            bindViews();
        }
    }

    public MoviePoiAddressBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeRedirect, false, "34f99db58f91be8ac90864a06a115c98", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeRedirect, false, "34f99db58f91be8ac90864a06a115c98", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            bindViews();
        }
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "fda8e2f9ca5f48cc716fdbb7c310e099", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "fda8e2f9ca5f48cc716fdbb7c310e099", new Class[0], Void.TYPE);
            return;
        }
        // Inflates into this block and then looks up the child views that setData fills.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_poi_address_block, this);
        this.nameView = (TextView) findViewById(R.id.name);
        this.addressView = (TextView) findViewById(R.id.addr);
        this.phoneView = (TextView) findViewById(R.id.phone);
        this.roadLeadingView = (TextView) findViewById(R.id.road_leading);
        this.addressContainer = findViewById(R.id.address_container);
    }

    /**
     * throttleFirst keeps the first tap and drops later taps within 300 ms: taps at 0, 100 and 350
     * ms emit at 0 and 350. The throttle runs on an RxJava scheduler, so observeOn returns to the
     * main thread before the tap is mapped to the cinema.
     */
    private rx.Observable<MovieCinema> throttleClicks(View view) {
        return PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "5746799575223633d93520ce42d279b0", 4611686018427387904L, new Class[]{View.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "5746799575223633d93520ce42d279b0", new Class[]{View.class}, rx.Observable.class) : RxViews.clicks(view).throttleFirst(300L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).map(v -> toCinema(this, v));
    }

    /**
     * Ignores the tap value and returns the block's current cinema, which is null after
     * setData(null).
     */
    public static MovieCinema toCinema(MoviePoiAddressBlock block, Void v) {
        if (PatchProxy.isSupport(new Object[]{block, v}, null, changeRedirect, true, "d5fa3449901c268155038ce73d7e8e77", 4611686018427387904L, new Class[]{MoviePoiAddressBlock.class, Void.class}, MovieCinema.class)) {
            return (MovieCinema) PatchProxy.accessDispatch(new Object[]{block, v}, null, changeRedirect, true, "d5fa3449901c268155038ce73d7e8e77", new Class[]{MoviePoiAddressBlock.class, Void.class}, MovieCinema.class);
        }
        return block.cinema;
    }

    /**
     * Each call builds a new chain on the address container; the log runs for each emitted tap
     * before downstream subscribers receive it.
     */
    public final rx.Observable<MovieCinema> observeAddressClicks() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "fe21afefd4076e5feaefaffcbb28f6c7", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "fe21afefd4076e5feaefaffcbb28f6c7", new Class[0], rx.Observable.class) : throttleClicks(this.addressContainer).doOnNext(cinema -> reportAddressClick(this, cinema));
    }

    public static void reportAddressClick(MoviePoiAddressBlock block, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{block, movieCinema}, null, changeRedirect, true, "40479309d4a78f9ec9a3739830efcd63", 4611686018427387904L, new Class[]{MoviePoiAddressBlock.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{block, movieCinema}, null, changeRedirect, true, "40479309d4a78f9ec9a3739830efcd63", new Class[]{MoviePoiAddressBlock.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        // The ids come from getLabs, that is, from the block's cinema field.
        MovieStatistics.logEvent(block.getContext(), "b_3sep9ae3", block.getLabs());
    }

    public final rx.Observable<MovieCinema> observePhoneClicks() {
        // The filter comes before the log, so taps with no phone are neither logged nor emitted.
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "2c7ff18ed5268c46b278eb6bef5af3e8", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "2c7ff18ed5268c46b278eb6bef5af3e8", new Class[0], rx.Observable.class) : throttleClicks(this.phoneView).filter(MoviePoiAddressBlock::hasPhone).doOnNext(cinema -> reportPhoneClick(this, cinema));
    }

    public static void reportPhoneClick(MoviePoiAddressBlock block, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{block, movieCinema}, null, changeRedirect, true, "2b2726743058d207882fbc9659a08aa6", 4611686018427387904L, new Class[]{MoviePoiAddressBlock.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{block, movieCinema}, null, changeRedirect, true, "2b2726743058d207882fbc9659a08aa6", new Class[]{MoviePoiAddressBlock.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        MovieStatistics.logEvent(block.getContext(), "b_1kew8rwj", block.getLabs());
    }

    /**
     * Boxed Boolean so it can serve as the rx filter; an empty tel string still counts as having a
     * phone.
     */
    public static Boolean hasPhone(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, null, changeRedirect, true, "bd3464824766b69807d8594d931cf280", 4611686018427387904L, new Class[]{MovieCinema.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{movieCinema}, null, changeRedirect, true, "bd3464824766b69807d8594d931cf280", new Class[]{MovieCinema.class}, Boolean.class);
        }
        return movieCinema != null && movieCinema.tel != null;
    }

    /**
     * Returns a new map on each call; with no cinema bound the map is empty.
     */
    private Map<String, Object> getLabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "5ff26fc138a737d1a1c5cca2ed3e594b", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "5ff26fc138a737d1a1c5cca2ed3e594b", new Class[0], Map.class);
        }
        if (this.cinema == null) {
            return new HashMap<>();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("poi_id", this.cinema.poiId);
        map.put("cinema_id", this.cinema.cinemaId);
        return map;
    }

    public void setData(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeRedirect, false, "beaf8d8653154d8c394d446eb9be1de5", 4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeRedirect, false, "beaf8d8653154d8c394d446eb9be1de5", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // Stored before the null check, so taps after setData(null) map to null, which the phone
        // filter drops.
        this.cinema = movieCinema;
        if (movieCinema == null) {
            setVisibility(View.GONE);
            return;
        }
        this.nameView.setText(movieCinema.name);
        this.addressView.setText(movieCinema.addr);
        // Only the first of several listed phone numbers is shown
        String[] strArrSplit = movieCinema.tel != null ? movieCinema.tel.split("[，, /|、]") : null;
        // The split set covers the full-width comma, comma, space, slash, pipe and enumeration
        // comma, so "111/222" shows "111". A leading separator gives an empty first piece, so
        // ",111" shows an empty phone, and a null tel also passes "".
        ViewUtils.setText(this.phoneView, strArrSplit != null && strArrSplit.length > 0 ? strArrSplit[0] : "");
        ViewUtils.setText(this.roadLeadingView, movieCinema.roadLeading);
        // The block is shown only after every field is filled.
        setVisibility(View.VISIBLE);
    }
}
