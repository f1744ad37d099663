/*
 * Shows one tip row per VIP info entry and turns taps on those rows into a stream of the tapped
 * entries. setData rebuilds the child rows from the list and hides the block when the list is
 * empty. Each row's VipCardClickListener goes through dispatchClick to push its entry into
 * clickSubject. vipInfo exposes that subject filtered to non-null entries, throttled, and
 * delivered on the Android main thread.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.show.contract.VipInfoProvider;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class MovieShowVipCardTipBlock extends LinearLayout implements DataSetter<List<MovieShowVipInfo>>, VipInfoProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * PublishSubject that carries the tapped entries; a subscriber sees only the taps made after
     * it subscribes.
     */
    public PublishSubject<MovieShowVipInfo> clickSubject;
    /**
     * The last list passed to setData, stored as given, including an empty one.
     */
    public List<MovieShowVipInfo> vipInfoList;

    public MovieShowVipCardTipBlock(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11695501)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11695501);
            return;
        }
        clickSubject = PublishSubject.create();
    }

    public MovieShowVipCardTipBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6291168)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6291168);
            return;
        }
        clickSubject = PublishSubject.create();
    }

    public MovieShowVipCardTipBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7887809)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7887809);
            return;
        }
        clickSubject = PublishSubject.create();
    }

    @Override
    public void setData(List<MovieShowVipInfo> data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3997761)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3997761);
            return;
        }
        vipInfoList = data;
        // Old rows are removed first, so repeated setData calls replace the rows rather than
        // append to them.
        removeAllViews();
        if (ListUtils.isListEmpty(data)) {
            setVisibility(View.GONE);
            return;
        }

        // The min with Integer.MAX_VALUE always equals data.size(), so the loop visits each entry
        // once, in list order.
        for (int i = 0, max = Math.min(Integer.MAX_VALUE, data.size()); i < max; i++) {
            MovieShowVipInfo item = data.get(i);
            VipCardTipItemView itemView = new VipCardTipItemView(getContext(), item);
            // Each listener is bound to its own item, so a tap reports the entry of that row.
            itemView.setOnClickListener(new VipCardClickListener(this, item));
            addView(itemView);
        }
        setVisibility(View.VISIBLE);
    }

    private void onVipInfoClicked(MovieShowVipInfo info, View view) {
        Object[] args = {info, view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15957485)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15957485);
            return;
        }
        clickSubject.onNext(info);
    }

    private static Boolean hasInfo(MovieShowVipInfo info) {
        Object[] args = {info};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1584237)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1584237);
        }
        return info != null;
    }

    @Override
    public final Observable<MovieShowVipInfo> vipInfo() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1550246)) {
            return (Observable<MovieShowVipInfo>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1550246);
        }
        // Null entries are dropped first; throttleFirst then lets one tap through and ignores any
        // further taps within 400 ms. For example, taps at 0, 150 and 450 ms emit at 0 and 450.
        // Each call builds a new chain over the same subject.
        return clickSubject.filter(VipInfoFilterFunc.INSTANCE).throttleFirst(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Entry points used by VipInfoFilterFunc and VipCardClickListener.
    public static Boolean isValidInfo(MovieShowVipInfo info) {
        // Returns true for any non-null entry, since hasInfo performs no other check.
        return hasInfo(info);
    }

    /**
     * Static bridge that lets VipCardClickListener reach the private onVipInfoClicked; the view is
     * passed along, but only the entry is emitted.
     */
    public static void dispatchClick(MovieShowVipCardTipBlock block, MovieShowVipInfo info, View view) {
        block.onVipInfoClicked(info, view);
    }
}
