/*
 * A tappable block that turns each click into a URL for the current order. The constructors set
 * defaultUrl to a fixed default, setDefaultUrl may replace it, and setOrderId stores the order id.
 * fetchUrl returns a throttled stream that maps each click to a URL prefix plus orderId. The
 * prefix is formatted once, when fetchUrl is called, while orderId is read again on every click.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieLinearLayout;
import com.meituan.android.movie.tradebase.orderdetail.contract.ClickObservableProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieOrderNoQuestionBlock extends MovieLinearLayout implements ClickObservableProvider<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Appended to the URL at click time; it stays 0 until setOrderId is called.
     */
    public long orderId;
    /**
     * Placed into the URL prefix when fetchUrl is called. Every constructor sets the same default
     * after its PatchProxy check, and setDefaultUrl may overwrite it.
     */
    public String defaultUrl;

    public MovieOrderNoQuestionBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5622dec0548592e53b3cd2d13be21fe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5622dec0548592e53b3cd2d13be21fe3");
            return;
        }
        this.defaultUrl = "MT_APP";
    }

    public MovieOrderNoQuestionBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ec085a48cf41aa015b37ac83069dd1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ec085a48cf41aa015b37ac83069dd1e");
            return;
        }
        this.defaultUrl = "MT_APP";
    }

    public MovieOrderNoQuestionBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ed56bd86db6568efa97d4707e3585eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ed56bd86db6568efa97d4707e3585eb");
            return;
        }
        this.defaultUrl = "MT_APP";
    }

    /**
     * Inflates movie_view_order_no_question with this block as root, so the layout's views become
     * its children.
     */
    @Override // com.meituan.android.movie.tradebase.common.view.MovieLinearLayout
    public final void onInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7b6acc7f524a2479f904ec67e9f5f0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7b6acc7f524a2479f904ec67e9f5f0b");
            return;
        }
        inflate(getContext(), R.layout.movie_view_order_no_question, this);
    }

    public void setOrderId(long orderId) {
        Object[] objArr = {new Long(orderId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47aeff3efa1ce7a7656967b21fb508a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "47aeff3efa1ce7a7656967b21fb508a2");
            return;
        }
        this.orderId = orderId;
    }

    /**
     * Null or empty input is ignored and the previous value is kept. A change only affects streams
     * built by later fetchUrl calls, because the prefix is formatted there.
     */
    public void setDefaultUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95d4697361871d27fde2440be1be3afc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "95d4697361871d27fde2440be1be3afc");
        } else if (!TextUtils.isEmpty(str)) {
            this.defaultUrl = str;
        }
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.contract.ClickObservableProvider
    public final Observable<String> fetchUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9708e1a550ac13ffa82141091f68536", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9708e1a550ac13ffa82141091f68536");
        }
        // Locale.US keeps the formatting independent of the device locale. The prefix ends with
        // the orderId query key, so buildUrl only has to append the number.
        String urlPrefix = String.format(Locale.US, "http://support.example/csCenter/index/%s/movie/choose-vendor?orderId=", this.defaultUrl);
        // throttleFirst emits a click and drops any others within the next 400 ms; taps at 0, 150
        // and 500 ms give two URLs, at 0 and 500 ms.
        return RxViews.clicks(this).throttleFirst(400, TimeUnit.MILLISECONDS).map(click -> buildUrl(this, urlPrefix, click));
    }

    public static String buildUrl(MovieOrderNoQuestionBlock movieOrderNoQuestionBlock, String str, Void click) {
        Object[] objArr = {movieOrderNoQuestionBlock, str, click};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7298d17d091230031549f15e4600462d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7298d17d091230031549f15e4600462d");
        }
        // The long is appended in decimal, so orderId 123 yields the prefix followed by 123.
        return str + movieOrderNoQuestionBlock.orderId;
    }
}
