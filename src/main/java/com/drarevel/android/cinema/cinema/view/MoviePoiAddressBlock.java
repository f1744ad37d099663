package com.drarevel.android.cinema.cinema.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MoviePoiAddressBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView nameView;
    public TextView addressView;
    public TextView phoneView;
    public TextView roadLeadingView;
    public View addressContainer;
    public MovieCinema cinema;

    public MoviePoiAddressBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        initViews();
    }

    public MoviePoiAddressBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.movie_poi_address_block, this);
        nameView = findViewById(R.id.name);
        addressView = findViewById(R.id.addr);
        phoneView = findViewById(R.id.phone);
        roadLeadingView = findViewById(R.id.road_leading);
        addressContainer = findViewById(R.id.address_container);
    }

    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "");
            return;
        }
        this.cinema = cinema;
        if (cinema == null) {
            setVisibility(GONE);
            return;
        }
        nameView.setText(cinema.name);
        addressView.setText(cinema.addr);
        String tel = cinema.tel != null ? cinema.tel.split("")[0] : "";
        ViewUtils.setText(phoneView, tel);
        ViewUtils.setText(roadLeadingView, cinema.roadLeading);
        setVisibility(VISIBLE);
    }

    public static Boolean hasTel(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{cinema}, null, changeQuickRedirect, true, "");
        }
        return cinema == null || cinema.tel == null ? false : true;
    }

    public final Observable<MovieCinema> phoneClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return throttleClicks(phoneView)
                .filter(cinema -> hasTel(cinema))
                .doOnNext(cinema -> openLabs(this, cinema));
    }

    public static void openLabs(MoviePoiAddressBlock block, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{block, cinema}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{block, cinema}, null, changeQuickRedirect, true, "");
            return;
        }
        MovieStatistics.logClick(block.getContext(), "", block.getLabs(), null);
    }

    public final Observable<MovieCinema> addressClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return throttleClicks(addressContainer)
                .doOnNext(cinema -> openLabsFromAddress(this, cinema));
    }

    public static void openLabsFromAddress(MoviePoiAddressBlock block, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{block, cinema}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{block, cinema}, null, changeQuickRedirect, true, "");
            return;
        }
        MovieStatistics.logClick(block.getContext(), "", block.getLabs(), null);
    }

    private Map<String, Object> getLabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        if (cinema == null) {
            return new HashMap<>();
        }
        Map<String, Object> labs = new HashMap<>();
        labs.put("", cinema.poiId);
        labs.put("", cinema.cinemaId);
        return labs;
    }

    // Emits the bound cinema for clicks on the given view, observed on the main thread.
    private Observable<MovieCinema> throttleClicks(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
        }
        return RxViews.clicks(view).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(click -> getCinema(this, click));
    }

    public static MovieCinema getCinema(MoviePoiAddressBlock block, Void nil) {
        if (PatchProxy.isSupport(new Object[]{block, nil}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (MovieCinema) PatchProxy.accessDispatch(new Object[]{block, nil}, null, changeQuickRedirect, true, "");
        }
        return block.cinema;
    }

}
