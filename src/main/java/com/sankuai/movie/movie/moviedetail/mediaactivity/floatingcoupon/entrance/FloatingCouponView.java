/*
 * Shows a tappable coupon entrance: loadData requests coupon info for an id, and the response
 * decides whether the whole view and its text row are shown. The request runs on the schedulers
 * from RxUtils and is bound to this view through RxLifecycle. The stored couponId is compared with
 * the id each response was requested for, so a response for an older id does not update the view.
 * The optional PostMgeCallback hears onShown when the entrance turns visible from a non-visible
 * state and onClicked on each tap. A tap opens a coupon dialog in the hosting FragmentActivity.
 */
package com.sankuai.movie.movie.moviedetail.mediaactivity.floatingcoupon.entrance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.rest.model.mediaactivity.CouponInfo;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.MovieEntranceView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.mediaactivity.floatingcoupon.MovieCouponDialogFragment;
import com.sankuai.movie.data.MovieDetailApi;
import com.trello.rxlifecycle.RxLifecycle;

/**
 * Entrance that shows a coupon prompt when the loaded CouponInfo has ads or available codes, and
 * opens MovieCouponDialogFragment when tapped.
 */
public class FloatingCouponView extends ConstraintLayout implements MovieEntranceView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id of the latest loadData call; a response is applied only while its own id still equals
     * this value.
     */
    public long couponId;
    /**
     * Optional; when it is null, shown and click events are simply not reported.
     */
    public MovieEntranceView.PostMgeCallback postMgeCallback;
    public MovieDetailApi couponService;
    public TextView contentView;

    public FloatingCouponView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When Robust has a patch registered for this method, PatchProxy runs it instead; by then
        // the chained constructor has already done the setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3907c960ee142c8fd0115fd636ad9f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3907c960ee142c8fd0115fd636ad9f5");
        }
    }

    public FloatingCouponView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5306c36aa2728fb729b80d0cadb0895c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5306c36aa2728fb729b80d0cadb0895c");
        }
    }

    public FloatingCouponView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patch, if present, replaces the setup below and returns early, leaving couponService
        // and contentView to the patch.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30a9249746a21ae4f89152d11cfc8f69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30a9249746a21ae4f89152d11cfc8f69");
            return;
        }
        this.couponService = new MovieDetailApi(getContext());
        // Inflates with this view as the parent, so the next line finds tv_content inside this
        // entrance's own layout.
        LayoutInflater.from(context).inflate(R.layout.view_floating_coupon, this);
        this.contentView = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public final void loadData(long j) {
        Object[] objArr = {Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba1d12781a046eeecf4fc298676df644", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba1d12781a046eeecf4fc298676df644");
            return;
        }
        // Stored before the request so the response is paired with it. If loadData is called again
        // before an earlier response arrives, a response for an older id is ignored.
        this.couponId = j;
        // applySchedulers sets the threads for the request and its callbacks, and bindView ties
        // the subscription to this view. Errors go to onLoadError, which leaves the current
        // visibility as it is.
        this.couponService.loadCouponInfo(this.couponId).compose(RxUtils.applySchedulers()).compose(RxLifecycle.bindView(this)).subscribe(couponInfo -> {
            if (j == this.couponId) {
                onCouponLoaded(couponInfo);
            }
        }, th -> onLoadError(th));
    }

    private void onCouponLoaded(CouponInfo couponInfo) {
        Object[] objArr = {couponInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "62e984414e5961c9401648c80acd90dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "62e984414e5961c9401648c80acd90dc");
            return;
        }
        // couponId equals the id this response was requested for here, because the subscriber only
        // calls this after checking the match.
        updateView(couponInfo, this.couponId);
    }

    private static void onLoadError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b0c80956d482170ea9bcd25461a41e94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b0c80956d482170ea9bcd25461a41e94");
            return;
        }
        // The error is only logged, so a failed reload keeps showing whatever the previous
        // response set up.
        th.printStackTrace();
    }

    private void updateView(CouponInfo couponInfo, long j) {
        Object[] objArr = {couponInfo, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa633efcbac15b06125d753f9c96b758", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa633efcbac15b06125d753f9c96b758");
        } else if (couponInfo == null) {
            setVisibility(View.GONE);
        } else if (CollectionUtils2.isEmpty(couponInfo.ads) && CollectionUtils2.isEmpty(couponInfo.availableCodes)) {
            setVisibility(View.GONE);
        } else {
            // Read before the next line changes it, so a first show from GONE or INVISIBLE can be
            // told apart from a refresh. For example, a second loadData whose response still has
            // codes finds the view VISIBLE and does not call onShown again.
            boolean wasShown = getVisibility() == View.VISIBLE;
            setVisibility(View.VISIBLE);
            // An empty entranceContent hides only the text row; the entrance itself stays visible
            // and clickable.
            if (!TextUtils.isEmpty(couponInfo.entranceContent)) {
                this.contentView.setText(couponInfo.entranceContent);
                this.contentView.setVisibility(View.VISIBLE);
            } else {
                this.contentView.setVisibility(View.GONE);
            }
            if (!wasShown) {
                setVisibility(View.VISIBLE);
                if (this.postMgeCallback != null) {
                    this.postMgeCallback.onShown();
                }
            }
            // Replaces any earlier listener, so a tap always uses the latest shown couponInfo and
            // the id it was loaded for.
            setOnClickListener(view -> onEntranceClick(couponInfo, j, view));
        }
    }

    private void onEntranceClick(CouponInfo couponInfo, long j, View view) {
        Object[] objArr = {couponInfo, Long.valueOf(j), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "203d3a00a75d782835225787c0441521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "203d3a00a75d782835225787c0441521");
            return;
        }
        Context context = getContext();
        // The dialog needs a support FragmentManager. With any other context no dialog opens, but
        // onClicked is still reported below.
        if (context instanceof FragmentActivity) {
            MovieCouponDialogFragment.newInstance(couponInfo, j).show(((FragmentActivity) context).getSupportFragmentManager(), "movie_detail_coupon_dialog");
        }
        if (this.postMgeCallback != null) {
            this.postMgeCallback.onClicked();
        }
    }

    @Override
    public void setSelected(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe94baa27557fb97df8db6ee3496a545", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe94baa27557fb97df8db6ee3496a545");
            return;
        }
        super.setSelected(z);
    }

    @Override
    public void setPostMgeCallback(MovieEntranceView.PostMgeCallback callback) {
        this.postMgeCallback = callback;
    }
}
