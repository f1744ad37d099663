/*
 * Shows one movie ranking board in a recycler list under a header that holds the board's title,
 * update date, follow state and counts. The view model's data stream fills both the adapter and
 * the header. The follow button posts a follow or unfollow request through CommentService, or
 * starts a login first. Item and video clicks open other screens, and coming back from a detail
 * screen reloads the board from the network. Scroll distance, board data and wish changes are
 * passed to the host activity only when it is a MovieBoardActivity.
 */
package com.sankuai.movie.movieboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mmdb.MovieBoard;
import com.drarevel.rest.model.mmdb.PostRankFollow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.serviceimpl.CommentService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads pages of MovieBoard keyed by the integer board type, using QuickFragment paging with a
 * pull-to-refresh recycler view whose pull gesture is turned off.
 */
public class MovieBoardFragment extends QuickFragment<Integer, MovieBoard> {
    /**
     * Request code for screens whose return should reload the board; onActivityResult refreshes
     * only for this code.
     */
    public static final int REQUEST_DETAIL = 100;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Board type sent as the request key. The value 22 picks the score background, the watched
     * count and the "score" analytics value; any other value picks the wish variants.
     */
    public int type;
    public MovieBoardViewModel viewModel;

    public PullToRefreshViewFactory<HeaderFooterRcview> mPullTofreshRcViewFactory;
    public HeaderFooterRcview mRcView;
    public MovieBoardAdapter mAdapter;

    public View llHeader;
    public ImageView ivBigBackground;
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvUpdateTime;
    public TextView tvFollowCount;
    public TextView tvFollow;
    public TextView tvSeenTitle;
    public TextView tvSeenCount;
    public TextView tvSeenTotal;
    public View emptyFooter;

    /**
     * Latest first-page board shown in the header. Follow and wish counts are changed in place on
     * it after local actions, so the header can update without reloading.
     */
    public MovieBoard movieBoard;

    /**
     * Holds the follow requests started by followOnClick so that onDestroyView can cancel any
     * still running.
     */
    public CompositeSubscription compositeSubscription;
    public ILoginSession iLoginSession;

    public MovieBoardFragment() {
        // When PatchProxy reports support for this call, the call goes to
        // PatchProxy.accessDispatch and the rest of the body is skipped. Every method and callback
        // below opens with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e08080a46437cd7df20e3d7d586fe1de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e08080a46437cd7df20e3d7d586fe1de");
            return;
        }
        // Default type, used until onAttach reads the fragment arguments.
        type = 21;
        offsetY = 0;
        // Adds up the vertical scroll deltas into offsetY, so the host gets the total distance
        // from the top and not a single step. For example, scrolls of 30 then -10 report 30 and
        // then 20.
        onScrollListener = new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "99b915eed1fcc16e0a56f5b5204f09d0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "99b915eed1fcc16e0a56f5b5204f09d0");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);

                //累计纵向滚动距离并通知页面
                offsetY += dy;
                // The fragment can live in other activities, so the offset is only forwarded when
                // the host is a MovieBoardActivity.
                if (getActivity() instanceof MovieBoardActivity) {
                    ((MovieBoardActivity) getActivity()).onRcScroll(offsetY);
                }
            }
        };
    }

    @Override
    public ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bfd9fe7b302bbea2f79fa2d97b9bb10d", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bfd9fe7b302bbea2f79fa2d97b9bb10d");
        }
        // The factory is kept in a field because onViewCreated later takes the refresh view and
        // the recycler from it.
        mPullTofreshRcViewFactory = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
        return mPullTofreshRcViewFactory;
    }

    @Override
    public BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70fef1a6c52409a21d59dbe354c95a33", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70fef1a6c52409a21d59dbe354c95a33");
        }
        // Kept as a typed field so onViewCreated can bind it to the page guide. The base class
        // keeps its own reference as mBaseViewModel.
        viewModel = new MovieBoardViewModel(getContext());
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e189dd7976f984e71f5374a6d3cca5e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e189dd7976f984e71f5374a6d3cca5e4");
            return;
        }
        super.onAttach(context);
        // Takes the "type" argument when one is given, otherwise falls back to the default. This
        // runs at attach, so initParams and refresh use the value stored here.
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        } else {
            type = 21;
        }
    }

    @Override
    public PageRequest<Integer> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2757f036861b237a2b0d2f2a9d6eace", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2757f036861b237a2b0d2f2a9d6eace");
        }
        // The request key is only the board type; paging values come from PageRequest itself.
        return new PageRequest<Integer>(type);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "38f910b7300ee733fee46b72ae2b3308", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "38f910b7300ee733fee46b72ae2b3308");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // A new container is made for each created view because onDestroyView unsubscribes the
        // previous one, and an unsubscribed CompositeSubscription cannot be reused.
        compositeSubscription = new CompositeSubscription();
        iLoginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        ((CompatPullToRefreshHeaderFooterRcView) mPullTofreshRcViewFactory.getRefreshView()).setMode(PullToRefreshBase.Mode.DISABLED);
        // mPullTofreshRcViewFactory is set in createViewFactory, so that method must have run
        // before this line or it fails with a null reference.
        mRcView = mPullTofreshRcViewFactory.getView();
        mRcView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the type too, so its rows can differ between the score and wish boards.
        mAdapter = new MovieBoardAdapter(getContext(), type);
        mRcView.setAdapter(mAdapter);

        // The header must be added after mRcView is set, because addHeader inflates into it and
        // attaches to it.
        addHeader();

        // The empty footer is inflated once here but attached only when a loaded board reports a
        // total of zero.
        emptyFooter = LayoutInflater.from(getContext()).inflate(R.layout.movieboard_empty, mRcView, false);
        ((TextView) emptyFooter.findViewById(R.id.no_info_text)).setText("榜单暂无数据");
        mRcView.addOnScrollListener(onScrollListener);
        // Click and wish callbacks from the adapter. Each click starts another screen and logs an
        // analytics event tagged with this board's type.
        mAdapter.listener = new MovieBoardAdapter.MovieBoardListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(MovieBoard.Movie movie, int position) {
                if (PatchProxy.isSupport(new Object[]{movie, position}, this, changeQuickRedirect, false, "20ac47ea2d0dd7d72ee8476bfd6c1c7c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{movie, position}, this, changeQuickRedirect, false, "20ac47ea2d0dd7d72ee8476bfd6c1c7c");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("filmapp://www.filmapp.example/movie").buildUpon()
                        .appendQueryParameter("id", "" + movie.id).build());
                // Uses REQUEST_DETAIL so that coming back from the detail screen reloads the board
                // and shows any change made there.
                startActivityForResult(intent, REQUEST_DETAIL);
                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_movie_09l3qvxd_mc", getMgeMap());
            }

            @Override
            public final void onVideoClick(MovieBoard.Movie movie, int position) {
                if (PatchProxy.isSupport(new Object[]{movie, position}, this, changeQuickRedirect, false, "a67dab1520573bb46a618559a96dc902", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{movie, position}, this, changeQuickRedirect, false, "a67dab1520573bb46a618559a96dc902");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                int requestCode;
                // A videoId of 0 means the row has no trailer, so it opens the movie detail screen
                // instead, with the request code that causes a refresh on return.
                if (movie.videoId == 0) {
                    intent.setData(Uri.parse("filmapp://www.filmapp.example/movie").buildUpon()
                            .appendQueryParameter("id", "" + movie.id).build());
                    requestCode = REQUEST_DETAIL;
                } else {
                    intent.setData(Uri.parse("filmapp://www.filmapp.example/movie/trailer").buildUpon()
                            .appendQueryParameter("movieId", "" + movie.id)
                            .appendQueryParameter("videoId", "" + movie.videoId).build());
                    // Trailer screens return with code 1, which onActivityResult does not act on,
                    // so no reload follows.
                    requestCode = 1;
                }
                startActivityForResult(intent, requestCode);
                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_movie_unc138rv_mc", getMgeMap());
            }

            @Override
            public final void onWishChanged(MovieBoard.Movie movie, int position, boolean isValid, boolean shouldWish) {
                if (PatchProxy.isSupport(new Object[]{movie, position, isValid ? (byte) 1 : (byte) 0, shouldWish ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b59d0c0affa28b39b3280de36158161f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{movie, position, isValid ? (byte) 1 : (byte) 0, shouldWish ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b59d0c0affa28b39b3280de36158161f");
                    return;
                }
                // Counts change only for valid changes while hosted by MovieBoardActivity. onWish
                // also ignores the score board.
                if (getActivity() instanceof MovieBoardActivity && isValid) {
                    MovieBoardFragment.this.onWish(shouldWish);
                }
            }
        };
        // Binds paging and loading state of the recycler to the view model.
        PageGuideHelper.bind(new PageableView(mRcView), viewModel);
        // Both streams are bound to the fragment lifecycle, so their callbacks stop when it ends.
        mBaseViewModel.observeData().compose(this.<MovieBoard>bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<MovieBoard>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(MovieBoard movieBoard) {
                        if (PatchProxy.isSupport(new Object[]{movieBoard}, this, changeQuickRedirect, false, "9d4d0ccb472e94b2d2b388d497562d96", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{movieBoard}, this, changeQuickRedirect, false, "9d4d0ccb472e94b2d2b388d497562d96");
                            return;
                        }
                        // The adapter is given the whole movies list of each emitted board.
                        mAdapter.setData(movieBoard.movies);
                        // The footer is removed first and added again below only if the board is
                        // still empty, so one view is never attached twice and a board that gains
                        // movies drops it.
                        if (mRcView.containsFoot(emptyFooter)) {
                            mRcView.removeFooter(emptyFooter);
                        }
                        // The header and the host activity are updated only for the first page
                        // (offset 0). Later pages only change the list, so the header keeps
                        // showing the first page's data.
                        if (movieBoard.getPagingOffest() == 0) {
                            setHeaderData(movieBoard);
                            setActivityData(movieBoard);
                        }
                        // A total of 0 means the board has no movies, so the "no data" footer is
                        // shown under the header.
                        if (movieBoard.getPagingTotal() == 0 && !mRcView.containsFoot(emptyFooter)) {
                            mRcView.addFooter(emptyFooter);
                        }
                    }
                }, new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "a234f07d57cfe35528a8aefc137e22ed", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "a234f07d57cfe35528a8aefc137e22ed");
                            return;
                        }
                        // setHeaderData returns at once for null, so the header keeps what it
                        // showed before. setActivityData still passes null to the host activity.
                        setHeaderData(null);
                        setActivityData(null);
                    }
                }));
        // Errors reported by the view model take the same path as a failed data stream: the header
        // is left as it is and the activity is given null.
        mBaseViewModel.observeErrors().compose(this.<Throwable>bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "5f4c5786d62ac4f09c2f821c41044a11", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "5f4c5786d62ac4f09c2f821c41044a11");
                            return;
                        }
                        setHeaderData(null);
                        setActivityData(null);
                    }
                }, new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "04de44f3224137f589cddaef0a31f011", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "04de44f3224137f589cddaef0a31f011");
                            return;
                        }
                        setHeaderData(null);
                        setActivityData(null);
                    }
                }));
    }

    /**
     * Total vertical scroll of the list in pixels, reset when the view is destroyed.
     */
    public int offsetY;
    public RecyclerView.OnScrollListener onScrollListener;

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e61347e0f2737dae900f817867722c78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e61347e0f2737dae900f817867722c78");
            return;
        }
        // Resets the offset so a recreated view starts counting from the top again.
        offsetY = 0;
        mRcView.removeOnScrollListener(onScrollListener);
        // Cancels any follow request still running, so its callback cannot touch views that no
        // longer exist.
        compositeSubscription.unsubscribe();
        super.onDestroyView();
    }

    private void addHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41fe0858da96b0ffe8b74a8368eca9a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41fe0858da96b0ffe8b74a8368eca9a4");
            return;
        }
        // The header is inflated against mRcView for its layout params but not attached to it;
        // addHeader attaches it as a list header instead.
        llHeader = LayoutInflater.from(getContext()).inflate(R.layout.movieboard_header, mRcView, false);
        ivBigBackground = (ImageView) llHeader.findViewById(R.id.iv_big_background);
        tvTitle = (TextView) llHeader.findViewById(R.id.tv_title);
        tvContent = (TextView) llHeader.findViewById(R.id.tv_content);
        tvUpdateTime = (TextView) llHeader.findViewById(R.id.tv_update_time);
        tvFollowCount = (TextView) llHeader.findViewById(R.id.tv_follow_count);
        tvFollow = (TextView) llHeader.findViewById(R.id.tv_follow);
        tvSeenTitle = (TextView) llHeader.findViewById(R.id.tv_seen_title);
        tvSeenCount = (TextView) llHeader.findViewById(R.id.tv_seen_count);
        tvSeenTotal = (TextView) llHeader.findViewById(R.id.tv_seen_total);
        mRcView.addHeader(llHeader);
        // Type 22 uses the score background; every other type uses the wish background.
        if (type == 22) {
            ivBigBackground.setBackgroundResource(R.drawable.movieboard_background_score);
        } else {
            ivBigBackground.setBackgroundResource(R.drawable.movieboard_background_want);
        }
    }

    public void setHeaderData(MovieBoard data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "82f66d9aae0fa3f14bd3cc48e2705ac3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "82f66d9aae0fa3f14bd3cc48e2705ac3");
            return;
        }
        // A null board, as passed from the error paths, leaves the header and the stored
        // movieBoard unchanged.
        if (data == null) {
            return;
        }

        // Logs a view event on every non-null call, that is, once for each first page loaded.
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(getCid())
                .setPageId("b_movie_8pzg8gnp_mv")
                .setEventName("view")
                .setParams(getMgeMap())
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);

        // Stored before updateFollowText runs, because that method reads the follower count from
        // this field.
        movieBoard = data;

        llHeader.setVisibility(View.VISIBLE);
        tvTitle.setText(data.title);
        tvContent.setText(data.content);
        tvUpdateTime.setText(parseUpdateTime(data.created));
        // The button's selected state holds the follow status; only followst == 1 counts as
        // followed. Later clicks read this state and toggle it.
        tvFollow.setSelected(data.followst == 1);
        updateFollowText();
        // The click listener is set again on each load. It reads the current state at click time,
        // so replacing it loses nothing.
        tvFollow.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "dcf2536a9b0af993fc2793266a838561", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "dcf2536a9b0af993fc2793266a838561");
                    return;
                }
                followOnClick();
            }
        });
        // The label and the count follow the board type: the score board shows watched, the wish
        // board shows wished.
        tvSeenTitle.setText(type == 22 ? "看过" : "想看");
        tvSeenCount.setText(String.valueOf(type == 22 ? data.watched : data.wished));
        // Shows the paging total after a slash; a total of 50 gives "/50".
        tvSeenTotal.setText(String.format(Locale.getDefault(), "/%d", data.getPagingTotal()));
    }

    private void updateFollowText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fadc7981445c5ac373a34fb947f9830", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fadc7981445c5ac373a34fb947f9830");
            return;
        }
        // The label is taken from the selected state, so followSuccess only toggles selection and
        // then calls this method.
        tvFollow.setText(tvFollow.isSelected() ? "已关注" : "关注");
        // Until the first board arrives the follower count stays unchanged. A count of 0 or less
        // gives an empty string and hides the view.
        if (movieBoard != null) {
            String followTx = parseFollowCount(movieBoard.followed);
            if (TextUtils.isEmpty(followTx)) {
                tvFollowCount.setVisibility(View.GONE);
            } else {
                tvFollowCount.setVisibility(View.VISIBLE);
                tvFollowCount.setText(followTx);
            }
        }
    }

    private void followOnClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "674b73de5944b01927da8ec6e9cb7813", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "674b73de5944b01927da8ec6e9cb7813");
            return;
        }
        // Returns when the fragment has no context, which is needed for the service and the toasts
        // below.
        if (getContext() == null) {
            return;
        }
        if (iLoginSession.isLogin()) {
            CommentService commentService = new CommentService(getContext());
            // Sends 0 when the board is currently followed and 1 when it is not, asking the server
            // for the opposite of the shown state. The request runs on the io scheduler and
            // reports on the main thread.
            Subscription subscription = commentService.followRank(iLoginSession.getUserId(), type,
                    tvFollow.isSelected() ? 0 : 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PostRankFollow>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void call(PostRankFollow postRankFollow) {
                            if (PatchProxy.isSupport(new Object[]{postRankFollow}, this, changeQuickRedirect, false, "3b56cf5e188ce5aa93bfa1a37ff496c6", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{postRankFollow}, this, changeQuickRedirect, false, "3b56cf5e188ce5aa93bfa1a37ff496c6");
                                return;
                            }
                            // The UI is toggled only after the server reports success; on failure
                            // the selected state is left as it was.
                            if (postRankFollow.success) {
                                followSuccess();
                                return;
                            }
                            Context context = getContext();
                            // The state has not changed yet, so a selected button here means an
                            // unfollow attempt failed.
                            String message = tvFollow.isSelected() ? "取消关注失败，稍后再试" : "关注失败，稍后再试";
                            ToastUtils.show(context, message, 0);
                            Toast.makeText(context, message, Toast.LENGTH_SHORT);
                        }
                    }, new Action1<Throwable>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void call(Throwable throwable) {
                            String message = tvFollow.isSelected() ? "取消关注失败，稍后再试" : "关注失败，稍后再试";
                            ToastUtils.show(getContext(), message, 0);
                        }
                    });
            // Added to the container so onDestroyView can cancel it. The click is logged as soon
            // as the request starts, whatever it returns.
            compositeSubscription.add(subscription);
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_movie_uz9jzjo7_mc", getMgeMap());
        } else {
            //跳转到登录界面
            iLoginSession.login(getContext(), new ILoginSession.LoginCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void loginSucess() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cccac77994363cc057ed9a2c7d768de0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cccac77994363cc057ed9a2c7d768de0");
                        return;
                    }
                    // After a successful login the board is reloaded from the network, so the
                    // header shows the follow state of the logged-in user. The click that started
                    // the login is not retried.
                    refresh();
                }

                @Override
                public final void loginFail() {
                }
            });
        }
    }

    private void followSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4999f862fd2b7700575316ad5eab3eb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4999f862fd2b7700575316ad5eab3eb4");
            return;
        }
        // The result can arrive after the fragment has detached; without a context the toast and
        // the state change are both skipped.
        if (getContext() == null) {
            return;
        }
        // Flips the follow state. The message and the count change below depend on the new state.
        tvFollow.setSelected(!tvFollow.isSelected());
        if (tvFollow.isSelected()) {
            Context context = getContext();
            String message = type == 22 ? "感谢关注星影购票评分榜" : "感谢关注星影想看榜";
            ToastUtils.show(context, message, 0);
            Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            Context context = getContext();
            String message = type == 22 ? "您已取消关注星影购票评分榜" : "您已取消关注星影想看榜";
            ToastUtils.show(context, message, 0);
            Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
        if (movieBoard != null) {
            // Moves the local follower count by one in the new direction, never below zero. For
            // example, unfollowing with followed == 0 gives max(0, -1) = 0.
            movieBoard.followed = Math.max(0, movieBoard.followed + (tvFollow.isSelected() ? 1 : -1));
        }
        updateFollowText();
    }

    private static String parseUpdateTime(String time) {
        if (PatchProxy.isSupport(new Object[]{time}, null, changeQuickRedirect, true, "caef28ac730b19333ee728adc5d74c86", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{time}, null, changeQuickRedirect, true, "caef28ac730b19333ee728adc5d74c86");
        }
        // A time that is null or not numeric leaves l at 0, so the text shows the epoch date in
        // the device's default time zone.
        long l = 0;
        try {
            l = Long.parseLong(time);
        } catch (NumberFormatException e) {

        }
        // The value is read as epoch milliseconds and formatted with the device locale each time.
        return new SimpleDateFormat("yyyy年M月d日已更新", Locale.getDefault()).format(new Date(l));
    }

    private static String parseFollowCount(int number) {
        if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, true, "7db1e77344f2f51fd0e49fd9ab05cc4a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, true, "7db1e77344f2f51fd0e49fd9ab05cc4a");
        }
        // Zero and negative counts give an empty string, which updateFollowText turns into a
        // hidden count view.
        if (number <= 0) {
            return "";
        }
        // From 10000 up, the count is shown in units of ten thousand with one decimal. Integer
        // division truncates first: 12345 / 1000 = 12, then 12 / 10f = 1.2. So 19999 shows 1.9,
        // not 2.0, and 9999 is still printed whole.
        if (number >= 10000) {
            return String.format(Locale.getDefault(), "%.1f万人关注", number / 1000 / 10f);
        }
        return String.format(Locale.getDefault(), "%d人关注", number);
    }

    public void onWish(boolean changeToWish) {
        if (PatchProxy.isSupport(new Object[]{changeToWish ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "9f3da47447d501831b8f1df1b62501c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changeToWish ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "9f3da47447d501831b8f1df1b62501c7");
            return;
        }
        // The score board shows the watched count, so wish changes do not touch its header.
        if (type == 22) {
            return;
        }
        // Changes the local wish count by one, never below zero, and shows it in the header
        // without reloading.
        if (movieBoard != null) {
            movieBoard.wished = Math.max(0, movieBoard.wished + (changeToWish ? 1 : -1));
            tvSeenCount.setText(String.valueOf(movieBoard.wished));
        }
    }

    private Map<String, Object> getMgeMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e2c7e158026245c6e4090c63b38aa09", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e2c7e158026245c6e4090c63b38aa09");
        }
        Map<String, Object> map = new HashMap<>();
        // Each analytics event carries the board type: "score" for 22 and "wish" for any other
        // value.
        map.put("type", type == 22 ? "score" : "wish");
        return map;
    }

    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f7eb80eb06fff761c704a495ebc9382", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f7eb80eb06fff761c704a495ebc9382");
            return;
        }
        PageRequest<Integer> request = initParams();
        // Builds the request again from the current type and asks the view model to load it with
        // ForceNetWork, so any cached page is bypassed.
        mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, request.data, request.paging));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "0bec8d837a90c82cf7416f6bdc092472", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "0bec8d837a90c82cf7416f6bdc092472");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only screens opened with REQUEST_DETAIL cause a reload; trailer screens (code 1) and
        // other requests are ignored here.
        if (requestCode == REQUEST_DETAIL) {
            refresh();
        }
    }

    private void setActivityData(MovieBoard data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "04b414aeeefe7525881f810f769af7c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "04b414aeeefe7525881f810f769af7c0");
            return;
        }
        // The host is given the board, or null after an error, only when it is a
        // MovieBoardActivity.
        if (getActivity() instanceof MovieBoardActivity) {
            ((MovieBoardActivity) getActivity()).setData(data);
        }
    }

    public String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0dc6d122234a959f70a4551ff6d6c1fa", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0dc6d122234a959f70a4551ff6d6c1fa");
        }
        // Fixed page name used as the page of the header's view event.
        return "c_movie_4sz7ixaa";
    }
}
