/*
 * Builds the header block of a variety-show detail page on the shared movie/TV/variety header
 * base. It builds the same TvVarietyReputationView and the same type-6 share card as the
 * television block. It differs in three ways: the variety share string, vote type 2, and a
 * showIntroduction that only reveals the divider. It has no episode entry or click handler. Like
 * its sibling, it reads inherited state: activity, movie, accountService and mediumRouter.
 */
package com.sankuai.movie.movie.moviedetail.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.drarevel.rest.model.zip.MovieDetailHeaderZip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.BlockedDetailView;
import com.sankuai.movie.movie.moviedetail.reputation.ReputationLifecycle;
import com.sankuai.movie.movie.moviedetail.reputation.TvVarietyReputationView;

public class VarietyDetailHeaderBlock extends AbstractMovieTvVarietyDetailHeaderBlock {
    /**
     * Used by every guard in this class except the one in getVoteType. When PatchProxy.isSupport
     * is true for a method's key, PatchProxy.accessDispatch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public VarietyDetailHeaderBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // There is no return after the dispatch, but nothing else follows in the body, so the
        // outcome is the same as returning.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6eccef11951eae1d9a1b06906f1ac5df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6eccef11951eae1d9a1b06906f1ac5df");
        }
    }

    public VarietyDetailHeaderBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d931415123211be8040ae72427ddd2bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d931415123211be8040ae72427ddd2bf");
        }
    }

    public VarietyDetailHeaderBlock(Context context, AttributeSet attrs, int defSt) {
        super(context, attrs, defSt);
        Object[] objArr = {context, attrs, Integer.valueOf(defSt)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "105a014197eaae7920681a1f2b6c8f2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "105a014197eaae7920681a1f2b6c8f2f");
        }
    }

    /**
     * Passes the id, the listener and the extra string straight to the base. Nothing else is set
     * up here.
     */
    public VarietyDetailHeaderBlock(Context context, long movieId, BlockedDetailView listener, String source) {
        super(context, movieId, listener, source);
        Object[] objArr = {context, Long.valueOf(movieId), listener, source};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "537f199fc7962db048ff72d894572cf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "537f199fc7962db048ff72d894572cf8");
        }
    }

    @Override
    public final ReputationLifecycle createReputationBlock(LinearLayout containerLayout, MovieDetailHeaderZip headerZip, boolean isWatched) {
        // The flag is boxed as a Byte of 1 or 0 to fit the Object[] used by the dispatch check.
        Object[] objArr = {containerLayout, headerZip, Byte.valueOf(isWatched ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01579d31b684e2183280d52ca12e5630", 4611686018427387904L)) {
            return (ReputationLifecycle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01579d31b684e2183280d52ca12e5630");
        }
        // Created with the inherited activity. It is the same view class the television block
        // uses.
        TvVarietyReputationView tvVarietyReputationView = new TvVarietyReputationView(this.activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Movie movie = headerZip.movie;
        // headerZip.movie and headerZip.movieRealtimeData must be non-null, or this throws
        // NullPointerException. The IMDb score goes both into the model and into bindReputation
        // directly.
        tvVarietyReputationView.bindReputation(new ReputationModel(null, movie.getGlobalReleased(), movie.getWishNum(), (float) movie.getScore(), headerZip.movieRealtimeData.snum, headerZip.movieRealtimeData.watched, false, headerZip.movie.getId(), "", headerZip.movie.getShowst(), headerZip.movie.getNm(), headerZip.wishUserVo, headerZip.newReputation, null, null, null, headerZip.movie.imdbScore), isWatched, headerZip.movie.imdbScore);
        // Added with full width and wrapped height. It is returned so the caller can drive the
        // ReputationLifecycle.
        containerLayout.addView(tvVarietyReputationView, layoutParams);
        return tvVarietyReputationView;
    }

    @Override
    public String getShareTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5114401e52c955241e79f2169232edca", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5114401e52c955241e79f2169232edca");
        }
        // The only place this block's share text differs from the television block.
        return getContext().getString(R.string.variety_share_wish_text);
    }

    @Override
    public final void onShareTipClick(Context context, int shareTypeId) {
        Object[] objArr = {context, Integer.valueOf(shareTypeId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7cf5a3d426f62fc81f6a14d945c94d37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7cf5a3d426f62fc81f6a14d945c94d37");
            return;
        }
        MediumRouter.ShareCardParams queryBuilder = new MediumRouter.ShareCardParams();
        // Uses card type 6, the same as the television block. Only the movie id, the user id and
        // shareType vary.
        queryBuilder.type = 6;
        queryBuilder.movieId = this.movie.getId();
        queryBuilder.userId = this.accountService.getUserId();
        // shareTypeId 0 selects shareType 1. Any other value, such as 2 or -1, selects 2.
        if (shareTypeId == 0) {
            queryBuilder.shareType = 1;
        } else {
            queryBuilder.shareType = 2;
        }
        // The router builds the intent from these parameters. startActivitySafely launches it
        // rather than startActivity.
        ActivityLauncher.startActivitySafely(context, this.mediumRouter.shareCard(queryBuilder));
    }

    @Override
    public final void showIntroduction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "566644b174989439dbe818c9f3c9706d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "566644b174989439dbe818c9f3c9706d");
            return;
        }
        // The base runs first, so the divider's visibility set after it is the one that remains.
        super.showIntroduction();
        // Only the divider is made visible. This block never touches
        // televisionLayout or sets a click listener on it.
        this.televisionDividerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getVoteType() {
        // Has no dispatch guard and always returns 2, while the television block returns 1.
        return 2;
    }
}
