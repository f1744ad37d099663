/*
 * Shows a tappable tip strip whose text comes from a marked-count request for one movie, and
 * reports its events through a TipsCallback. The strip starts hidden; setShown(true) starts the
 * request, makes the view visible and fires onShow, while setShown(false) just hides it again. A
 * successful result picks one of three texts for shareTipView, and a failed request hands the
 * error and the same TextView to the callback's onLoadError. Taps on the arrow layout go to
 * onTipClick. Each method first asks PatchProxy whether a replacement is registered on
 * changeQuickRedirect and, if so, runs accessDispatch instead of its own body.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.utils.ActivityUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDetailApi;

import rx.functions.Action1;
import rx.functions.Actions;

public class MovieDetailShareWishTipsView extends FrameLayout {

    /**
     * Listener for the three moments the view reports: it became visible, its arrow area was
     * tapped, or the count request failed.
     */
    public interface TipsCallback {
        void onShow(Context context);

        void onTipClick(Context context);

        void onLoadError(Throwable th, TextView textView);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public TipsCallback callback;
    /**
     * Read by loadMarkedCount when the request is built, so setMovieId must run before
     * setShown(true); until then it stays 0.
     */
    public long movieId;
    public TextView shareTipView;

    /**
     * Only acts when the view is VISIBLE, so repeated calls change nothing.
     */
    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6394070)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6394070);
        } else if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12957679)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12957679);
            return;
        }
        // Inflating with this as root attaches the layout directly, so the later findViewById
        // calls search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_detail_share_wish_tips_view, this);
        this.shareTipView = (TextView) findViewById(R.id.share_tip);
        // The callback is read at tap time rather than when the listener is created, so a callback
        // set later with setTypeFactory still gets the taps.
        findViewById(R.id.arrow_share_tips_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (MovieDetailShareWishTipsView.this.callback != null) {
                    MovieDetailShareWishTipsView.this.callback.onTipClick(MovieDetailShareWishTipsView.this.getContext());
                }
            }
        });
        // Starting as GONE is what lets the first showTips call pass its visibility check and
        // start a load.
        setVisibility(GONE);
    }

    private void loadMarkedCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1146651)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1146651);
            return;
        }
        // Requests the record count for movieId with a second argument of 0 and the logged-in
        // user's id. It subscribes with a success handler, an error handler, an empty completion
        // action, and the activity taken from this view's context.
        RxUtils.subscribe(new MovieDetailApi(getContext()).loadTimeOrderRecordCount(this.movieId, 0, ServiceLoaderFacade.load(getContext(), ILoginSession.class).getUserId()), new Action1() {
            @Override
            public final void call(Object obj) {
                onCountReceived((RecordCount) obj);
            }

            private void onCountReceived(RecordCount recordCount) {
                // A null result or a count of zero or less falls through to the generic
                // share_wish_text. A positive count uses the server content only if that content
                // is non-empty and contains the "{}" placeholder.
                if (recordCount != null && recordCount.markedCount > 0) {
                    if (TextUtils.isEmpty(recordCount.content) || !recordCount.content.contains("{}")) {
                        // Without a usable placeholder, the count goes into the
                        // movie_comment_share_count resource together with a fixed first argument.
                        MovieDetailShareWishTipsView.this.shareTipView.setText(MovieDetailShareWishTipsView.this.getContext().getString(R.string.movie_comment_share_count, new Object[]{"我", Integer.valueOf(recordCount.markedCount)}));
                        return;
                    }
                    // Every "{}" is replaced by the count, so content "A {} B" with markedCount 12
                    // becomes "A 12 B".
                    MovieDetailShareWishTipsView.this.shareTipView.setText(recordCount.content.replace("{}", String.valueOf(recordCount.markedCount)));
                } else {
                    MovieDetailShareWishTipsView.this.shareTipView.setText(MovieDetailShareWishTipsView.this.getContext().getString(R.string.share_wish_text));
                }
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
                onCountError((Throwable) obj);
            }

            // Errors are passed on only when a callback is set; otherwise the text stays as it
            // was.
            private void onCountError(Throwable th) {
                if (MovieDetailShareWishTipsView.this.callback != null) {
                    MovieDetailShareWishTipsView.this.callback.onLoadError(th, MovieDetailShareWishTipsView.this.shareTipView);
                }
            }
        }, Actions.empty(), ActivityUtils.requireActivity(getContext()));
    }

    private void showTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12425631)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12425631);
        } else if (getVisibility() == GONE) {
            // The request is asynchronous, so the view becomes visible with its old text before
            // the result arrives.
            loadMarkedCount();
            setVisibility(VISIBLE);
            TipsCallback tipsCallback = this.callback;
            if (tipsCallback != null) {
                tipsCallback.onShow(getContext());
            }
        }
    }

    /**
     * Stores the TipsCallback that the click, show and error paths read; passing null silences all
     * three.
     */
    public void setTypeFactory(TipsCallback tipsCallback) {
        this.callback = tipsCallback;
    }

    /**
     * Delegates to the three-argument constructor, which runs initView unless PatchProxy redirects
     * that constructor.
     */
    public MovieDetailShareWishTipsView(Context context) {
        this(context, null, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 140265)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 140265);
        }
    }

    public MovieDetailShareWishTipsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15596197)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15596197);
        }
    }

    public MovieDetailShareWishTipsView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4283042)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4283042);
            return;
        }
        initView();
    }

    public void setMovieId(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 792500)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 792500);
            return;
        }
        this.movieId = j;
    }

    /**
     * Maps true to showTips and false to hide, and each of those checks the current visibility
     * first.
     */
    public final void setShown(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15424963)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15424963);
        } else if (z) {
            showTips();
        } else {
            hide();
        }
    }

    /**
     * Static getters for the TextView and the callback fields.
     */
    public static TextView shareTipViewOf(MovieDetailShareWishTipsView movieDetailShareWishTipsView) {
        return movieDetailShareWishTipsView.shareTipView;
    }

    public static TipsCallback callbackOf(MovieDetailShareWishTipsView movieDetailShareWishTipsView) {
        return movieDetailShareWishTipsView.callback;
    }
}
