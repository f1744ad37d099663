/*
 * Top block of a cinema page that shows the cinema's callboard notice, its info block and its
 * address, and turns taps into streams of the bound cinema. setData stores a non-null cinema,
 * makes the block visible, fills the callboard holder, the info block and the address, and then
 * passes the cinema id to an optional action. primaryData and secondaryData turn taps on the
 * cinema layout and on the location icon into Observables that emit the stored cinema. They drop
 * taps made before any cinema is set. Most methods first ask PatchProxy whether
 * changeQuickRedirect handles the call, and if it does they dispatch to it instead of running
 * their own body.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.drarevel.android.cinema.common.view.DataView;
import com.meituan.android.movie.tradebase.show.contract.DualObservableSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MoviePoiTopFeatureBlock extends LinearLayout implements DataView<MovieCinema>, DualObservableSource<MovieCinema> {
    /**
     * Static redirect that PatchProxy checks at the start of each guarded method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View cinemaLayout;
    public MovieCinemaInfoBlock cinemaInfoBlock;
    public CallboardHolder callboardHolder;
    public TextView cinemaAddress;
    public ImageView locationIcon;
    /**
     * Last non-null cinema passed to setData; the click streams read it at tap time, and
     * setData(null) leaves it unchanged.
     */
    public MovieCinema cinema;
    /**
     * Optional callback that gets the cinema id after every non-null setData, including repeats of
     * the same cinema; set it before the first setData to receive the first id.
     */
    public rx.functions.Action1<Long> blockViewAction;

    /**
     * Delegates to the two-argument constructor, so the views are inflated there before the
     * redirect check below runs.
     */
    public MoviePoiTopFeatureBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f133912cfa7224695fbf2d87240d90d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f133912cfa7224695fbf2d87240d90d0");
        }
    }

    public MoviePoiTopFeatureBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "881cef334d5cb876a4d982fee3a78090", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "881cef334d5cb876a4d982fee3a78090");
            return;
        }
        // Reached only when no redirect handled the constructor; without it every view field stays
        // null and setData would fail.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7103853e4c31342ae8e6f52782bb3cfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7103853e4c31342ae8e6f52782bb3cfd");
            return;
        }
        // Passing this as the root attaches the layout's children to this LinearLayout, which is
        // what lets the findViewById calls below find them.
        inflate(getContext(), R.layout.movie_poi_topfeature_block, this);
        // The holder hides the callboard layout as soon as it is built, so the callboard stays
        // hidden until bind sees a non-empty description.
        this.callboardHolder = new CallboardHolder(findViewById(R.id.callboard_layout));
        this.cinemaLayout = findViewById(R.id.cinema_layout);
        // The cast requires the layout's top_cinema_info_layout element to be a
        // MovieCinemaInfoBlock, otherwise it throws ClassCastException.
        this.cinemaInfoBlock = (MovieCinemaInfoBlock) findViewById(R.id.top_cinema_info_layout);
        this.cinemaAddress = (TextView) findViewById(R.id.cinema_address);
        this.locationIcon = (ImageView) findViewById(R.id.location);
    }

    //implements DataView
    @Override
    public void setData(MovieCinema data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "450a27a5a01a2cf0cae0d10e820b31f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "450a27a5a01a2cf0cae0d10e820b31f3");
            return;
        }
        // A null cinema hides the whole block without clearing the stored cinema or calling
        // blockViewAction.
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        // Assigned before the update calls because updateAddress reads the field rather than
        // taking a parameter.
        this.cinema = data;
        setVisibility(View.VISIBLE);
        updateCallboard(cinema);
        cinemaInfoBlock.bindCinema(cinema);
        updateAddress();
        // Runs only after all views are bound, so the callback sees the block already filled.
        if (blockViewAction != null) {
            blockViewAction.call(this.cinema.cinemaId);
        }
    }

    //更新地址
    private void updateAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e182a9f9595fa37319bc31afbf85e4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e182a9f9595fa37319bc31afbf85e4b");
            return;
        }
        // Depends on the cinema field already being set by setData.
        cinemaAddress.setText(cinema.addr);
    }

    //设置广播文案
    private void updateCallboard(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "ac0bd6aea9706b2073270efc89b2d0d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "ac0bd6aea9706b2073270efc89b2d0d2");
            return;
        }
        if (callboardHolder == null) {
            return;
        }
        // The holder itself hides the callboard when callboardInfo is null or has no description.
        callboardHolder.bind(cinema.callboardInfo);
    }

    //implements DualObservableSource
    @Override
    public final Observable<MovieCinema> primaryData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "802a7aadb138b30ce71dbe94eed8ea86", 4611686018427387904L)) {
            return (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "802a7aadb138b30ce71dbe94eed8ea86");
        }
        // Primary stream: taps on the cinema layout area.
        return createClickObservable(cinemaLayout);
    }

    @Override
    public final Observable<MovieCinema> secondaryData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a0d794d490f8dabeaf5f4dec8b31137", 4611686018427387904L)) {
            return (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a0d794d490f8dabeaf5f4dec8b31137");
        }
        // Secondary stream: taps on the location icon only.
        return createClickObservable(locationIcon);
    }

    private Observable<MovieCinema> createClickObservable(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0ad4be9a37f3b1229544a6e3738981a3", 4611686018427387904L)) {
            return (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0ad4be9a37f3b1229544a6e3738981a3");
        }
        // throttleFirst keeps the first tap and drops any others within 300 ms; taps at 0, 150 and
        // 320 ms emit at 0 and 320. The filter drops taps while no cinema is set, and map emits
        // the cinema held at tap time. Each call builds a new Observable, so every subscriber gets
        // its own throttle window.
        return RxViews.clicks(view).throttleFirst(300L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(click -> hasCinema(this, click)).map(click -> getCinema(this, click));
    }

    //implements DualObservableSource rxjava filter 过程方法
    public static Boolean hasCinema(MoviePoiTopFeatureBlock block, Void click) {
        if (PatchProxy.isSupport(new Object[]{block, click}, null, changeQuickRedirect, true, "6c2eaafb0c3299e61a32efc3868675b3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{block, click}, null, changeQuickRedirect, true, "6c2eaafb0c3299e61a32efc3868675b3");
        }
        return block.cinema != null;
    }

    //implements DualObservableSource rxjava map 过程方法
    public static MovieCinema getCinema(MoviePoiTopFeatureBlock block, Void click) {
        if (PatchProxy.isSupport(new Object[]{block, click}, null, changeQuickRedirect, true, "8fb1fde7606b5dfacbe251e775a85546", 4611686018427387904L)) {
            return (MovieCinema) PatchProxy.accessDispatch(new Object[]{block, click}, null, changeQuickRedirect, true, "8fb1fde7606b5dfacbe251e775a85546");
        }
        return block.cinema;
    }

    /**
     * Has no redirect check; a replaced callback takes effect from the next setData.
     */
    public void setBlockViewAction(rx.functions.Action1<Long> blockViewAction) {
        this.blockViewAction = blockViewAction;
    }


    /**
     * Wraps the callboard layout and its text view, and decides the layout's visibility from the
     * callboard description.
     */
    static final class CallboardHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View itemView;
        public TextView callboardText;

        public CallboardHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "366131734b7efe974a91efc4748c3f9a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "366131734b7efe974a91efc4748c3f9a");
                return;
            }
            this.itemView = view;
            this.itemView.setVisibility(GONE);
            this.callboardText = this.itemView.findViewById(R.id.callboard);
        }

        public final void bind(MovieCinema.CallboardInfoBean callboardInfo) {
            if (PatchProxy.isSupport(new Object[]{callboardInfo}, this, changeQuickRedirect, false, "7b4780fe790b53088938ff21ad2b113b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{callboardInfo}, this, changeQuickRedirect, false, "7b4780fe790b53088938ff21ad2b113b");
                return;
            }
            // Both a null bean and an empty or null desc hide the layout, because
            // TextUtils.isEmpty treats null as empty.
            if (callboardInfo == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(callboardInfo.desc)) {
                itemView.setVisibility(View.VISIBLE);
                callboardText.setText(callboardInfo.desc);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

    }

}
