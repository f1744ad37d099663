/*
 * Shows the top block of a cinema page, with an optional callboard notice, the cinema info and its
 * address, and turns taps on the cinema area and on the location icon into streams of the bound
 * cinema. setData stores the cinema in a field, fills the callboard, info block and address from
 * it, and then reports the cinema id to an optional callback. Each click stream is throttled and
 * moved to the main thread. Its filter and map stages receive this block and reach the stored
 * cinema through checkHasCinema and getCurrentCinema. Most methods first ask PatchProxy whether a
 * patch applies; if one does, they dispatch to it and skip their own body.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.show.contract.DualObservableSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MoviePoiTopFeatureBlock extends LinearLayout implements DataSetter<MovieCinema>, DualObservableSource<MovieCinema> {
    /**
     * Static and null by default; each PatchProxy.isSupport check receives it with a per-method
     * number and routes the call to a patch only when one is installed for that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CallboardHolder callboardHolder;
    public MovieCinemaInfoBlock cinemaInfoBlock;
    public TextView cinemaAddress;
    public ImageView locationIcon;
    public View cinemaLayout;
    /**
     * The last non-null cinema given to setData; bindAddress and the click streams read this field
     * rather than a parameter.
     */
    public MovieCinema cinema;
    /**
     * Optional callback that gets the cinema id each time a non-null cinema is bound; it is set
     * through setBlockViewAction.
     */
    public Action1<Long> blockViewAction;

    public MoviePoiTopFeatureBlock(Context context) {
        // Delegates to the two-argument constructor, which already calls initViews; the check
        // after it only dispatches and does not inflate a second time.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4292105)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4292105);
        }
    }

    public MoviePoiTopFeatureBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14070298)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14070298);
        } else {
            // Inflation and the view lookups happen only when no patch takes over the constructor.
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4671763)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4671763);
        } else {
            // Inflates with this block as parent, so the ids below are found among its children;
            // every lookup must come after this call.
            inflate(getContext(), R.layout.movie_poi_topfeature_block, this);
            // The holder hides the callboard at once, so it stays hidden until bind gets a
            // non-empty description.
            callboardHolder = new CallboardHolder(findViewById(R.id.callboard_layout));
            cinemaLayout = findViewById(R.id.cinema_layout);
            cinemaInfoBlock = (MovieCinemaInfoBlock) findViewById(R.id.top_cinema_info_layout);
            cinemaAddress = (TextView) findViewById(R.id.cinema_address);
            locationIcon = (ImageView) findViewById(R.id.location);
        }
    }

    @Override
    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, 5361508)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, 5361508);
            return;
        }
        // A null cinema hides the whole block and returns early, leaving any previously stored
        // cinema in the field.
        if (cinema == null) {
            setVisibility(View.GONE);
            return;
        }
        // Must be assigned before bindAddress, which reads the field instead of taking the cinema
        // as an argument.
        this.cinema = cinema;
        setVisibility(View.VISIBLE);
        bindCallboard(cinema);
        cinemaInfoBlock.bindCinema(cinema);
        bindAddress();
        // Fires on every successful bind, so calling setData twice with a cinema whose id is 42
        // calls the action twice with 42; an action set after setData does not see earlier binds.
        if (blockViewAction != null) {
            blockViewAction.call(this.cinema.cinemaId);
        }
    }

    private void bindAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7558670)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7558670);
        } else {
            cinemaAddress.setText(cinema.addr);
        }
    }


    private void bindCallboard(MovieCinema cinema) {

        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, 12702260)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, 12702260);
            return;
        }
        if (callboardHolder == null) {
            return;
        }
        // A null callboardInfo is passed on as is; bind hides the callboard in that case.
        callboardHolder.bind(cinema.callboardInfo);
    }

    @Override
    public final Observable<MovieCinema> primaryData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 832495)) {
            return (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 832495);
        }
        // Primary stream: taps on the whole cinema layout.
        return clicksOf(cinemaLayout);
    }

    @Override
    public final Observable<MovieCinema> secondaryData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3340541)) {
            return (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3340541);
        }
        // Secondary stream: taps on the location icon only.
        return clicksOf(locationIcon);
    }

    private Observable<MovieCinema> clicksOf(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 1355797)) {
            return (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 1355797);
        }
        // throttleFirst lets the first tap through and drops the rest for 300 ms, so taps at 0,
        // 100 and 350 ms pass at 0 and 350. The filter and map stages run on the main thread,
        // where setData writes the field they read.
        return RxViews.clicks(v)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new TopFeatureClickFunc(this))
                .map(new PoiTopFeatureBlockFunc(this));
    }


    private Boolean hasCinema(Void nel) {
        if (PatchProxy.isSupport(new Object[]{nel}, this, changeQuickRedirect, 3672583)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{nel}, this, changeQuickRedirect, 3672583);
        }
        // True once any non-null cinema has been bound, because setData(null) does not clear the
        // field.
        return !(cinema == null);
    }


    private MovieCinema currentCinema(Void nel) {
        if (PatchProxy.isSupport(new Object[]{nel}, this, changeQuickRedirect, 11405723)) {
            return (MovieCinema) PatchProxy.accessDispatch(new Object[]{nel}, this, changeQuickRedirect, 11405723);
        }
        return cinema;
    }

    /**
     * Replaces any earlier action; passing null stops the callback in setData.
     */
    public void setBlockViewAction(Action1<Long> action) {
        blockViewAction = action;
    }

    // Accessors used by the click filter and map functions
    public static Boolean checkHasCinema(MoviePoiTopFeatureBlock block, Void nel) {
        // Static bridge that lets the separate filter class call the private hasCinema.
        return block.hasCinema(nel);
    }

    public static MovieCinema getCurrentCinema(MoviePoiTopFeatureBlock block, Void nel) {
        return block.currentCinema(nel);
    }

    /**
     * Wraps the callboard view and its text; the view is hidden from construction until bind shows
     * it.
     */
    static final class CallboardHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView callboardText;
        public View callboardView;

        public CallboardHolder(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 10005903)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 10005903);
                return;
            }
            callboardView = v;
            callboardView.setVisibility(View.GONE);
            callboardText = (TextView) callboardView.findViewById(R.id.callboard);
        }

        public final void bind(MovieCinema.CallboardInfoBean info) {
            if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 9600746)) {
                PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 9600746);
                return;
            }
            // The callboard is visible only when info is non-null and its desc is non-empty; a
            // null info, or a desc that is null or "", leaves it GONE.
            if (info == null) {
                callboardView.setVisibility(GONE);
            } else if (!TextUtils.isEmpty(info.desc)) {
                callboardView.setVisibility(VISIBLE);
                callboardText.setText(info.desc);
            } else {
                callboardView.setVisibility(GONE);
            }
        }
    }
}
