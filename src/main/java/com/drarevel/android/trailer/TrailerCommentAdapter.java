/*
 * Feeds trailer comments into a list, switching between a single loading, error or empty row and
 * real comment rows according to a LoadState. setState decides which: any non-NORMAL state swaps
 * the data for a one-element placeholder list. getViewType and createItemView then build the
 * matching state view, and bindItemView fills in the avatar, names, relative time, quoted
 * reference and approve count only in NORMAL. User actions leave through CommentActionListener,
 * while clicks on the error or empty view flow into a subject exposed by getRefreshObservable.
 * Each method first offers its arguments to PatchProxy under its own key and returns the
 * dispatched result when a replacement is registered.
 */
package com.drarevel.android.trailer;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.common.view.refview.RefContent;
import com.drarevel.android.common.view.refview.RefEllipsisTextView;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.ViewClicks;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.trailer.model.TrailerComment;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class TrailerCommentAdapter extends RecyclerAdapter<TrailerComment> {
    /**
     * Shared parser for comment timestamps; formatTime expects its input in exactly this pattern.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives click events from the error and empty views; consumers reach it through
     * getRefreshObservable.
     */
    public PublishSubject<Void> refreshSubject;
    public int selectedPosition;
    public ILoginSession loginSession;
    /**
     * The placeholder list handed to setData whenever the state leaves NORMAL.
     */
    public List<TrailerComment> comments;
    public CommentActionListener listener;
    /**
     * Current load state; getViewType reads its index, so it must be set through setState before
     * rows are laid out.
     */
    public LoadState state;

    /**
     * Starts with no state set; the login session comes from the service loader and is used only
     * by the approve handler.
     */
    public TrailerCommentAdapter(Context context, CommentActionListener commentActionListener) {
        super(context);
        Object[] objArr = new Object[]{context, commentActionListener};
        ChangeQuickRedirect changeQuickRedirect = TrailerCommentAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15263688)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15263688);
            return;
        }
        this.selectedPosition = -1;
        this.comments = new ArrayList(1);
        this.refreshSubject = PublishSubject.create();
        this.listener = commentActionListener;
        this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        // Placeholder item so that state views (loading/error/empty) get a row
        this.comments.add(null);
    }

    // Turns a "yyyy-MM-dd HH:mm" timestamp into a relative description
    private static String formatTime(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = TrailerCommentAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14126011)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14126011);
        }
        long currentTimeMillis;
        // A string that fails to parse falls back to now, so it lands in the under-a-minute
        // bucket.
        try {
            currentTimeMillis = dateFormat.parse(str).getTime();
        } catch (Exception e) {
            currentTimeMillis = System.currentTimeMillis();
        }
        // Absolute difference, so a timestamp in the future is bucketed the same as one equally
        // far in the past.
        long abs = Math.abs(System.currentTimeMillis() - currentTimeMillis);
        if (abs >= 0 && abs < 60000) {
            return "刚刚";
        }
        if (abs >= 60000 && abs < DateUtils.HOUR_IN_MILLIS) {
            // Example: a gap of 150000 ms passes the minute bound, and integer division 150000 /
            // 60000 gives 2 whole minutes before the suffix.
            return (abs / 60000) + "分钟前";
        }
        if (abs >= DateUtils.HOUR_IN_MILLIS && abs < 86400000) {
            return (abs / DateUtils.HOUR_IN_MILLIS) + "小时前";
        }
        // Counts whole days up to six; from 604800000 ms (seven days) on, the code falls through
        // to a calendar date.
        if (abs >= 86400000 && abs < 604800000) {
            return (abs / 86400000) + "天前";
        }
        // A timestamp in the same calendar year as now gets a month-day form; otherwise a full
        // date from TimeFormatUtils.
        if (TimeFormatUtils.yearDifference(currentTimeMillis) == 0) {
            return TimeFormatUtils.formatMonthDay(currentTimeMillis);
        }
        return TimeFormatUtils.formatDateBeijing(currentTimeMillis);
    }

    @Override
    public final int getViewType(int i) {
        // Every position gets the same view type, the current state's index, so all rows are built
        // for that one state.
        return this.state.index;
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = new Object[]{viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TrailerCommentAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4925183)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4925183);
        }
        View inflateStub;
        // The view chosen depends on the adapter's state rather than on i, except for the -1 case
        // in NORMAL.
        switch (this.state) {
            case LOADING:
                inflateStub = CompactViewUtils.inflateStub(this.mInflater, viewGroup, R.layout.drarevel_component_loading_view);
                break;
            case ERROR:
                inflateStub = CompactViewUtils.inflateStub(this.mInflater, viewGroup, R.layout.drarevel_component_error_view);
                // Tapping the error view, and likewise the empty view, emits into refreshSubject;
                // the loading view gets no click stream.
                ViewClicks.clicks(inflateStub).subscribe(this.refreshSubject);
                break;
            case EMPTY:
                inflateStub = CompactViewUtils.inflateStub(this.mInflater, viewGroup, R.layout.drarevel_component_empty_view);
                ViewClicks.clicks(inflateStub).subscribe(this.refreshSubject);
                break;
            default:
                // A view type of -1 gets an empty full-width FrameLayout instead of a comment row.
                if (i == -1) {
                    inflateStub = new FrameLayout(this.mContext);
                    inflateStub.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
                }
                inflateStub = this.mInflater.inflate(R.layout.drarevel_trailer_comments_item, viewGroup, false);
                break;
        }
        // State views may already be attached elsewhere; detach and size them to a third of the screen
        ViewParent parent = inflateStub.getParent();
        // Comment rows inflated with attachToRoot false and the new FrameLayout have no parent, so
        // only stub views can reach this branch.
        if (parent != null) {
            ((ViewGroup) parent).removeView(inflateStub);
            inflateStub.getLayoutParams().height = DimensionUtils.getScreenHeight() / 3;
            inflateStub.setVisibility(View.VISIBLE);
        }
        return inflateStub;
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = new Object[]{chainViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TrailerCommentAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9475329)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9475329);
        } else if (this.state == LoadState.NORMAL) {
            // This final local is captured by every click handler below, so each handler acts on
            // the comment this row was last bound to.
            final TrailerComment trailerComment = getItem(i);
            AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
            avatarUser.userId = trailerComment.userId;
            avatarUser.level = trailerComment.userLevel;
            avatarUser.avatarUrl = trailerComment.avatarUrl;
            ((AvatarView) chainViewHolder.findView(R.id.pic)).setData(avatarUser);
            ((AvatarView) chainViewHolder.findView(R.id.pic)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserProfileRouter userProfileRouter = ServiceLoaderFacade.load(view.getContext(), UserProfileRouter.class);
                    // Without a router the click does nothing, not even the listener callback; a
                    // failure to start the profile activity is swallowed and the callback still
                    // fires.
                    if (userProfileRouter != null) {
                        try {
                            view.getContext().startActivity(userProfileRouter.goToUserProfile(trailerComment.userId, trailerComment.avatarUrl));
                        } catch (Throwable th) {
                        }
                        if (TrailerCommentAdapter.this.listener != null) {
                            TrailerCommentAdapter.this.listener.onAvatarClick();
                        }
                    }
                }
            });
            AuthorLevelBinder.bind((ImageView) chainViewHolder.findView(R.id.user_level), trailerComment.userLevel);
            chainViewHolder.setContentText(R.id.user, trailerComment.nickName);
            chainViewHolder.setContentText(R.id.date, formatTime(trailerComment.time));
            chainViewHolder.setContentText(R.id.comment, trailerComment.content);
            String str;
            if (trailerComment.ref != null) {
                chainViewHolder.setTextSize(R.id.ref_layout, 0);
                RefEllipsisTextView refEllipsisTextView = (RefEllipsisTextView) chainViewHolder.findView(R.id.ref_layout);
                // The tag survives recycling, so one RefViewTag is created per view and then
                // reused, carrying its status across binds.
                RefContent refContent2 = (RefContent) refEllipsisTextView.getTag();
                if (refContent2 == null) {
                    refContent2 = new RefViewTag();
                    refEllipsisTextView.setTag(refContent2);
                }
                if (trailerComment.ref.deleted) {
                    refEllipsisTextView.setContentDelete(refContent2);
                } else {
                    // A blank nickname falls back to a fixed anonymous label; the full-width colon
                    // joins it to the quoted text.
                    str = (TextUtils.isEmpty(trailerComment.ref.nickName) ? "匿名用户" : trailerComment.ref.nickName) + "：";
                    SpannableString spannableString = new SpannableString(str + trailerComment.ref.content);
                    // Only the prefix is coloured: for nickname "A" the prefix "A：" has length 2,
                    // so the span covers characters 0 and 1.
                    spannableString.setSpan(new ForegroundColorSpan(-11635298), 0, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    refEllipsisTextView.bindContent(spannableString, refContent2);
                }
                // A handler is attached only for references that still exist; passing null otherwise
                // clears any handler left over from a recycled row.
                refEllipsisTextView.setOnClickListener(!trailerComment.ref.deleted ? new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (TrailerCommentAdapter.this.listener != null) {
                            TrailerCommentAdapter.this.listener.onRefClick(trailerComment.ref);
                        }
                    }
                } : null);
            } else {
                chainViewHolder.setTextSize(R.id.ref_layout, 8);
            }
            CommentApproveView commentApproveView = (CommentApproveView) chainViewHolder.findView(R.id.layout_approve);
            // Binds the stored approval flag and count with false as the third argument; the tap
            // handler below passes true.
            bindApprove(commentApproveView, trailerComment);
            commentApproveView.setOnApproveClickListener(new CommentApproveView.ApproveListener() {
                @Override
                public final void onApproveClick(CommentApproveView commentApproveView, boolean z) {
                    // Only online, logged-in users update the view: it flips immediately, e.g.
                    // approve 5 with z true shows 6, before the listener is told; trailerComment
                    // itself is not changed here.
                    if (DeviceUtils.isNetworkAvailable(TrailerCommentAdapter.this.mContext) && TrailerCommentAdapter.this.loginSession.isLogin()) {
                        commentApproveView.setApproveState(z, trailerComment.approve + (z ? 1 : -1), true);
                        if (TrailerCommentAdapter.this.listener != null) {
                            TrailerCommentAdapter.this.listener.onApproveChanged(trailerComment, z);
                            return;
                        }
                        return;
                    } else if (TrailerCommentAdapter.this.loginSession.isLogin()) {
                        SnackbarUtils.show(TrailerCommentAdapter.this.mContext, "网络不给力，请稍后重试");
                        return;
                    } else {
                        TrailerCommentAdapter.this.loginSession.login(TrailerCommentAdapter.this.mContext, null);
                        return;
                    }
                }
            });
            chainViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (TrailerCommentAdapter.this.listener != null) {
                        TrailerCommentAdapter.this.listener.onItemClick2(trailerComment);
                    }
                }
            });
            chainViewHolder.findView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (TrailerCommentAdapter.this.listener != null) {
                        TrailerCommentAdapter.this.listener.onDeleteClick(trailerComment);
                    }
                }
            });
        }
    }

    public final void bindApprove(CommentApproveView commentApproveView, TrailerComment trailerComment) {
        Object[] objArr = new Object[]{commentApproveView, trailerComment};
        ChangeQuickRedirect changeQuickRedirect = TrailerCommentAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5619486)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5619486);
        } else if (commentApproveView != null && trailerComment != null) {
            commentApproveView.setApproveState(trailerComment.isApproved, trailerComment.approve, false);
        }
    }

    public final int getPosition(TrailerComment trailerComment) {
        Object[] objArr = new Object[]{trailerComment};
        ChangeQuickRedirect changeQuickRedirect = TrailerCommentAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3104438)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3104438)).intValue();
        }
        // Converts a comment to its adapter position: indexOf compares with equals on the data
        // list and the header count is added, so index 2 under one header gives 3; null, missing
        // data or an absent comment give -1.
        if (trailerComment != null && getData() != null) {
            int indexOf = getData().indexOf(trailerComment);
            if (indexOf >= 0) {
                return indexOf + getHeaderCount();
            }
        }
        return -1;
    }

    public final void setState(LoadState loadState) {
        Object[] objArr = new Object[]{loadState};
        ChangeQuickRedirect changeQuickRedirect = TrailerCommentAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4871845)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4871845);
        } else if (loadState != this.state) {
            this.state = loadState;
            if (this.state != LoadState.NORMAL) {
                setData(this.comments);
            }
        }
    }

    public final Observable<Void> getRefreshObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TrailerCommentAdapter.changeQuickRedirect;
        // share() lets several subscribers use one subscription to the subject; as with any
        // PublishSubject, clicks emitted before subscribing are not replayed.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15742084) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15742084) : this.refreshSubject.share();
    }

    /**
     * Per-view status holder passed to RefEllipsisTextView on each bind through the RefContent
     * interface; it is stored as the view's tag and starts at 0.
     */
    static final class RefViewTag implements RefContent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int status;

        private RefViewTag() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = RefViewTag.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4872536)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4872536);
                return;
            }
            this.status = 0;
        }

        @Override
        public final int getStatus() {
            return this.status;
        }

        @Override
        public final void setStatus(int i) {
            this.status = i;
        }
    }

    /**
     * Receives user actions from comment rows, and each call site checks the adapter's listener
     * for null first. onRefClick gets the quoted comment rather than the row's own, and
     * onApproveChanged reports the new state after the view has already changed.
     */
    public interface CommentActionListener {
        void onApproveChanged(TrailerComment trailerComment, boolean z);

        void onAvatarClick();

        void onDeleteClick(TrailerComment trailerComment);

        void onItemClick2(TrailerComment trailerComment);

        void onRefClick(TrailerComment trailerComment);
    }
}
