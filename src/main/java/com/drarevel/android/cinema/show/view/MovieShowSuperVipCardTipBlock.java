/*
 * Renders a list of MovieShowSuperVipInfo entries as one MovieShowSuperVipItemCell child per entry
 * and reports taps on those cells as a stream. setData rebuilds the children and wires each cell's
 * click listener to notifyCardClick, which pushes the tapped item into clickSubject. clicks()
 * exposes that subject filtered by isInfoPresent, throttled, and delivered on the main thread.
 * Each method first asks PatchProxy whether a replacement is installed; if one is, it hands the
 * call over and skips its own body.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.model.MovieShowSuperVipInfo;
import com.meituan.android.movie.tradebase.show.contract.ClickObservable;
import com.drarevel.android.cinema.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieShowSuperVipCardTipBlock extends LinearLayout implements DataView<List<MovieShowSuperVipInfo>>, ClickObservable<MovieShowSuperVipInfo> {

    /**
     * Reference to the list last passed to setData, kept even when that list is null or empty.
     */
    public List<MovieShowSuperVipInfo> vipInfos;
    /**
     * Shared by every cell's click listener and by clicks(). As a PublishSubject it does not
     * replay taps that happen before a subscriber attaches.
     */
    public rx.subjects.PublishSubject<MovieShowSuperVipInfo> clickSubject;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constructor creates clickSubject only on the path where no patch takes over
     * construction.
     */
    public MovieShowSuperVipCardTipBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "699812f4758b0041e88cf229b23cadd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "699812f4758b0041e88cf229b23cadd3");
        } else {
            this.clickSubject = rx.subjects.PublishSubject.create();
        }
    }

    public MovieShowSuperVipCardTipBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9e8827cfdf76c8badc39a68a49982c6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9e8827cfdf76c8badc39a68a49982c6c");
        } else {
            this.clickSubject = rx.subjects.PublishSubject.create();
        }
    }

    public MovieShowSuperVipCardTipBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "8da7d908102542f5630983f29234ae9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "8da7d908102542f5630983f29234ae9d");
        } else {
            this.clickSubject = rx.subjects.PublishSubject.create();
        }
    }

    @Override
    public void setData(List<MovieShowSuperVipInfo> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "58541f7c8c3ca50c19b61e3799977564", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "58541f7c8c3ca50c19b61e3799977564");
            return;
        }
        this.vipInfos = data;
        // Old cells are removed before the empty check, so a null or empty list leaves no stale
        // cards behind while the block is hidden.
        removeAllViews();
        if (ListUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        // The bound works out to data.size(), so a list of three infos yields three cells, added
        // in list order.
        for (int i = 0; i < Math.min(Integer.MAX_VALUE, data.size()); i++) {
            // Captured as a final local on each iteration, so each listener reports its own item
            // rather than the last one in the list.
            final MovieShowSuperVipInfo vipInfo = data.get(i);
            MovieShowSuperVipItemCell view = new MovieShowSuperVipItemCell(getContext(), vipInfo);
            // Routes through the static notifyCardClick with this block, so a tap on the second
            // cell emits the second info.
            view.setOnClickListener(v -> notifyCardClick(this, vipInfo, v));
            addView(view);
        }
        // Set explicitly because an earlier call with an empty list may have left the block GONE.
        setVisibility(VISIBLE);
    }

    /**
     * Predicate used by clicks(). It returns a boxed Boolean so it fits filter as a method
     * reference, and it is true for any non-null info.
     */
    public static Boolean isInfoPresent(MovieShowSuperVipInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, null, changeQuickRedirect, true, "5c975a3f7faf81fa66c745355ad7cdb4", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{info}, null, changeQuickRedirect, true, "5c975a3f7faf81fa66c745355ad7cdb4");
        }
        return info != null;
    }

    /**
     * Static so the lambda in setData can reach it with the block passed in. The item is forwarded
     * as is, null included, and dropping nulls is left to clicks().
     */
    public static void notifyCardClick(MovieShowSuperVipCardTipBlock block, MovieShowSuperVipInfo item, View view) {
        if (PatchProxy.isSupport(new Object[]{block, item, view}, null, changeQuickRedirect, true, "06f0740326627bb2e7f181508e0573f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{block, item, view}, null, changeQuickRedirect, true, "06f0740326627bb2e7f181508e0573f3");
        } else {
            block.clickSubject.onNext(item);
        }
    }

    @Override // com.meituan.android.movie.tradebase.show.contract.ClickObservable
    public final Observable<MovieShowSuperVipInfo> clicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ba07264ad028a7e9314911d3dff1e9b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ba07264ad028a7e9314911d3dff1e9b");
        }
        // Null items are dropped before throttleFirst, so they never open a throttle window. With
        // taps at 0, 150 and 500 ms, only the taps at 0 and 500 pass, because 150 falls inside the
        // first 400 ms window. Each call builds a new chain over the same subject.
        return this.clickSubject.filter(MovieShowSuperVipCardTipBlock::isInfoPresent).throttleFirst(400, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
