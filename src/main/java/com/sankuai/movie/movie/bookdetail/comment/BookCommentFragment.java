package com.sankuai.movie.movie.bookdetail.comment;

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
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.movie.model.datarequest.movie.bean.HotCommentKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.event.model.CommentAutoClickEvent;
import com.sankuai.movie.event.model.CommentChangeEvent;
import com.sankuai.movie.listener.BookCommentCallback;
import com.sankuai.movie.movie.bookdetail.api.BookCommentApi;
import com.sankuai.movie.movie.bookdetail.model.BookCommentListVO;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.refresh.Refreshable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BookCommentFragment extends DrareVelPageRcFragment<BookComment> implements View.OnClickListener, BookCommentCallback, Refreshable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int selectedTag;
    public long bookId;
    public CommentApproveHelper movieDetailManager;
    public BookCommentApi bookCommentApi;
    public LinearWrapLayout hotWordLayout;
    public TextView commentCountView;
    public List<BookComment> hotComments;
    public BookComment recentHeader;
    public BookComment hotHeader;
    public SharedPreferences statusPreferences;
    public RelativeLayout tipLayout;
    public View tipView;
    public BookCommentAdapter adapter;
    public boolean needRefresh;
    public boolean commentChanged;
    public BroadcastReceiver commentChangeReceiver;
    public int extraSectionCount;
    public String pagingKey;

    public BookCommentFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            this.selectedTag = 0;
            this.extraSectionCount = 0;
            this.pagingKey = "0";
            this.hotHeader = new BookComment(-1L);
            this.recentHeader = new BookComment(-1L);
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "");
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onCreate(bundle);
        this.bookId = getArguments().getLong("", 0L);
        this.selectedTag = getArguments().getInt("tag", 0);
        this.movieDetailManager = CommentApproveHelper.getInstance();
        this.movieDetailManager.setListener(this);
        this.bookCommentApi = new BookCommentApi(getContext());
        this.statusPreferences = PrefsHelper.getPreferences("status");
        registerCommentReceiver();
    }

    private void registerCommentReceiver() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.commentChangeReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] args = {context, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                } else if (BookCommentFragment.this.isAdded() && !BookCommentFragment.this.getActivity().isFinishing()) {
                    String stringExtra = intent.getStringExtra("bookComment");
                    if (!TextUtils.isEmpty(stringExtra)) {
                        BookComment bookComment = new Gson().fromJson(stringExtra, BookComment.class);
                        if (bookComment != null) {
                            BookCommentFragment.this.updateComment(bookComment);
                        }
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.commentChangeReceiver, new IntentFilter("changeBookComment"));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        View header = layoutInflater.inflate(R.layout.fragment_movie_comment_header, (ViewGroup) view, false);
        this.hotWordLayout = (LinearWrapLayout) header.findViewById(R.id.hot_content);
        this.commentCountView = (TextView) header.findViewById(R.id.tv_comment_count);
        this.tipView = header.findViewById(R.id.v_tip);
        this.tipView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] args = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                BookCommentFragment.this.showTipPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.mRcView.addHeader(header);
        this.mRcView.setAdapter(this.adapter);
        return view;
    }

    private void showTipPopup() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        if (this.tipLayout == null) {
            this.tipLayout = new RelativeLayout(getContext());
            this.tipLayout.setBackgroundResource(R.drawable.bubble_bg_score_comment_tip);
            int padding = DimensionUtils.dpToPx(10.0f);
            this.tipLayout.setPadding(padding, padding, padding, padding);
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
            this.tipLayout.addView(textView, layoutParams);
        }
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.type = 1000;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.packageName = getContext().getPackageName();
        windowParams.gravity = Gravity.TOP | Gravity.RIGHT;
        windowParams.format = 1;
        int[] location = new int[2];
        this.tipView.getLocationOnScreen(location);
        windowParams.token = this.tipView.getWindowToken();
        windowParams.x = DimensionUtils.dpToPx(10.0f);
        windowParams.y = location[1] + this.tipView.getHeight();
        WindowUtils.addViewSafely(getActivity().getWindowManager(), this.tipLayout, windowParams);
    }

    private void dismissTipPopup() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            WindowUtils.removeViewSafely(getActivity().getWindowManager(), this.tipLayout);
        }
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        this.adapter = new BookCommentAdapter(getActivity(), this.bookId, this.movieDetailManager, this);
        return this.adapter;
    }

    @Override
    public final Observable<? extends PageBase<BookComment>> doLoadPage(int offset, int limit, long timestamp, String key) {
        Object[] args = {Integer.valueOf(offset), Integer.valueOf(limit), Long.valueOf(timestamp), key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        return this.bookCommentApi.getComments(this.bookId, timestamp, offset, limit, key);
    }

    @Override
    public final List formatData(List<BookComment> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        BookCommentListVO bookCommentListVO = (BookCommentListVO) this.mResource;
        ArrayList arrayList = new ArrayList();
        if (((PageBase) this.mResource).getPagingOffest() == 0 && bookCommentListVO != null && bookCommentListVO.data != null) {
            this.hotComments = bookCommentListVO.data.hotComments;
        }
        boolean hasHotComments = !CollectionUtils.isEmpty(this.hotComments);
        if (hasHotComments) {
            this.hotHeader.content = getString(R.string.comment_hot);
            arrayList.add(this.hotHeader);
            arrayList.addAll(this.hotComments);
        }
        if (this.selectedTag == 0) {
            if (bookCommentListVO == null || bookCommentListVO.getPagingTotal() == 0) {
                this.commentCountView.setText(getString(R.string.movie_comment_all));
            } else {
                this.commentCountView.setText(getString(R.string.movie_comments_num, Integer.valueOf(bookCommentListVO.getPagingTotal())));
            }
        }
        if (!CollectionUtils.isEmpty(list)) {
            if (this.extraSectionCount > 0 || hasHotComments) {
                this.recentHeader.content = getString(R.string.comment_recent);
                arrayList.add(this.recentHeader);
            }
            arrayList.addAll(list);
        }
        return arrayList;
    }

    public final void updateComment(BookComment bookComment) {
        Object[] args = {bookComment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        BookCommentListVO bookCommentListVO = (BookCommentListVO) this.mResource;
        if (!(bookCommentListVO == null || bookCommentListVO.data == null || bookCommentListVO.data.myComment == null || bookCommentListVO.data.myComment.id != bookComment.id)) {
            copyCounts(bookCommentListVO.data.myComment, bookComment);
        }
        List<BookComment> comments = this.adapter != null ? this.adapter.getData() : null;
        if (comments != null) {
            boolean pastRecentHeader = false;
            for (BookComment next : comments) {
                if (next == this.recentHeader) {
                    pastRecentHeader = true;
                }
                if (next.id == bookComment.id) {
                    copyCounts(next, bookComment);
                    // A hot comment may show up again among the recent ones, so only stop once past the recent header
                    if (pastRecentHeader) {
                        break;
                    }
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    private void copyCounts(BookComment bookComment, BookComment source) {
        Object[] args = {bookComment, source};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        bookComment.approve = source.approve;
        bookComment.oppose = source.oppose;
        bookComment.reply = source.reply;
    }

    @Override
    public final void onReload() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.needRefresh = true;
        refresh();
    }

    @Override
    public final void returnFragmentSuccess(int requestCode, Intent intent) {
        Object[] args = {Integer.valueOf(requestCode), intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (intent != null) {
            if (intent.getBooleanExtra("refresh", false)) {
                this.needRefresh = true;
                refresh();
            } else if (intent.hasExtra("comment")) {
                updateComment(gsonProvider.get().fromJson(intent.getStringExtra("comment"), BookComment.class));
            }
        }
    }

    @Override
    public final void returnFragmentFail(int requestCode, Intent intent) {
        Object[] args = {Integer.valueOf(requestCode), intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (requestCode == 100) {
            this.movieDetailManager.pendingView = null;
        }
    }

    @Override
    public final void showLoginRequired() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        ToastUtils.show(getContext(), R.string.tip_login_before_approve);
        startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
    }

    public void onEventMainThread(BookCommentActivity.BookCommentEvent bookCommentActivityEvent) {
        Object[] args = {bookCommentActivityEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            dismissTipPopup();
        }
    }

    public void onEventMainThread(CommentChangeEvent commentChangeEvent) {
        Object[] args = {commentChangeEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (commentChangeEvent.payload == null) {
            this.commentChanged = true;
            eventBus.removeStickyEvent(commentChangeEvent);
            refresh();
        }
    }

    public void onEventMainThread(CommentAutoClickEvent commentAutoClickEvent) {
        Object[] args = {commentAutoClickEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (this.movieDetailManager.pendingView != null) {
            this.movieDetailManager.pendingView.performClick();
        }
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.hot_word) {
            HotCommentKey hotCommentKey = (HotCommentKey) view.getTag();
            int tag = hotCommentKey.getTag();
            if (this.selectedTag == tag) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Analyse.sendEvent("", new Object[0]);
            this.selectedTag = tag;
            int childCount = this.hotWordLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                this.hotWordLayout.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
            showProgress(getString(R.string.show_cinema_onloading));
            refresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final void loadFinished() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        hideProgress();
        super.loadFinished();
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onDestroy();
        if (this.commentChangeReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.commentChangeReceiver);
        }
        if (this.movieDetailManager != null) {
            this.movieDetailManager.clearListener();
        }
    }

    @Override
    public final String getEmptyText() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return "快来写第一条评论吧~";
        }
        return (String) PatchProxy.accessDispatch(args, this, redirect, false, "");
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
