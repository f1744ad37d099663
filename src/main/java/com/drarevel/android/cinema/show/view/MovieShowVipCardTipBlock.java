/*
 * Turns a list of MovieShowVipInfo entries into one MovieShowCardTipItemCell per entry and
 * publishes the entry behind each tapped cell. setData clears and rebuilds the children, and each
 * cell's listener calls notifyCardClick, which feeds clickSubject. clicks() turns that subject
 * into a stream that drops nulls, keeps the first tap in each 400 ms window, and delivers on the
 * main thread. Every method defers to PatchProxy when it reports a patch, and skips its own body
 * in that case.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.show.contract.ClickObservable;
import com.drarevel.android.cinema.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieShowVipCardTipBlock extends LinearLayout implements DataView<List<MovieShowVipInfo>>, ClickObservable<MovieShowVipInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single source behind every cell's listener and behind clicks(). Taps made before anyone
     * subscribes are lost, as is usual for a PublishSubject.
     */
    public rx.subjects.PublishSubject<MovieShowVipInfo> clickSubject;
    /**
     * Holds whatever list setData last received, null or empty included.
     */
    public List<MovieShowVipInfo> vipInfos;

    /**
     * clickSubject is created only when PatchProxy does not take over the constructor, in each of
     * the three constructors.
     */
    public MovieShowVipCardTipBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8761384737e83b173a416e7448a6065d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8761384737e83b173a416e7448a6065d");
        } else {
            this.clickSubject = rx.subjects.PublishSubject.create();
        }
    }

    public MovieShowVipCardTipBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "85943644da150dfa11cbc0947dcacc84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "85943644da150dfa11cbc0947dcacc84");
        } else {
            this.clickSubject = rx.subjects.PublishSubject.create();
        }
    }

    public MovieShowVipCardTipBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "7f458f50fe9ffdf04c23d44f5958a6eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "7f458f50fe9ffdf04c23d44f5958a6eb");
        } else {
            this.clickSubject = rx.subjects.PublishSubject.create();
        }
    }

    @Override // com.drarevel.android.cinema.common.view.DataView
    public void setData(List<MovieShowVipInfo> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "dedf89f6e9571691c83bd1b547839c73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "dedf89f6e9571691c83bd1b547839c73");
            return;
        }
        this.vipInfos = data;
        // Children are cleared first, so both the empty case and the rebuild start from no cells.
        removeAllViews();
        // For a null or empty list the block hides itself and adds nothing.
        if (ListUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        // Runs up to data.size(), so each list entry gets exactly one cell, in list order.
        for (int i = 0; i < Math.min(Integer.MAX_VALUE, data.size()); i++) {
            // A fresh final local per pass is what lets each lambda below report the right entry.
            final MovieShowVipInfo vipInfo = data.get(i);
            MovieShowCardTipItemCell view = new MovieShowCardTipItemCell(getContext(), vipInfo);
            // Passing this block lets the static helper reach the block's own subject; a tap on
            // the first cell emits the first entry.
            view.setOnClickListener(v -> notifyCardClick(this, vipInfo, v));
            addView(view);
        }
        // Needed to undo a GONE left by an earlier empty call.
        setVisibility(VISIBLE);
    }

    public static Boolean isInfoPresent(MovieShowVipInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, null, changeQuickRedirect, true, "80ef793bd7d1d8f56ff139b9c7470f02", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{info}, null, changeQuickRedirect, true, "80ef793bd7d1d8f56ff139b9c7470f02");
        }
        // Boxes explicitly, giving the same result as the autoboxed check in the super-vip block:
        // true for any non-null info.
        return Boolean.valueOf(info != null);
    }

    /**
     * Forwards the item unchanged, even when it is null; removing nulls happens later in clicks().
     */
    public static void notifyCardClick(MovieShowVipCardTipBlock block, MovieShowVipInfo item, View view) {
        if (PatchProxy.isSupport(new Object[]{block, item, view}, null, changeQuickRedirect, true, "01f79efc161fbda9e51e496e323a400c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{block, item, view}, null, changeQuickRedirect, true, "01f79efc161fbda9e51e496e323a400c");
        } else {
            block.clickSubject.onNext(item);
        }
    }

    @Override // com.meituan.android.movie.tradebase.show.contract.ClickObservable
    public final Observable<MovieShowVipInfo> clicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c50152a39857c838b076dafed35120f6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c50152a39857c838b076dafed35120f6");
        }
        // The predicate is applied first, then throttleFirst runs with 400 ms. Keep these values in line with
        // the super-vip block.
        return this.clickSubject.filter(MovieShowVipCardTipBlock::isInfoPresent).throttleFirst(400, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
