/*
 * Turns taps on an order button into a stream of action URLs from the order's center button.
 * actionIntent starts from view clicks and drops taps that fall inside the 400 ms window after the
 * last accepted one. It then moves delivery to the Android main thread, skips taps while
 * centerButton is null, and emits centerButton.actionUrl for the rest. centerButton is read again
 * at each tap, so it can be set or replaced after the stream is subscribed.
 */
package com.sankuai.movie.order;

import androidx.appcompat.widget.AppCompatButton;

import com.meituan.movie.model.datarequest.order.MovieOrderButtonActionIntent;
import com.meituan.movie.model.datarequest.order.bean.MovieOrderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieOrderButton extends AppCompatButton implements MovieOrderButtonActionIntent<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read at every tap by the filter and map below; while it is null, taps produce no emission
     * instead of failing.
     */
    public MovieOrderBase.MovieOrderCenterButton centerButton;

    protected MovieOrderButton() {
        super(null);
    }

    @Override
    public Observable<String> actionIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0822d407c442ee3e215cbeb6d678c33", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0822d407c442ee3e215cbeb6d678c33");
        }
        // throttleFirst passes only the first tap of each 400 ms window: taps at 0, 150 and 500 ms
        // emit for 0 and 500 only.
        return com.jakewharton.rxbinding.view.RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(v -> isCenterButtonPresent(v))
                .map(v -> getActionUrl(v));
    }

    private Boolean isCenterButtonPresent(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "7f0419db045930426d3f5c3bf17bbb00", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "7f0419db045930426d3f5c3bf17bbb00");
        }
        return centerButton != null;
    }

    /**
     * Runs only for taps the filter just passed on the same main-thread delivery, so centerButton
     * was non-null a moment before; a null actionUrl is still emitted as is.
     */
    private String getActionUrl(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c79003342efdbcd99d27f45943d71f04", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c79003342efdbcd99d27f45943d71f04");
        }
        return centerButton.actionUrl;
    }
}
