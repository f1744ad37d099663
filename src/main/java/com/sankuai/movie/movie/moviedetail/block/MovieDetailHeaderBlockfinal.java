/*
 * Builds the movie-specific parts of the detail header for the abstract header block it extends.
 * It builds and adds the reputation view, supplies the share-tip text, and opens the wish-sharing
 * screen when the tip is tapped. Each method first offers the call to PatchProxy, and if a
 * redirect takes the call, the local body is skipped. The base class is expected to call
 * createReputationBlock with the layout to fill, and then to call onShareTipClick when the user
 * taps the tip.
 */
package com.sankuai.movie.movie.moviedetail.block;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.drarevel.rest.model.zip.MovieDetailHeaderZip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.reputation.MovieReputationView;
import com.sankuai.movie.movie.moviedetail.reputation.ReputationLifecycle;
import com.sankuai.movie.share.ShareWishActivity;

public class MovieDetailHeaderBlockfinal extends AbstractMovieTvVarietyDetailHeaderBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDetailHeaderBlockfinal(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The redirect check runs only after super has finished, so the base block is always fully
        // built whether or not a patch handles the call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2007c4e5cf2ccbad8d1abdde0c0bced4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2007c4e5cf2ccbad8d1abdde0c0bced4");
        }
    }

    public MovieDetailHeaderBlockfinal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44f5a4b8ae74cf08a0d4694cc99c1bfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44f5a4b8ae74cf08a0d4694cc99c1bfb");
        }
    }

    public MovieDetailHeaderBlockfinal(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a6a763e42f7df93f09531c071c09886", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a6a763e42f7df93f09531c071c09886");
        }
    }

    @Override
    public int getVoteType() {
        // Returns a constant 0 to the base class, with no PatchProxy check, so a redirect can
        // never change this value.
        return 0;
    }

    @Override
    public final ReputationLifecycle createReputationBlock(LinearLayout linearLayout, MovieDetailHeaderZip movieDetailHeaderZip, boolean z) {
        Object[] objArr = {linearLayout, movieDetailHeaderZip, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9a891983aa88a1de50a553157b8408c", 4611686018427387904L)) {
            return (ReputationLifecycle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9a891983aa88a1de50a553157b8408c");
        }
        // The view is built on the activity field that this class inherits, not on linearLayout's
        // own context.
        MovieReputationView movieReputationView = new MovieReputationView(this.activity);
        // movieDetailHeaderZip.movie must really be a MovieFake, or the casts throw
        // ClassCastException, and movie and movieRealtimeData must be non-null. Three model slots
        // are passed as null, and z is forwarded unchanged to setData.
        movieReputationView.setData(new ReputationModel(movieDetailHeaderZip.distributionVo, movieDetailHeaderZip.movie.getGlobalReleased(), movieDetailHeaderZip.movieRealtimeData.wish, (float) movieDetailHeaderZip.movie.getScore(), movieDetailHeaderZip.movieRealtimeData.snum, movieDetailHeaderZip.movieRealtimeData.watched, ((MovieFake) movieDetailHeaderZip.movie).hasSarftCode, movieDetailHeaderZip.movie.getId(), ((MovieFake) movieDetailHeaderZip.movie).scoreLabel, movieDetailHeaderZip.movie.getShowst(), movieDetailHeaderZip.movie.getNm(), movieDetailHeaderZip.wishUserVo, movieDetailHeaderZip.newReputation, null, null, null, movieDetailHeaderZip.movie.imdbScore), z);
        // addView appends the view, so its place among the header rows depends on when the caller
        // makes this call. Width matches the parent and height wraps the content.
        linearLayout.addView(movieReputationView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // One object is returned: it is the view just added and also the lifecycle handle the
        // caller drives.
        return movieReputationView;
    }

    @Override
    public String getShareTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The text comes from resources, so it follows the device locale unless a redirect
        // supplies another string.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e4b5145547d5c0011a34aa66ea89a54", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e4b5145547d5c0011a34aa66ea89a54") : getContext().getString(R.string.share_wish_text);
    }

    @Override
    public final void onShareTipClick(Context context, int i) {
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb96faa72a7bb066596f0f268a0b6c6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb96faa72a7bb066596f0f268a0b6c6c");
            return;
        }
        // The intent is built from this view's context but started through the context passed in,
        // using the launcher's safe start method.
        Intent intent = new Intent(getContext(), ShareWishActivity.class);
        // movieId is the field inherited from the header block, so it must be set before the tip
        // can be clicked.
        intent.putExtra("movieId", this.movieId);
        // The caller's share type i travels to ShareWishActivity as the "shareType" extra without
        // change.
        intent.putExtra("shareType", i);
        ActivityLauncher.startActivitySafely(context, intent);
    }
}
