/*
 * The adapter makes one listener per bound cell and passes in the cell's feed, animation view,
 * holder and statistics map. The listener uses the adapter's login session and subscription.
 * onClick reads feed.alreadyUp to pick the animation state and the value it sends. applyLikeResult
 * flips alreadyUp and upCount and then has the adapter rebind the cell. The request is added to
 * adapter.subscription, so it is tied to the adapter's subscriptions.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.bean.Feed;
import com.meituan.android.movie.tradebase.home.bean.SuccessBean;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;

import java.util.Map;

/**
 * Handles taps on a falls feed cell's like area. A user who is not logged in is sent to login and
 * has to tap again; otherwise the like animation plays (liking only), the click is logged and the
 * like or unlike is sent. The feed and the cell change only once the server reports success.
 */
final class FallsFeedLikeClickListener implements View.OnClickListener {

    private final FallsFeedAdapter adapter;
    private final Feed feed;
    private final LottieAnimationView lottieAnimationView;
    private final RecyclerViewHolder holder;
    /**
     * The map belongs to the caller. onClick writes "type" = "like" into it before logging, and
     * that entry stays in the map afterwards.
     */
    private final Map<String, Object> map;

    FallsFeedLikeClickListener(FallsFeedAdapter adapter, Feed feed, LottieAnimationView lottieAnimationView,
                               RecyclerViewHolder holder, Map<String, Object> map) {
        this.adapter = adapter;
        this.feed = feed;
        this.lottieAnimationView = lottieAnimationView;
        this.holder = holder;
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        if (!adapter.loginSession.isLogin()) {
            // The login callback is empty, so nothing carries on with the like after login.
            adapter.loginSession.login(context, new ILoginSession.LoginCallback() {
            });
            return;
        }
        if (!feed.alreadyUp) {
            // A running animation is stopped before it is played again.
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
            // The static approve icon is hidden while the animation shows. When unliking, the
            // animation is hidden and the icon comes back.
            holder.setVisibility(R.id.iv_approve, View.INVISIBLE);
        } else {
            lottieAnimationView.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_approve, View.VISIBLE);
        }
        map.put("type", "like");
        MovieStatistics.logClick(context, "b_fb4li6os", map, context.getString(R.string.show_list_cid));
        // alreadyUp at tap time chooses the value sent: 1 to like, 0 to unlike. A feed with no
        // video sends a video id of 0. Errors go to LikeClickListener.onLikeError.
        adapter.subscription.add(MovieService.getInstance(context)
                .approveFeed(feed.getType(), feed.getId(), feed.getVideo() != null ? feed.getVideo().videoId : 0L,
                        feed.alreadyUp ? 0 : 1)
                .compose(RxSchedulers.<SuccessBean>ioToMainTransformer())
                .subscribe(this::applyLikeResult, throwable -> LikeClickListener.onLikeError(context, throwable)));
    }

    /**
     * A null or unsuccessful answer leaves the feed and the cell unchanged. On success the state
     * flips; for example, a liked feed with upCount 12 becomes unliked with 11, and the cell is
     * rebound to show that.
     */
    private void applyLikeResult(SuccessBean successBean) {
        if (successBean != null && successBean.success) {
            if (feed.alreadyUp) {
                feed.alreadyUp = false;
                feed.upCount = feed.upCount - 1;
            } else {
                feed.alreadyUp = true;
                feed.upCount = feed.upCount + 1;
            }
            adapter.bindFeedVideoApprove(holder, feed);
        }
    }
}
