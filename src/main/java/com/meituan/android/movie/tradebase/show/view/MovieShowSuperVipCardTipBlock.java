/*
 * Linear layout that turns a list of super VIP infos into one MovieShowSuperVipItemCell per entry
 * and reports which entry is tapped. setData rebuilds the children and shows or hides the block,
 * each cell's click goes through onSuperVipInfoClick into infoSubject, and observeSelection
 * exposes that subject as a filtered, throttled stream. A PublishSubject does not replay, so a tap
 * reaches only observers already subscribed when it happens.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;
import com.meituan.android.movie.tradebase.seat.event.SelectionSource;
import com.sankuai.model.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MovieShowSuperVipCardTipBlock extends LinearLayout
        implements DataSetter<List<MovieShowSuperVipInfo>>, SelectionSource {
    /**
     * Static hook read by every PatchProxy guard here; when isSupport is true, the dispatched call
     * replaces the constructor or method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by the click path and observeSelection: onSuperVipInfoClick pushes into it, and every
     * stream from observeSelection is built on it.
     */
    public rx.subjects.PublishSubject<MovieShowSuperVipInfo> infoSubject;
    public List<MovieShowSuperVipInfo> superVipInfos;

    public MovieShowSuperVipCardTipBlock(Context context) {
        super(context);
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieShowSuperVipCardTipBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "6cc53521afb4ec52407999a940c67090",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "6cc53521afb4ec52407999a940c67090");
            return;
        }
        this.infoSubject = rx.subjects.PublishSubject.create();
    }

    public MovieShowSuperVipCardTipBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] os = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = MovieShowSuperVipCardTipBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "64041029a42440da442cc4356159ba76",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "64041029a42440da442cc4356159ba76");
            return;
        }
        this.infoSubject = rx.subjects.PublishSubject.create();
    }

    public MovieShowSuperVipCardTipBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] os = {context, attrs, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect = MovieShowSuperVipCardTipBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8a945019614f5bb22ac69b9ed066bb6b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8a945019614f5bb22ac69b9ed066bb6b");
            return;
        }
        this.infoSubject = rx.subjects.PublishSubject.create();
    }

    /**
     * Static bridge for the cell click listeners; it emits the tapped info on the given block's
     * subject.
     */
    public static void onSuperVipInfoClick(MovieShowSuperVipCardTipBlock movieShowSuperVipCardTipBlock,
            MovieShowSuperVipInfo movieShowSuperVipInfo, View view) {
        Object[] os = {movieShowSuperVipCardTipBlock, movieShowSuperVipInfo, view};
        ChangeQuickRedirect changeQuickRedirect = MovieShowSuperVipCardTipBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "9988a68de1272871c91a8018bb99e23f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, true, "9988a68de1272871c91a8018bb99e23f");
            return;
        }
        movieShowSuperVipCardTipBlock.infoSubject.onNext(movieShowSuperVipInfo);
    }

    @Override
    public void setData(List<MovieShowSuperVipInfo> superVipInfos) {
        Object[] os = {superVipInfos};
        ChangeQuickRedirect changeQuickRedirect = MovieShowSuperVipCardTipBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "b2a427ad348e5d3643fe8487e441910d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "b2a427ad348e5d3643fe8487e441910d");
            return;
        }
        this.superVipInfos = superVipInfos;
        // Removing old children first makes each call replace the rows rather than append, so
        // calling it twice with three items leaves three cells, not six.
        removeAllViews();
        if (CollectionUtils.isEmpty(superVipInfos)) {
            setVisibility(GONE);
        } else {
            // Math.min with Integer.MAX_VALUE always equals size(), since a list size is an int,
            // so each element gets a cell, in list order.
            for (int i = 0, length = Math.min(Integer.MAX_VALUE, superVipInfos.size()); i < length; i++) {
                final MovieShowSuperVipInfo movieShowSuperVipInfo = superVipInfos.get(i);
                MovieShowSuperVipItemCell vipCardItemView = new MovieShowSuperVipItemCell(getContext(), movieShowSuperVipInfo);
                vipCardItemView.setOnClickListener(v -> onSuperVipInfoClick(this, movieShowSuperVipInfo, v));
                addView(vipCardItemView);
            }
            // Needed because an earlier empty call may have set GONE; without it, a later
            // non-empty list would build cells that stay hidden.
            setVisibility(VISIBLE);
        }
    }

    /**
     * Returns a boxed Boolean so it can serve directly as the filter predicate in
     * observeSelection; it rejects only null.
     */
    public static Boolean isValidInfo(MovieShowSuperVipInfo info) {
        Object[] os = {info};
        ChangeQuickRedirect changeQuickRedirect = MovieShowSuperVipCardTipBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "8a807c069388d64f7a211fdca6993734",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, true,
                    "8a807c069388d64f7a211fdca6993734");
        }
        return info != null;
    }

    /**
     * Filtering runs before throttleFirst so a null item cannot open a 400 ms window and swallow a
     * valid tap behind it; taps at 0, 150 and 450 ms deliver the first and third. Each call builds
     * a new chain on the same subject.
     */
    @Override
    public final rx.Observable<MovieShowSuperVipInfo> observeSelection() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowSuperVipCardTipBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "01019ae88a3dd434149afd7f4c74c228",
                4611686018427387904L)) {
            return (rx.Observable<MovieShowSuperVipInfo>) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "01019ae88a3dd434149afd7f4c74c228");
        }
        // Drop null items and limit clicks to one per 400 ms, delivered on the main thread
        return this.infoSubject.filter(MovieShowSuperVipCardTipBlock::isValidInfo).throttleFirst(400, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
