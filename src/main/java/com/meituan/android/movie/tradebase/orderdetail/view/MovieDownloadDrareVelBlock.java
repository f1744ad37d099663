/*
 * A banner that starts hidden, shows the guide-download text from a bound order, and turns clicks
 * on itself into link strings. showGuideDownload stores the order in seatOrder and decides whether
 * the banner is visible. createGuideLinkObservable maps each throttled click through
 * resolveGuideDownloadLink, which reads the link from that stored seatOrder, so an order must be
 * bound before a click can yield a non-empty link. Every entry point first asks PatchProxy whether
 * a replacement is registered; if one is, it dispatches there and skips its own body.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

@SuppressWarnings("deprecation")
public class MovieDownloadDrareVelBlock extends LinearLayout {

    /**
     * Static, so one redirect handle serves all instances; it is passed to every
     * PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView descText;
    /**
     * Last order accepted by showGuideDownload; click handling reads it later, so it outlives the
     * call that set it.
     */
    public MovieSeatOrder seatOrder;

    public MovieDownloadDrareVelBlock(Context context) {
        super(context);
        // Each constructor runs the matching super constructor first, then either dispatches to a
        // registered replacement or builds the view through initView.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1dd6bd3b7012352e13d88722bb5b6d88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1dd6bd3b7012352e13d88722bb5b6d88");
        } else {
            initView();
        }
    }

    public MovieDownloadDrareVelBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b2a1526816e65d00b70c3d74bbcf8739", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b2a1526816e65d00b70c3d74bbcf8739");
        } else {
            initView();
        }
    }

    public MovieDownloadDrareVelBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "2cc66046f1aedbb9a4e101b743eceaaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "2cc66046f1aedbb9a4e101b743eceaaf");
        } else {
            initView();
        }
    }

    public MovieDownloadDrareVelBlock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "0857e96061d7d0580aca21dee5afe595", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "0857e96061d7d0580aca21dee5afe595");
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c5739a8989dce4e26bd1b16760298de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c5739a8989dce4e26bd1b16760298de");
            return;
        }
        // Inflates with this block as the root, so the layout's children are attached directly to
        // this LinearLayout; descText can only be found after this.
        inflate(getContext(), R.layout.movie_download_drarevel_block, this);
        descText = (TextView) super.findViewById(R.id.movie_logo_desc_tv);
        // The block stays GONE until showGuideDownload finds transform data to show.
        setVisibility(GONE);
    }

    public final void showGuideDownload(MovieSeatOrder order, boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{order, Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3882c08779d5225e15d178e06638f5b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order, Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3882c08779d5225e15d178e06638f5b5");
            return;
        }
        // A null order or user returns early without touching seatOrder or visibility, so whatever
        // was shown before stays shown.
        if (order == null || order.user == null) {
            return;
        }

        // Stored before the hidden check, so a banner hidden by the caller still has an order for
        // resolveGuideDownloadLink to read.
        seatOrder = order;
        NodeUser nodeUser = order.user;

        // The hidden flag wins even when text is present; with no groupTransform there is nothing
        // to show either.
        if (hidden || nodeUser == null || nodeUser.groupTransform == null) {
            setVisibility(GONE);
            return;
        }

        descText.setText(nodeUser.groupTransform.guideDownloadText);
        setVisibility(VISIBLE);
    }

    /**
     * Emits the guide download link when this block is clicked.
     */
    public final Observable<String> createGuideLinkObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87a465ae118cb8cfa1e65a00ee653401", 4611686018427387904L)) {
            return (Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87a465ae118cb8cfa1e65a00ee653401");
        }
        // Each click on the whole block is mapped through resolveGuideDownloadLink with this view.
        // Subscribers receive a string that may be empty.
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).map(v -> resolveGuideDownloadLink(this, v));
    }

    /**
     * Walks seatOrder, then user, then groupTransform, returning "" at the first null link in that
     * chain. For example, before any order is bound, seatOrder is null and a click emits "". A
     * null or empty guideDownloadLink also gives "", so subscribers never receive null from this
     * path.
     */
    public static String resolveGuideDownloadLink(MovieDownloadDrareVelBlock view, Void v) {
        if (PatchProxy.isSupport(new Object[]{view, v}, null, changeQuickRedirect, true, "e34a96c8ab2881cd4548077fefd3f2ff", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{view, v}, null, changeQuickRedirect, true, "e34a96c8ab2881cd4548077fefd3f2ff");
        }
        if (view.seatOrder == null || view.seatOrder.user == null
                || view.seatOrder.user.groupTransform == null) {
            return "";
        }

        if (TextUtils.isEmpty(view.seatOrder.user.groupTransform.guideDownloadLink)) {
            return "";
        }

        return view.seatOrder.user.groupTransform.guideDownloadLink;
    }
}
