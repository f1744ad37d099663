package com.drarevel.android.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;

public class ActionMovieWishView1 extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WishUiUtils.AliveChecker wishSource;
    public WishStateListener wishListener;

    public final void updateWishState(final long movieId, final int index) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Integer(index)}, this, changeQuickRedirect, 2316803)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Integer(index)}, this, changeQuickRedirect, 2316803);
            return;
        }
        final String referName = getContext() instanceof PageInfoProvider ? ((PageInfoProvider) getContext()).getPageName() : "";
        WishUiUtils.bindWishButtonWithCallback(movieId, this, referName, "", this.wishSource, new WishUiUtils.WishResultCallback() {
            @Override
            public final void onWishResult(boolean disablePreSale, boolean autoOpenServiceNotice) {
                if (ActionMovieWishView1.this.wishSource != null && !ActionMovieWishView1.this.wishSource.isAlive()) {
                    return;
                }
                if (ActionMovieWishView1.this.wishListener != null) {
                    ActionMovieWishView1.this.wishListener.onStateChanged(disablePreSale, autoOpenServiceNotice);
                }
            }

            @Override
            public final void onWishError(Throwable t, boolean intercepted) {
            }
        }, new WishUiUtils.WishClickCallback() {
            @Override
            public final void onWishInit(boolean disablePreSale) {
                Analyse.sendMge(Analyse.obtainMge().setLabel(referName).setEventId("").setAction("view").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movieId), "type", Integer.valueOf(3), "index", Integer.valueOf(index), "label", "mark", "status", Integer.valueOf(!disablePreSale ? 2 : 1))));
            }

            @Override
            public final void onWishUpdated(boolean disablePreSale) {
                Analyse.sendMge(Analyse.obtainMge().setLabel(referName).setEventId("").setAction("click").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movieId), "type", Integer.valueOf(3), "index", Integer.valueOf(index), "label", "mark", "status", Integer.valueOf(disablePreSale ? 2 : 1))));
            }
        });
    }

    public ActionMovieWishView1(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3579597)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3579597);
        }
    }

    public ActionMovieWishView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16059216)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16059216);
        }
    }

    public interface WishStateListener {
        void onStateChanged(boolean disablePreSale, boolean autoOpenServiceNotice);
    }

    public final ActionMovieWishView1 setWishSource(WishUiUtils.AliveChecker aliveChecker) {
        this.wishSource = aliveChecker;
        return this;
    }

    public final ActionMovieWishView1 setWishListener(WishStateListener listener) {
        this.wishListener = listener;
        return this;
    }
}
