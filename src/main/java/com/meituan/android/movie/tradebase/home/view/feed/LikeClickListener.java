/*
 * Handles taps on a feed card's like control. A tap by a logged-out user only starts login.
 * Otherwise it animates the icon, logs a click, and sends a like or unlike request whose result
 * reaches LikeSuccessAction or ErrorAction. A successful response flips the feed's like flag and
 * count and asks the owning NewsFeedCardView to redraw them, while an error shows a snackbar. The
 * feed and the tracking map are the ones the card passed in when it created this listener.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.view.View;

import com.drarevel.utils.SnackbarUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.android.movie.tradebase.home.bean.SuccessBean;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.common.RxSchedulers;

import java.util.Map;

import rx.Observable;

public final class LikeClickListener implements View.OnClickListener {

    public final FallFeed feed;
    public final Map map;
    public final NewsFeedCardView owner;

    public LikeClickListener(NewsFeedCardView owner, FallFeed feed,
                      Map map) {
        this.owner = owner;
        this.feed = feed;
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        final Context context = owner.getContext();
        // Without a session no request is sent; the tap ends after starting login.
        if (!NewsFeedCardView.getLoginSession(owner).isLogin()) {
            NewsFeedCardView.getLoginSession(owner).login(context, new LoginCallback(this));
            return;
        }
        // alreadyUp false means this tap likes. A running animation is cancelled so it replays
        // from the start, and the card's animator listener brings back the static approved icon
        // when it ends.
        if (!feed.alreadyUp) {
            if (NewsFeedCardView.getApproveLottie(owner).isAnimating()) {
                NewsFeedCardView.getApproveLottie(owner).cancelAnimation();
            }
            NewsFeedCardView.getApproveLottie(owner).setVisibility(View.VISIBLE);
            NewsFeedCardView.getApproveLottie(owner).playAnimation();
            NewsFeedCardView.getApproveIcon(owner).setVisibility(View.INVISIBLE);
        } else {
            NewsFeedCardView.getApproveLottie(owner).setVisibility(View.GONE);
            NewsFeedCardView.getApproveIcon(owner).setVisibility(View.VISIBLE);
        }
        // The map is the card's tracking map for this bind, so the key stays set on it after the
        // first click.
        map.put("type", "like");
        MovieStatistics.logClick(context, "b_fb4li6os", map,
                context.getString(R.string.show_list_cid));
        // The requested flag is the opposite of the current state: 1 when not yet liked, 0 when
        // liked. A feed without video sends video id 0.
        Observable observable = MovieService.getInstance(context)
                .approveFeed(feed.type, feed.id, feed.video != null ? feed.video.id : 0l,
                        feed.alreadyUp ? 0 : 1)
                .compose(RxSchedulers.ioToMainTransformer());
        observable.subscribe(new LikeSuccessAction(this, feed), new ErrorAction(context));
    }

    private void applyLikeResult(FallFeed feed, SuccessBean successBean) {
        // Only a success response toggles state; for example alreadyUp false with upCount 9
        // becomes true and 10, and then the card redraws its icon and count.
        if (successBean.success) {
            if (feed.alreadyUp) {
                feed.alreadyUp = false;
                feed.upCount = feed.upCount - 1;
            } else {
                feed.alreadyUp = true;
                feed.upCount = feed.upCount + 1;
            }
            NewsFeedCardView.refreshApproveState(owner, feed);
        }
    }

    private static void showLikeFailure(Context context, Throwable throwable) {
        SnackbarUtils.show(context, "点赞失败，请重试");
    }

    public static void onLikeError(Context context, Throwable throwable) {
        showLikeFailure(context, throwable);
    }


    /**
     * Static bridge that lets LikeSuccessAction reach the private result handler.
     */
    public static void applyLikeResultOf(LikeClickListener likeClickListener, FallFeed feed, SuccessBean bean) {
        likeClickListener.applyLikeResult(feed, bean);
    }
}
