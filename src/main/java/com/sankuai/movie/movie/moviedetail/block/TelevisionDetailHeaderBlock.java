/*
 * Builds the header block of a TV-series detail page on top of the shared movie/TV/variety header
 * base. It supplies a TV-style reputation view, the TV share text and a share-card launch. Its
 * showIntroduction shows an episode entry only when the title has available episodes. Tapping that
 * entry runs clickListener, then onActorRightClick, which checks the network and opens
 * TeleplayEpisodeListActivity with the movie's fields, including a comma-joined summary from
 * bindMovie and loadData. The methods read inherited state: movie, movieId, activity,
 * accountService and mediumRouter.
 */
package com.sankuai.movie.movie.moviedetail.block;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.drarevel.rest.model.zip.MovieDetailHeaderZip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.BlockedDetailView;
import com.sankuai.movie.movie.moviedetail.reputation.ReputationLifecycle;
import com.sankuai.movie.movie.moviedetail.reputation.TvVarietyReputationView;
import com.sankuai.movie.movie.moviedetail.teleplay.TeleplayEpisodeListActivity;

import java.util.Locale;

public class TelevisionDetailHeaderBlock extends AbstractMovieTvVarietyDetailHeaderBlock {
    /**
     * Shared by the guard at the top of every method except getVoteType. Each method asks
     * PatchProxy.isSupport with its own key string, and when that is true it hands its arguments
     * to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, and set only by the constructors here. showIntroduction reads it when it is called,
     * so whatever is stored here at that moment is what the episode entry runs.
     */
    public View.OnClickListener clickListener;

    public TelevisionDetailHeaderBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef3394c030d2b039b4e522720922c431", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef3394c030d2b039b4e522720922c431");
            return;
        }
        // One listener per instance, forwarding to onActorRightClick. showIntroduction attaches it
        // to the episode entry.
        this.clickListener = view -> onActorRightClick(view);
    }

    public TelevisionDetailHeaderBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44e2c0f6bd6da7020b0b561012946bd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44e2c0f6bd6da7020b0b561012946bd6");
            return;
        }
        this.clickListener = view -> onActorRightClick(view);
    }

    public TelevisionDetailHeaderBlock(Context context, AttributeSet attrs, int defSt) {
        super(context, attrs, defSt);
        Object[] objArr = {context, attrs, Integer.valueOf(defSt)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac6ed38356b838847476e00aafc6b6c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac6ed38356b838847476e00aafc6b6c2");
            return;
        }
        this.clickListener = view -> onActorRightClick(view);
    }

    /**
     * Passes the movie id, the listener and the extra string to the base constructor unchanged,
     * then creates this block's own click listener like the other constructors.
     */
    public TelevisionDetailHeaderBlock(Context context, long movieId, BlockedDetailView bookHeaderListener, String movieIds) {
        super(context, movieId, bookHeaderListener, movieIds);
        Object[] objArr = {context, Long.valueOf(movieId), bookHeaderListener, movieIds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41209573fe8149fa674f544bebf2360e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41209573fe8149fa674f544bebf2360e");
            return;
        }
        this.clickListener = view -> onActorRightClick(view);
    }

    @Override
    public final ReputationLifecycle createReputationBlock(LinearLayout containerLayout, MovieDetailHeaderZip headerZip, boolean isWatched) {
        // The boolean is boxed as a Byte of 1 or 0 so it can travel in the Object[] handed to the
        // dispatch check.
        Object[] objArr = {containerLayout, headerZip, Byte.valueOf(isWatched ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e66eb80a59acdd9235456dd73ff5fb0", 4611686018427387904L)) {
            return (ReputationLifecycle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e66eb80a59acdd9235456dd73ff5fb0");
        }
        // The view is built with the inherited activity, not with the container's context.
        TvVarietyReputationView tvVarietyReputationView = new TvVarietyReputationView(this.activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Movie movie = headerZip.movie;
        // Mixes fixed movie fields (release flag, wish count, score, id, show state, name, IMDb
        // score) with the counts in headerZip.movieRealtimeData. headerZip.movie and
        // headerZip.movieRealtimeData must be non-null, or this line throws NullPointerException.
        // The IMDb score is passed twice: once inside the model and once as a separate argument.
        tvVarietyReputationView.bindReputation(new ReputationModel(null, movie.getGlobalReleased(), movie.getWishNum(), (float) movie.getScore(), headerZip.movieRealtimeData.snum, headerZip.movieRealtimeData.watched, false, headerZip.movie.getId(), "", headerZip.movie.getShowst(), headerZip.movie.getNm(), headerZip.wishUserVo, headerZip.newReputation, null, null, null, headerZip.movie.imdbScore), isWatched, headerZip.movie.imdbScore);
        // Fills the container's width and wraps its height. The same view is returned as the
        // ReputationLifecycle, so the caller controls its lifecycle.
        containerLayout.addView(tvVarietyReputationView, layoutParams);
        return tvVarietyReputationView;
    }

    @Override
    public String getShareTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "daa66a74a5240f854d4fa80d62a99a1e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "daa66a74a5240f854d4fa80d62a99a1e");
        }
        // The only difference from the variety block's version is this string resource.
        return getContext().getString(R.string.tvplay_share_wish_text);
    }

    @Override
    public final void onShareTipClick(Context context, int shareTypeId) {
        Object[] objArr = {context, Integer.valueOf(shareTypeId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc7b5bd90f564e64d3b0af3523d7a429", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc7b5bd90f564e64d3b0af3523d7a429");
            return;
        }
        MediumRouter.ShareCardParams queryBuilder = new MediumRouter.ShareCardParams();
        // The card type stays 6 whatever shareTypeId is. The variety block uses the same value.
        queryBuilder.type = 6;
        queryBuilder.movieId = this.movie.getId();
        queryBuilder.userId = this.accountService.getUserId();
        // Only 0 maps to shareType 1. Any other id, such as 1, 3 or -1, maps to 2.
        if (shareTypeId == 0) {
            queryBuilder.shareType = 1;
        } else {
            queryBuilder.shareType = 2;
        }
        // Starts the activity built by mediumRouter from these parameters through
        // ActivityLauncher.startActivitySafely, not directly.
        ActivityLauncher.startActivitySafely(context, this.mediumRouter.shareCard(queryBuilder));
    }

    @Override
    public final void showIntroduction() {
        boolean z;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7eacbe60c071457371fb331fd911c8b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7eacbe60c071457371fb331fd911c8b8");
            return;
        }
        // The base runs first, so the visibility set below is the last one applied to these views.
        super.showIntroduction();
        // The divider is always shown for television entries.
        this.televisionDividerLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) this.televisionLayout;
        // Counts of zero or less hide the entry. For example, 0 gives GONE and 12 gives VISIBLE.
        if (this.movie.getAvailableEpisodes() <= 0) {
            z = false;
        } else {
            z = true;
        }
        linearLayout.setVisibility(z ? View.VISIBLE : View.GONE);
        // The listener is attached even when the entry is GONE. It can only fire once a later call
        // makes the entry visible.
        this.televisionLayout.setOnClickListener(this.clickListener);
    }

    private void onActorRightClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a7d7e411c8962f136ff49ca64238a6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a7d7e411c8962f136ff49ca64238a6c");
        } else if (!DeviceUtils.isNetworkAvailable(v.getContext())) {
            ToastUtils.show(v.getContext(), R.string.tip_check_network_status);
        } else {
            Intent teleplayEpisodeIntent = new Intent(this.activity, TeleplayEpisodeListActivity.class);
            // TeleplayEpisodeListActivity reads these extras by these exact key names, so renaming
            // a key here breaks what it receives.
            teleplayEpisodeIntent.putExtra("movieId", this.movieId);
            teleplayEpisodeIntent.putExtra("episodes", this.movie.getEpisodes());
            teleplayEpisodeIntent.putExtra("introduce", this.movie.getIntroduction());
            teleplayEpisodeIntent.putExtra("shareTitle", this.movie.getNm());
            // The summary text comes from bindMovie, so it has no trailing comma.
            teleplayEpisodeIntent.putExtra("content", bindMovie(this.movie));
            teleplayEpisodeIntent.putExtra("img", this.movie.getImg());
            // The page address is built from movieId, the same id put in the "movieId" extra
            // above.
            teleplayEpisodeIntent.putExtra("url", String.format(Locale.getDefault(), "http://m.cinema.example/movie/%d/episodes", new Object[]{Long.valueOf(this.movieId)}));
            this.activity.startActivity(teleplayEpisodeIntent);
        }
    }

    // Joins the non-empty release, category and star texts with commas.
    private String bindMovie(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcd214fc1befa93faae171f62255f486", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcd214fc1befa93faae171f62255f486");
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(loadData(movie.getPubDesc()));
        stringBuilder.append(loadData(movie.getCat()));
        stringBuilder.append(loadData(movie.getStar()));
        // Each non-empty part ends with a comma, so the last comma is always the trailing one. For
        // example, "2020", "" and "Drama" give "2020,Drama,", which is cut to "2020,Drama". Commas
        // inside a part are kept.
        int lastComma = stringBuilder.toString().lastIndexOf(",");
        // This is -1 only when all three parts are null or empty. In that case the summary is "".
        if (lastComma == -1) {
            return "";
        }
        return stringBuilder.toString().substring(0, lastComma);
    }

    private String loadData(String data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc60f5d10df3e65b977213079241d9ee", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc60f5d10df3e65b977213079241d9ee");
        } else if (TextUtils.isEmpty(data)) {
            return "";
        } else {
            return data + ",";
        }
    }

    @Override
    public int getVoteType() {
        // Has no dispatch guard and always returns 1, while the variety block returns 2.
        return 1;
    }
}
