package com.sankuai.movie.movie.moviedetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.LinearWrapLayout;
import com.drarevel.android.common.view.WindowUtils;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.moviedetail.MovieCommentListVO;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.HotCommentKey;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.ActorRefreshEvent;
import com.sankuai.movie.eventbus.events.LoginEvent;
import com.sankuai.movie.refresh.Refreshable;
import com.sankuai.movie.serviceimpl.ActorWorkService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MovieCommentFragment extends DrareVelPageRcFragment<MYMovieComment> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean needsRefresh;
    public boolean isLoggedIn;
    private ActorWorkService commentService;
    private TextView commentCountView;
    private LinearWrapLayout hotTagsLayout;
    private MovieCommentAdapter adapter;
    private long movieId;
    private int selectedTag;
    private RelativeLayout tipPopupView;
    private View tipAnchorView;
    private String startTime;
    private List<MYMovieComment> hotComments;
    private SharedPreferences statusPreferences;
    private int hotTagCount;
    private int totalCount;
    private CommentApproveHelper commentManager;
    private BroadcastReceiver changeReceiver;
    private MYMovieComment hotHeaderComment;
    private MYMovieComment recentHeaderComment;

    public MovieCommentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.selectedTag = 0;
        this.hotTagCount = 0;
        this.totalCount = 0;
        this.startTime = "0";
        this.hotHeaderComment = new MYMovieComment(-1L);
        this.recentHeaderComment = new MYMovieComment(-1L);
    }

    public static void openTipPopup(MovieCommentFragment movieCommentFragment) {
        movieCommentFragment.showTipPopup();
    }

    public static void showHotTags(MovieCommentFragment movieCommentFragment, List list) {
        movieCommentFragment.showHotTags(list);
    }

    public static long getMovieId(MovieCommentFragment movieCommentFragment) {
        return movieCommentFragment.movieId;
    }

    public static int getSelectedTag(MovieCommentFragment movieCommentFragment) {
        return movieCommentFragment.selectedTag;
    }

    public static String getStartTime(MovieCommentFragment movieCommentFragment) {
        return movieCommentFragment.startTime;
    }

    public static ActorWorkService getCommentService(MovieCommentFragment movieCommentFragment) {
        return movieCommentFragment.commentService;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.movieId = getArguments().getLong("", 0L);
        this.selectedTag = getArguments().getInt("tag", 0);
        this.totalCount = getArguments().getInt("total", 0);
        this.commentManager = CommentApproveHelper.getInstance();
        this.commentManager.setListener(this::onLoginRequired);
        this.commentService = new ActorWorkService(getContext());
        this.statusPreferences = PrefsHelper.getPreferences("status");
        registerChangeReceiver();
    }

    private void registerChangeReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.changeReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "", new Class[]{Context.class, Intent.class}, Void.TYPE);
                } else if (!MovieCommentFragment.this.isAdded() || MovieCommentFragment.this.getActivity().isFinishing()) {
                } else {
                    String stringExtra = intent.getStringExtra("movieComment");
                    if (TextUtils.isEmpty(stringExtra)) {
                        return;
                    }
                    MYMovieComment mYMovieComment = new Gson().fromJson(stringExtra, MYMovieComment.class);
                    if (mYMovieComment == null) {
                        return;
                    }
                    MovieCommentFragment.this.addNewComment(mYMovieComment);
                }
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.changeReceiver, new IntentFilter("changeMovieComment"));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = this.layoutInflater.inflate(R.layout.fragment_movie_comment_header, (ViewGroup) onCreateView, false);
        this.hotTagsLayout = (LinearWrapLayout) inflate.findViewById(R.id.hot_content);
        this.commentCountView = (TextView) inflate.findViewById(R.id.tv_comment_count);
        this.tipAnchorView = inflate.findViewById(R.id.v_tip);
        this.tipAnchorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                } else {
                    MovieCommentFragment.openTipPopup(MovieCommentFragment.this);
                }
            }
        });
        this.mRcView.addHeader(inflate);
        this.mRcView.setAdapter(this.adapter);
        return onCreateView;
    }

    private void showTipPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (this.tipPopupView == null) {
            this.tipPopupView = new RelativeLayout(getContext());
            this.tipPopupView.setBackgroundResource(R.drawable.bubble_bg_score_comment_tip);
            int padding = DimensionUtils.dpToPx(10.0f);
            this.tipPopupView.setPadding(padding, padding, padding, padding);
            TextView textView = new TextView(getContext());
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_horn_white, 0, 0, 0);
            textView.setCompoundDrawablePadding(DimensionUtils.dpToPx(4.0f));
            textView.setLines(1);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            textView.setGravity(Gravity.CENTER);
            textView.setText(R.string.no_comment_score_unshow);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.tipPopupView.addView(textView, layoutParams);
        }
        // Show the tip as a window anchored just below the tip icon
        WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
        layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams2.type = 1000;
        layoutParams2.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams2.packageName = getContext().getPackageName();
        layoutParams2.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams2.format = 1;
        int[] location = new int[2];
        this.tipAnchorView.getLocationOnScreen(location);
        layoutParams2.token = this.tipAnchorView.getWindowToken();
        layoutParams2.x = DimensionUtils.dpToPx(10.0f);
        layoutParams2.y = location[1] + this.tipAnchorView.getHeight();
        WindowUtils.addViewSafely(getActivity().getWindowManager(), this.tipPopupView, layoutParams2);
    }

    private void dismissTipPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            WindowUtils.removeViewSafely(getActivity().getWindowManager(), this.tipPopupView);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        if (this.totalCount != 0) {
            this.commentCountView.setText(getString(R.string.movie_comments_num, Integer.valueOf(this.totalCount)));
        }
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], BaseRecyclerAdapter.class);
        }
        this.adapter = new MovieCommentAdapter(getActivity(), this.movieId, this.commentManager, this);
        return this.adapter;
    }

    @Override
    public final Observable<? extends PageBase<MYMovieComment>> doLoadPage(final int offset, final int limit, long value, final String sortKey) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(limit), new Long(value), sortKey}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(limit), new Long(value), sortKey}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, Observable.class);
        }
        if (offset == 0 || CollectionUtils.isEmpty(mData)) {
            this.startTime = "0";
        } else {
            this.startTime = mData.get(0).startTime;
            mData.get(0);
        }
        if (offset != 0) {
            return this.commentService.getComments(this.movieId, this.selectedTag, this.startTime, offset, limit, sortKey);
        }
        // First page: load the hot tags, show them, then load the comments
        return this.commentService.getHotCommentKeys(this.movieId).onErrorResumeNext(Observable.just(null)).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<List<HotCommentKey>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(List<HotCommentKey> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "", new Class[]{List.class}, Void.TYPE);
                } else if (MovieCommentFragment.this.isAdded()) {
                    MovieCommentFragment.showHotTags(MovieCommentFragment.this, list);
                }
            }
        }).observeOn(Schedulers.io()).flatMap(new Func1<List<HotCommentKey>, Observable<? extends PageBase<MYMovieComment>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<? extends PageBase<MYMovieComment>> call(List<HotCommentKey> list) {
                return PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{List.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "", new Class[]{List.class}, Observable.class) : MovieCommentFragment.getCommentService(MovieCommentFragment.this).getComments(MovieCommentFragment.getMovieId(MovieCommentFragment.this), MovieCommentFragment.getSelectedTag(MovieCommentFragment.this), MovieCommentFragment.getStartTime(MovieCommentFragment.this), offset, limit, sortKey);
            }
        });
    }

    @Override
    public final List formatData(List<MYMovieComment> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "", new Class[]{List.class}, List.class);
        }
        MovieCommentListVO movieCommentListVO = (MovieCommentListVO) this.mResource;
        ArrayList arrayList = new ArrayList();
        boolean hasHotComments = false;
        if (this.mResource.getPagingOffest() == 0 && movieCommentListVO != null && movieCommentListVO.data != null) {
            this.hotComments = movieCommentListVO.data.hotComments;
        }
        if (!CollectionUtils.isEmpty(this.hotComments)) {
            this.hotHeaderComment.content = getString(R.string.comment_hot);
            arrayList.add(this.hotHeaderComment);
            arrayList.addAll(this.hotComments);
            hasHotComments = true;
        }
        if (this.selectedTag == 0) {
            if (movieCommentListVO != null && movieCommentListVO.getPagingTotal() != 0) {
                this.commentCountView.setText(getString(R.string.movie_comments_num, Integer.valueOf(movieCommentListVO.getPagingTotal())));
            } else {
                this.commentCountView.setText(getString(R.string.movie_comment_all));
            }
        }
        if (!CollectionUtils.isEmpty(list)) {
            if (this.hotTagCount > 0 || hasHotComments) {
                this.recentHeaderComment.content = getString(R.string.comment_recent);
                arrayList.add(this.recentHeaderComment);
            }
            arrayList.addAll(list);
        }
        return arrayList;
    }

    private void showHotTags(List<HotCommentKey> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "", new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            this.hotTagsLayout.setVisibility(View.GONE);
            this.hotTagCount = 0;
            return;
        }
        ArrayList arrayList = new ArrayList(list.size());
        arrayList.addAll(list);
        HotCommentKey hotCommentKey = new HotCommentKey();
        hotCommentKey.setTag(0);
        hotCommentKey.setTagName("");
        arrayList.add(0, hotCommentKey);
        this.hotTagCount = arrayList.size();
        this.hotTagsLayout.removeAllViews();
        this.hotTagsLayout.setVisibility(View.VISIBLE);
        LayoutInflater from = LayoutInflater.from(getActivity());
        LinearWrapLayout.WrapLayoutParams tagLayoutParams = new LinearWrapLayout.WrapLayoutParams(-2, -2);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.movie_comment_tag_padding);
        tagLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.movie_comment_tag_margin_bottom);
        tagLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.movie_comment_tag_margin_right);
        tagLayoutParams.height = DimensionUtils.dpToPx(27.0f);
        Iterator<HotCommentKey> it = arrayList.iterator();
        while (it.hasNext()) {
            HotCommentKey next = it.next();
            TextView textView = (TextView) from.inflate(R.layout.fragment_search_hot_text, (ViewGroup) null);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(next.getTagName());
            if (next.getCount() > 0) {
                stringBuffer.append(" ");
                stringBuffer.append(next.getCount());
            }
            textView.setText(stringBuffer.toString());
            textView.setOnClickListener(this);
            textView.setTag(next);
            if (next.getTag() == this.selectedTag) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
            textView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
            this.hotTagsLayout.addView(textView, tagLayoutParams);
        }
    }

    public final void addNewComment(MYMovieComment mYMovieComment) {
        if (PatchProxy.isSupport(new Object[]{mYMovieComment}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MYMovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mYMovieComment}, this, changeQuickRedirect, false, "", new Class[]{MYMovieComment.class}, Void.TYPE);
            return;
        }
        MovieCommentListVO movieCommentListVO = (MovieCommentListVO) this.mResource;
        if (movieCommentListVO != null && movieCommentListVO.data != null && movieCommentListVO.data.myComment != null && movieCommentListVO.data.myComment.id == mYMovieComment.id) {
            copyApprovalState(movieCommentListVO.data.myComment, mYMovieComment);
        }
        List<MYMovieComment> comments = this.adapter != null ? this.adapter.getData() : null;
        if (comments != null) {
            boolean passedRecentHeader = false;
            for (MYMovieComment mYMovieComment2 : comments) {
                if (mYMovieComment2 == this.recentHeaderComment) {
                    passedRecentHeader = true;
                }
                if (mYMovieComment2.id == mYMovieComment.id) {
                    copyApprovalState(mYMovieComment2, mYMovieComment);
                    // A match in the recent section is the last one to update
                    if (passedRecentHeader) {
                        break;
                    }
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    private void copyApprovalState(MYMovieComment mYMovieComment, MYMovieComment mYMovieComment2) {
        if (PatchProxy.isSupport(new Object[]{mYMovieComment, mYMovieComment2}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MYMovieComment.class, MYMovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mYMovieComment, mYMovieComment2}, this, changeQuickRedirect, false, "", new Class[]{MYMovieComment.class, MYMovieComment.class}, Void.TYPE);
            return;
        }
        mYMovieComment.approve = mYMovieComment2.approve;
        mYMovieComment.oppose = mYMovieComment2.oppose;
        mYMovieComment.replyCount = mYMovieComment2.replyCount;
    }

    public final void onDataChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.needsRefresh = true;
        refresh();
    }

    @Override
    public final void returnFragmentSuccess(int i, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), intent}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (intent != null) {
            if (intent.getBooleanExtra("refresh", false)) {
                this.needsRefresh = true;
                refresh();
            } else if (intent.hasExtra("comment")) {
                addNewComment(this.gsonProvider.get().fromJson(intent.getStringExtra("comment"), MYMovieComment.class));
            }
        }
    }

    @Override
    public final void returnFragmentFail(int i, Intent intent) {
        if (i == 100) {
            this.commentManager.pendingView = null;
        }
    }

    public final void onLoginRequired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        ToastUtils.show(context, R.string.tip_login_before_approve);
        startActivityForResult(new Intent(context, DrarevelLoginActivity.class), 100);
    }

    public void onEventMainThread(MovieCommentActivity.TouchTracker touchTracker) {
        if (PatchProxy.isSupport(new Object[]{touchTracker}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MovieCommentActivity.TouchTracker.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{touchTracker}, this, changeQuickRedirect, false, "", new Class[]{MovieCommentActivity.TouchTracker.class}, Void.TYPE);
        } else {
            dismissTipPopup();
        }
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        if (PatchProxy.isSupport(new Object[]{loginEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{LoginEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginEvent}, this, changeQuickRedirect, false, "", new Class[]{LoginEvent.class}, Void.TYPE);
        } else if (loginEvent.error == null) {
            this.isLoggedIn = true;
            this.eventBus.removeStickyEvent(loginEvent);
            refresh();
        }
    }

    public void onEventMainThread(ActorRefreshEvent actorRefreshEvent) {
        if (PatchProxy.isSupport(new Object[]{actorRefreshEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ActorRefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorRefreshEvent}, this, changeQuickRedirect, false, "", new Class[]{ActorRefreshEvent.class}, Void.TYPE);
        } else if (this.commentManager.pendingView != null) {
            this.commentManager.pendingView.performClick();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() != R.id.hot_word) {
        } else {
            HotCommentKey hotCommentKey = (HotCommentKey) view.getTag();
            int tag = hotCommentKey.getTag();
            if (this.selectedTag == tag) {
                return;
            }
            Analyse.sendEvent("", new Object[]{});
            this.selectedTag = tag;
            int childCount = this.hotTagsLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                this.hotTagsLayout.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
            showProgress(getString(R.string.show_cinema_onloading));
            refresh();
        }
    }

    @Override
    public final void loadFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        hideProgress();
        super.loadFinished();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.changeReceiver);
    }

    @Override
    public final String getEmptyText() {
        return "快来写第一条评论吧~";
    }

    public final int getLoadMoreThreshold() {
        return 2;
    }

    @Override
    public final int getPagingLimit() {
        return 15;
    }

    @Override
    public final int getRequestCacheTime() {
        return 1800;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }
}
