/*
 * Builds and drives the header above a trailer's comment list: the selected trailer's title, view,
 * approve and reply counts, an optional board link, a movie card with score or wish data and a buy
 * or wish button, and up to five related trailer rows. createView has to run first, because
 * setFragment subscribes to the host's trailer list, refresh events and approve sync data, and
 * every handler touches the views and adapter that createView makes. The rows are a sliding window
 * of holders over adapter positions firstIndex inclusive to lastIndex exclusive. Row taps, the
 * first trailer of a new list, playNext and onVideoEnded all report through notifyTrailerChanged
 * to a MYTrailerActivity host. Approve taps go out through a use case and come back as
 * TrailerApproveSyncData, which the sync subscription applies to the selected bean.
 */
package com.drarevel.android.trailer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.WishSyncData;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.model.SimpleMovie;
import com.drarevel.android.trailer.model.TrailerApproveSyncData;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.android.trailer.usecase.FollowMovieUseCase;
import com.drarevel.android.trailer.usecase.LikeMovieUseCase;
import com.drarevel.android.trailer.usecase.MovieDetailUseCase;
import com.drarevel.android.trailer.usecase.ReportTrailerUseCase;
import com.drarevel.utils.CollectionUtils2;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class RelatedMovieHolder implements View.OnClickListener, TrailerListAdapter.OnItemClickListener, TrailerListAdapter.ViewHolderLookup {
    /**
     * Row holders for the visible window: index i holds adapter position firstIndex + i. The array
     * length is maxVisibleCount as it was at construction time.
     */
    public ChainViewHolder[] holders;
    public Host fragment;
    public TextView commentCountView;
    public TextView viewCountView;
    public TextView approveView;
    public TextView replyView;// 回复
    public ReplyInputView listener;
    public TextView shareWxfView;
    public TextView shareWxView;
    public View rootView;
    public ViewGroup bannerContainer;
    public TrailerAdContainer bannerHolder;
    public View commentTitleView;
    public SimpleMovie movie;
    public TextView boardView;
    /**
     * Set only when a board is shown, so a hidden board keeps the previous trailer's URI.
     */
    public Uri boardUri;
    public TrailerBean currentTrailer;
    /**
     * Window width used by the holder array and by scrollToSelected; showRelatedList uses its own
     * limit of 5.
     */
    public int maxVisibleCount = 5;
    /**
     * -1 means nothing has been selected through selectItem yet.
     */
    public int selectedIndex = -1;
    /**
     * Window bounds: firstIndex inclusive, lastIndex exclusive.
     */
    public int firstIndex = 0;
    public int lastIndex = 0;
    public long movieId;
    public LinearLayout videoListContainer;
    public TextView showAllView;
    public TextView titleView;
    public TrailerListAdapter adapter;
    /**
     * The wish sync subscription that bindMovieInfo makes for an unreleased movie without a score.
     * bindMovieCard drops it on each rebind.
     */
    public Subscription subscription;
    public IAnalyseClient analyseClient;
    public ILoginSession loginSession;
    public Context context;
    public MediumRouter mediumRouter;
    public ImageLoader imageLoader;

    /**
     * Collaborators come from ServiceLoaderFacade using the given context. The holder array is
     * sized here, so a later change to maxVisibleCount does not resize it.
     */
    public RelatedMovieHolder(Context context, long movieId) {
        holders = new ChainViewHolder[maxVisibleCount];
        this.context = context;
        this.movieId = movieId;
        analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    public final void setListener(ReplyInputView g) {
        listener = g;
    }

    public final View createView(RecyclerView parent) {
        // The holder serves as both the adapter's item click listener and its holder lookup, so
        // the adapter finds rows through getPositionOf and getHolderAt.
        adapter = new TrailerListAdapter(context, this, this);
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.drarevel_trailer_related_movie, parent, false);
        titleView = (TextView) rootView.findViewById(R.id.trailer_title);
        viewCountView = (TextView) rootView.findViewById(R.id.trailer_view);
        replyView = (TextView) rootView.findViewById(R.id.trailer_reply);// 回复条数
        replyView.setOnClickListener(this);// 回复
        bannerContainer = (ViewGroup) rootView.findViewById(R.id.video_banner_container);
        commentCountView = (TextView) rootView.findViewById(R.id.comment_count);
        showAllView = (TextView) rootView.findViewById(R.id.show_all);
        showAllView.setOnClickListener(this);
        approveView = (TextView) rootView.findViewById(R.id.approve);
        approveView.setOnClickListener(this);
        shareWxfView = (TextView) rootView.findViewById(R.id.share_wxf);
        shareWxfView.setOnClickListener(this);
        shareWxView = (TextView) rootView.findViewById(R.id.share_wx);
        shareWxView.setOnClickListener(this);
        boardView = (TextView) rootView.findViewById(R.id.board);
        boardView.setOnClickListener(this);

        videoListContainer = (LinearLayout) rootView.findViewById(R.id.video_list_container);
        commentTitleView = rootView.findViewById(R.id.commentTitle);
        // The ad container is keyed on this movie id and a fixed slot name, and reloadAll
        // reattaches it on refresh.
        bannerHolder = new TrailerAdContainer(context, bannerContainer, movieId, "trailer_middle_banner");

        return rootView;
    }

    /**
     * The comment page that holds this header: it gives the trailer list and its refreshes, scrolls
     * to the comments and binds subscriptions to its view.
     */
    public interface Host {
        Observable<? extends List<TrailerBean>> getCommentsObservable();

        TrailerViewModel getCommentViewModel();

        void scrollToPosition(int position);

        <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event);

        FragmentActivity getActivity();
    }

    public final void setFragment(Host fragment) {
        this.fragment = fragment;
        // All three subscriptions end at DESTROY_VIEW, and every list or sync update is delivered
        // on the main thread because it touches views.
        fragment.getCommentsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(RxObservers.ofNext(this::showRelatedList));
        fragment.getCommentViewModel().refreshEvents()
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(RxObservers.ofNext(v -> reloadAll()));
        SyncManager.getInstance(context)
                .observe(TrailerApproveSyncData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(RxObservers.ofNext(data -> {
                    // Only the selected trailer is patched, by data of its own id. The bean is updated
                    // in place, and the header is redrawn only when the flag or the count actually changed.
                    if (adapter.isValidPosition(selectedIndex)) {
                        TrailerBean bean = adapter.getItem(selectedIndex);
                        if (bean.id == data.trailerId && (bean.isApprove != data.isApproved || bean.approve != data.approveCount)) {
                            bean.isApprove = data.isApproved;
                            bean.approve = data.approveCount;
                            showTrailer(bean);
                        }
                    }
                }));
    }

    /**
     * Rebuilds the rows from scratch for a new list. Only the first five items get a holder, and
     * the window is reset to start at 0. Example: with 8 items, rows 0 to 4 are bound, lastIndex
     * is 5, and the show-all text carries the count 8.
     */
    private void showRelatedList(List<TrailerBean> list) {
        videoListContainer.removeAllViews();
        int max = 5;
        firstIndex = 0;
        // Position 0 is marked as playing before the rows are bound, so the first row is drawn in
        // its playing state.
        adapter.setDataAndPlaying(0, list);
        for (int i = 0; i < list.size() && i < max; i++) {
            ChainViewHolder holder = adapter.createViewHolder(videoListContainer, 0);
            holders[i] = holder;
            adapter.bindItemView(holder, i);
            videoListContainer.addView(holder.itemView);
        }
        lastIndex = list.size() > max ? max : list.size();
        if (list.size() > max) {
            showAllView.setText(String.format("查看全部 %s 个视频", list.size()));
            showAllView.setVisibility(View.VISIBLE);
        } else {
            showAllView.setVisibility(View.GONE);
        }

        if (!CollectionUtils2.isEmpty(list)) {
            // The first trailer is reported to the activity, with hasNext true when more than one
            // item exists. selectedIndex is not changed here.
            notifyTrailerChanged(list.get(0), 0, list.size() > 1);
        }
    }

    /**
     * If the selected position is already inside the window, only its row is rebound. Otherwise
     * the window moves just far enough to include it. Example: window 0 to 5 and selection 7 gives
     * firstIndex 3 and lastIndex 8, so holders 0 to 4 show positions 3 to 7. Selecting 1 from
     * window 3 to 8 gives window 1 to 6.
     */
    private void scrollToSelected() {
        if (selectedIndex >= firstIndex && selectedIndex < lastIndex) {
            if (holders[selectedIndex - firstIndex] != null) {
                adapter.bindItemView(holders[selectedIndex - firstIndex], selectedIndex);
            }
            return;
        }
        // Shift the window of bound positions so that it contains the selected index
        if (selectedIndex < firstIndex) {
            firstIndex = selectedIndex;
        } else {
            firstIndex = selectedIndex - maxVisibleCount + 1;
        }
        lastIndex = firstIndex + maxVisibleCount;
        for (int i = firstIndex; i < lastIndex; i++) {
            adapter.bindItemView(holders[i - firstIndex], i);
        }
    }

    /**
     * Ignores a repeat of the current selection and any position the adapter rejects. The playing
     * index is updated before the old row is rebound, so that row is redrawn with the new playing
     * index already set.
     */
    public final void selectItem(int index) {
        if (selectedIndex == index || !adapter.isValidPosition(index)) {
            return;
        }
        adapter.setPlayingIndex(index);
        if (selectedIndex >= firstIndex && selectedIndex < lastIndex) {
            if (holders[selectedIndex - firstIndex] != null) {
                adapter.bindItemView(holders[selectedIndex - firstIndex], selectedIndex);
            }
        }
        selectedIndex = index;
        showTrailer(adapter.getItem(index));

        scrollToSelected();
    }

    /**
     * Copies the trailer's fields into the header and keeps it as currentTrailer, which
     * updateCounts checks. A null bean leaves everything unchanged. With no approvals, the approve
     * view shows a fixed label instead of a number. The board appears only when both its schema
     * and its content are non-empty.
     */
    private void showTrailer(TrailerBean bean) {
        if (bean == null) return;
        currentTrailer = bean;
        titleView.setText(bean.tl);
        viewCountView.setText(CountFormatter.formatCount(bean.count));
        viewCountView.setVisibility(bean.count > 0 ? View.VISIBLE : View.GONE);
        if (bean.approve > 0) {
            approveView.setText(CountFormatter.formatCount(bean.approve));
        } else {
            approveView.setText("赞");
        }
        approveView.setCompoundDrawablesWithIntrinsicBounds(
                bean.isApprove ? R.drawable.drarevel_trailer_video_approved : R.drawable.drarevel_trailer_video_approve, 0, 0, 0);

        if (listener != null) {
            // Passes the like state on to the reply input view so both stay in step.
            listener.setLikeCount(bean.approve, bean.isApprove);
        }

        if (TextUtils.isEmpty(bean.boardSchema) || TextUtils.isEmpty(bean.boardContent)) {
            boardView.setVisibility(View.GONE);
        } else {
            boardUri = Uri.parse(bean.boardSchema);
            boardView.setText(bean.boardContent);
            boardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on each refresh event from the comment view model. It reloads the movie card and
     * reattaches the banner ad.
     */
    private void reloadAll() {
        loadMovie();
        if (bannerHolder != null) {
            bannerHolder.attachAdView();
        }
    }

    /**
     * The previous wish subscription is dropped first, because bindMovieInfo may open a new one on
     * every load, and each one triggers loadMovie. Without this, each reload would add another
     * listener. Nothing is drawn until both the root view and the movie exist, and the card
     * becomes visible only after it is bound.
     */
    private void bindMovieCard() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (rootView == null || movie == null) {
            return;
        }
        RoundImageView imageView = (RoundImageView) rootView.findViewById(R.id.movie_post);
        imageView.setRadiusDp(2.0F);
        imageLoader.load(imageView,
                ImageUrlUtils.getResizedUrl(movie.image, 54, 74)
        );
        bindMovieInfo();
        bindActionButton();
        rootView.findViewById(R.id.movie_content).setOnClickListener(v1 -> {
            MediumRouter.MovieDetailParams p = new MediumRouter.MovieDetailParams();
            p.movieId = movieId;
            p.movieName = movie.name;
            ActivityLauncher.startActivitySafely(v1.getContext(), mediumRouter.movieDetail(p));
            // Only reports a trailer-view analytics event for the host activity.
            showDialog();
        });
        rootView.setVisibility(View.VISIBLE);
    }

    private void showDialog() {
        TrailerAnalytics.reportTrailerView(fragment.getActivity());
    }

    /**
     * Chooses among three layouts. A released movie shows a score label with its score, or a
     * no-score label with the middle view kept INVISIBLE so its space stays. An unreleased movie
     * with a score shows a preview-score label. An unreleased movie without a score shows its wish
     * count.
     */
    private void bindMovieInfo() {
        TextView left = (TextView) rootView.findViewById(R.id.movie_info_left);
        TextView middle = (TextView) rootView.findViewById(R.id.movie_info_middle);
        TextView right = (TextView) rootView.findViewById(R.id.movie_info_right);
        TextView title = (TextView) rootView.findViewById(R.id.movie_title);
        TextView subTitle = (TextView) rootView.findViewById(R.id.movie_time);
        if (movie.globalReleased) {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.GONE);
            if (movie.score > 0) {
                left.setText("猫眼评分");
                middle.setText(String.valueOf(movie.score));
                middle.setVisibility(View.VISIBLE);
            } else {
                left.setText("暂无评分");
                middle.setVisibility(View.INVISIBLE);
            }
        } else {
            if (movie.score > 0) {
                left.setVisibility(View.VISIBLE);
                middle.setVisibility(View.VISIBLE);
                right.setVisibility(View.GONE);
                left.setText("点映评分");
                middle.setText(String.valueOf(movie.score));
            } else {
                left.setVisibility(View.GONE);
                middle.setVisibility(View.VISIBLE);

                // Any wish change for this movie id triggers a full reload of the movie, so the
                // card and button show the new wish count and state.
                subscription = SyncManager.getInstance(context)
                        .observe(WishSyncData.class)
                        .filter(data -> data != null && data.movieId == movieId)
                        .map(wishSyncData -> wishSyncData.isWish)
                        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(RxObservers.ofNext(wish -> loadMovie()));
                // A wish count below 50 is left blank and its label is hidden.
                if (movie.wish >= 50) {
                    middle.setText(CountFormatter.formatCount(movie.wish));
                    right.setVisibility(View.VISIBLE);
                } else {
                    middle.setText("");
                    right.setVisibility(View.GONE);
                }
            }
        }
        title.setText(movie.name);
        subTitle.setText(movie.pubdesc);
    }

    /**
     * showSt 3 or 4 makes the button open the buy page: source is "reserve" for 4 and "all" for 3,
     * and the logged type is 1 for 3 and 2 for 4. Any other status makes it a wish toggle.
     */
    private void bindActionButton() {
        TextView actionBtn = (TextView) rootView.findViewById(R.id.action);
        if (movie.showSt == 3 || movie.showSt == 4) {
            actionBtn.setText(movie.showSt == 3 ? "购票" : "预售");
            actionBtn.setBackgroundResource(movie.showSt == 3
                    ? R.drawable.drarevel_trailer_btn_bug
                    : R.drawable.drarevel_trailer_btn_presell);
            actionBtn.setOnClickListener(v -> {
                MediumRouter.MovieDetailBuyParams p = new MediumRouter.MovieDetailBuyParams();
                p.movieId = movieId;
                p.source = movie.showSt == 4 ? "reserve" : "all";
                ActivityLauncher.startActivitySafely(v.getContext(), mediumRouter.movieDetailBuy(p));
                int type = movie.showSt == 3 ? 1 : 2;
                logAction(movieId + "", type, null);
                showDialog();
            });
        } else {
            bindWishState();
            actionBtn.setOnClickListener(v -> {
                // A logged-out tap only starts login, so no request is sent and nothing is logged.
                if (!loginSession.isLogin()) {
                    loginSession.login(context, null);
                    return;
                }
                // The request asks for a wish when the movie is not currently wished (wishst !=
                // 1), and the movie is reloaded after the response.
                boolean isWish = movie.wishst != 1;
                new ReportTrailerUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(context))
                        .execute2(new PageParams<>(new TrailerApi.CommentRequest(movieId, isWish, "c_yq5np6g4", "b_8b7gdlyx")))
                        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(RxObservers.ofNext(v1 -> loadMovie()));
                // The status is logged right away without waiting for the request: 2 when removing
                // a wish, 1 when adding one.
                int status = movie.wishst == 1 ? 2 : 1;
                logAction(movieId + "", 3, status);
            });
        }
    }

    /**
     * The status key is added only when cancel is non-null, so buy clicks log only movie_id and
     * type.
     */
    private void logAction(String movieId, int type, Integer cancel) {
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", movieId);
        map.put("type", type);
        if (cancel != null) {
            map.put("status", cancel);
        }

        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_yq5np6g4")
                .setPageId("b_8b7gdlyx")
                .setLegacyEventName("click")
                .setParams(map)
                .build();
        analyseClient.advancedLogMge(event);
    }

    /**
     * wishst 1 means wished: that state uses grey text and the wished background, and any other
     * value uses white text.
     */
    private void bindWishState() {
        if (rootView == null || movie == null) {
            return;
        }
        TextView actionBtn = (TextView) rootView.findViewById(R.id.action);
        actionBtn.setText(movie.wishst == 1 ? "已想看" : "想看");
        actionBtn.setBackgroundResource(movie.wishst == 1
                ? R.drawable.drarevel_trailer_btn_wished
                : R.drawable.drarevel_trailer_btn_wish);
        actionBtn.setTextColor(movie.wishst == 1 ? 0xff666666 : 0xffffffff);
    }

    /**
     * Fetches the movie detail, stores it, and rebinds the card. The subscription ends at
     * DESTROY_VIEW.
     */
    private void loadMovie() {
        new MovieDetailUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(context))
                .execute2(new PageParams<>(movieId))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(RxObservers.ofNext(m -> {
                    movie = m;
                    bindMovieCard();
                }));
    }

    /**
     * The comment count is shown in brackets when above zero. The reply count appears only from 3
     * upward, so a count of 2 shows the bracketed 2 and hides the reply view. The input view is
     * updated only when id matches the trailer on screen, so counts for another trailer do not
     * reach it.
     */
    public final void updateCounts(int count, long id) {
        if (count > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(String.format("（%s）", count));
        } else {
            commentCountView.setVisibility(View.GONE);
        }
        if (count >= 3) {
            replyView.setText(CountFormatter.formatCount(count));
            replyView.setVisibility(View.VISIBLE);
        } else {
            replyView.setVisibility(View.GONE);
        }
        if (listener != null) {
            if (currentTrailer != null && currentTrailer.id == id) {
                listener.setCommentCount(count);
            }
        }
    }

    @Override
    public final void onItemClick(TrailerBean bean, int index, boolean hasNext) {
        notifyTrailerChanged(bean, index, hasNext);
    }

    /**
     * Does nothing unless the host activity is a MYTrailerActivity.
     */
    private void notifyTrailerChanged(TrailerBean bean, int index, boolean hasNext) {
        if (fragment.getActivity() instanceof MYTrailerActivity) {
            ((MYTrailerActivity) fragment.getActivity()).onItemClick(bean, index, hasNext);
        }
    }

    /**
     * Returns 0 before createView has run.
     */
    public final int getHeaderHeight() {
        return commentTitleView != null ? commentTitleView.getHeight() : 0;
    }

    @Override
    public final void onClick(View view) {
        if (view == replyView) {
            // The comment title's height in pixels is passed as the scroll target.
            fragment.scrollToPosition(commentTitleView.getHeight());
        } else if (view == boardView) {
            analyseClient.logMge("b_movie_1a3vy590_mc");
            Intent i = new Intent(Intent.ACTION_VIEW, boardUri);
            // Restricting the intent to this app's package keeps the board link inside the app.
            i.setPackage(context.getPackageName());
            ActivityLauncher.startActivitySafely(context, i);
        } else if (fragment.getActivity() instanceof MYTrailerActivity) {
            MYTrailerActivity activity = (MYTrailerActivity) fragment.getActivity();
            if (view == showAllView) {
                analyseClient.logMge("b_movie_2dx0e5ae_mc");
                activity.showCategory();
            } else if (view == approveView) {
                onApproveClick();
            } else if (view == shareWxfView) {
                analyseClient.logMge("b_movie_ak90wbeo_mc");
                activity.shareTrailer(4);
            } else if (view == shareWxView) {
                analyseClient.logMge("b_movie_n9j0p6cw_mc");
                activity.shareTrailer(5);
            }
        }
    }

    /**
     * The click is logged before the login check, so logged-out taps are counted too.
     * LikeMovieUseCase runs when the bean is already approved and FollowMovieUseCase when it is
     * not. On success, the flipped flag and the count adjusted by one are posted; for example,
     * approved with 10 becomes not approved with 9. The setFragment subscription then applies that
     * to the selected bean. This call is not bound to the view lifecycle.
     */
    public final void onApproveClick() {
        analyseClient.logMge("b_movie_pq6ffxor_mc");
        if (!loginSession.isLogin()) {
            loginSession.login(context, null);
            return;
        }
        if (!adapter.isValidPosition(selectedIndex)) return;
        TrailerBean bean = adapter.getItem(selectedIndex);
        (bean.isApprove
                ? new LikeMovieUseCase(TrailerApiProvider.provideApi(context))
                : new FollowMovieUseCase(TrailerApiProvider.provideApi(context)))
                .execute2(new PageParams<>(bean.id))
                .subscribe(RxObservers.ofNext(wrap -> SyncManager.getInstance(context).post(
                        new TrailerApproveSyncData(bean.id, !bean.isApprove, bean.approve + (bean.isApprove ? -1 : 1)))
                ));
    }

    /**
     * Maps a row view to its adapter position through the window offset. Example: firstIndex 3 and
     * holder 2 give position 5. Returns -1 when no row matches.
     */
    @Override
    public final int getPositionOf(View view) {
        for (int i = 0; i < holders.length; i++) {
            if (holders[i].itemView == view) {
                return firstIndex + i;
            }
        }
        return -1;
    }

    /**
     * Returns null for positions outside the current window, because no row is bound to them.
     */
    @Override
    public final ChainViewHolder getHolderAt(int position) {
        if (position >= firstIndex && position < lastIndex) {
            return holders[position - firstIndex];
        }
        return null;
    }

    /**
     * Reports the item after the selection when the adapter accepts it. With 6 items, index 4
     * reports hasNext true and index 5 reports false.
     */
    public final void playNext() {
        int index = selectedIndex + 1;
        if (adapter.isValidPosition(index)) {
            notifyTrailerChanged(adapter.getItem(index), index, adapter.getDataCount() - 1 > index);
        }
    }

    /**
     * When playback is not looping, the selected trailer itself is reported again, with hasNext
     * computed the same way as in playNext.
     */
    public final void onVideoEnded(boolean loop) {
        if (!loop && adapter.isValidPosition(selectedIndex)) {
            notifyTrailerChanged(adapter.getItem(selectedIndex), selectedIndex, adapter.getDataCount() - 1 > selectedIndex);
        }
    }
}
