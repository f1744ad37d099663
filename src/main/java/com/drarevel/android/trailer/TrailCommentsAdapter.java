/*
 * Binds trailer comments into a RecyclerView that has header and footer support, and puts a single
 * loading, empty or error row in place of the comments when they are not shown. updatePageState
 * switches the mode. Outside NORMAL it swaps the data for a one-element list holding null, and
 * createDataItemView inflates the matching state view. In NORMAL, createDataItemView inflates a
 * comment row, which bindDataItem fills with avatar, level, nickname, relative time, text, an
 * optional quoted comment and an approve control. User actions leave through
 * CommentActionListener, and taps on the empty or error view leave through the stream from
 * getPageStateViewClick.
 */
package com.drarevel.android.trailer;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.refview.RefEllipsisTextView;
import com.drarevel.android.common.view.refview.RefContent;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.ViewClicks;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.model.TrailerComment;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TrailCommentsAdapter extends HeaderFooterAdapter<TrailerComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentActionListener listener;
    public ILoginSession iLoginSession;
    public LoadState mState;
    /**
     * Parses comment times in year-month-day hour:minute form; one shared instance serves every
     * call of formatTime.
     */
    public static final SimpleDateFormat FORMATER = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * 空view 暂时没用到
     */
    public int VIEW_TYPE_AD = -1;
    /**
     * After construction this holds exactly one null, so passing it to setData makes the adapter
     * report one data row for the state view.
     */
    public List<TrailerComment> LOAD_STATE = new ArrayList<>(1);
    /**
     * The empty and error views push their clicks in here.
     */
    public rx.subjects.PublishSubject<Void> clickSubject = rx.subjects.PublishSubject.create();

    public interface CommentActionListener {
        void onMessageClicked();

        void onApproveClicked(TrailerComment comment, boolean action/*1-点赞，0--取消点赞*/);

        void onReplyClicked(TrailerComment comment);

        void onRefClicked(TrailerComment comment);

        void onOverflowClicked(TrailerComment comment);
    }

    public TrailCommentsAdapter(Context context, CommentActionListener listener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, listener}, this, changeQuickRedirect, false, "de81e445868ba4c736662cec9549726a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, this, changeQuickRedirect, false, "de81e445868ba4c736662cec9549726a");
            return;
        }
        this.listener = listener;
        this.iLoginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        LOAD_STATE.add(null); // 需要add一个null

    }

    /**
     * Turns a time string into a relative label: under a minute gives 刚刚, then minutes, hours and
     * days ago. For example, 90 minutes is 5,400,000 ms, and 5,400,000 / 3,600,000 = 1, so the
     * label is 1小时前.
     */
    private static String formatTime(String time) {
        long timeMs;
        if (PatchProxy.isSupport(new Object[]{time}, null, changeQuickRedirect, true, "9f91cc951a33bf1c481a77e03f0a4878", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{time}, null, changeQuickRedirect, true, "9f91cc951a33bf1c481a77e03f0a4878");
        }
        long duration;
        try {
            // Any parse failure, including a null string, falls back to now and so gives 刚刚.
            timeMs = FORMATER.parse(time).getTime();
        } catch (Exception e) {
            timeMs = System.currentTimeMillis();
        }
        // Because of abs, a time in the future reads the same as an equal span in the past.
        duration = Math.abs(System.currentTimeMillis() - timeMs);
        if (duration >= 0 && duration < 60 * 1000) {
            return "刚刚";
        } else if (duration >= 60 * 1000 && duration < 60 * 60 * 1000) {
            // Integer division rounds down: 150,000 ms gives 2分钟前.
            return (duration / (60 * 1000)) + "分钟前";
        } else if (duration >= 60 * 60 * 1000 && duration < 24 * 60 * 60 * 1000) {
            return (duration / (60 * 60 * 1000)) + "小时前";
        } else if (duration >= 24 * 60 * 60 * 1000 && duration < 24 * 60 * 60 * 1000 * 7) {
            return (duration / (24 * 60 * 60 * 1000)) + "天前";
        } else {
            // From seven days on, the label is month and day when yearDifference returns 0, and a
            // full date from formatDateBeijing otherwise.
            int position = TimeFormatUtils.yearDifference(timeMs);
            if (position == 0)
                return TimeFormatUtils.formatMonthDay(timeMs);
            else
                return TimeFormatUtils.formatDateBeijing(timeMs);
        }
    }

    /**
     * The type comes from the page state, not the item, so all data rows share one view type at a
     * time. When states carry different indices, a state change keeps the RecyclerView from
     * reusing views of the old state.
     */
    public int getDataViewType(int position) {
        return mState.index;
    }

    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "05b9d21ea8c6019d4e9f2d109661b42d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "05b9d21ea8c6019d4e9f2d109661b42d");
        }
        View view;
        // The view is picked by mState at creation time. Clicks on the empty and error views are
        // forwarded into clickSubject, so subscribers of getPageStateViewClick hear them.
        switch (mState) {
            case LOADING:
                view = CompactViewUtils.inflateStub(mInflater, parent, R.layout.drarevel_component_loading_view);
                break;
            case EMPTY:
                view = CompactViewUtils.inflateStub(mInflater, parent, R.layout.drarevel_component_empty_view);
                ViewClicks.clicks(view).subscribe(clickSubject);
                break;
            case ERROR:
                view = CompactViewUtils.inflateStub(mInflater, parent, R.layout.drarevel_component_error_view);
                ViewClicks.clicks(view).subscribe(clickSubject);
                break;
            default:
                switch (viewType) {
                    // Type -1 gets a bare FrameLayout, full width with wrapped height, in place of
                    // a comment row.
                    case -1:
                        view = new FrameLayout(this.mContext);
                        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        break;

                    default:
                        view = mInflater.inflate(R.layout.drarevel_trailer_comments_item, parent, false);
                        break;
                }

                break;
        }
        // A view returned by inflateStub may still be attached to a parent. It is detached first
        // because the platform refuses to add a child that already has a parent. It is then given
        // a third of the screen height and made visible.
        if (view.getParent() != null) {
            ((ViewGroup) (view.getParent())).removeView(view);
            view.getLayoutParams().height = DimensionUtils.getScreenHeight() / 3;
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void bindDataItem(RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "bf9473bd9be17ca32f01723539f4e877", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "bf9473bd9be17ca32f01723539f4e877");
            return;
        }
        // Loading, empty and error rows are placeholders whose single data item is null, so
        // binding has to stop here.
        if (mState != LoadState.NORMAL) {
            return;
        }

        final TrailerComment comment = getItem(position);

        /**
         * 头像信息
         */
        AvatarView.AvatarUser avatarData = new AvatarView.AvatarUser();
        avatarData.userId = comment.userId;
        avatarData.level = comment.userLevel;
        avatarData.avatarUrl = comment.avatarUrl;
        ((AvatarView) holder.getView(R.id.pic)).setData(avatarData);
        ((AvatarView) holder.getView(R.id.pic)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a77549c2803aa35f80e197dcfc9ca55d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a77549c2803aa35f80e197dcfc9ca55d");
                    return;
                }
                // The profile opens only when the router service loads. Any failure to start the
                // activity is swallowed, and onMessageClicked still fires afterwards.
                UserProfileRouter routerService = ServiceLoaderFacade.load(v.getContext(), UserProfileRouter.class);
                if (routerService != null) {
                    try {
                        v.getContext().startActivity(routerService.goToUserProfile(comment.userId, comment.avatarUrl));
                    } catch (Throwable e) {
                    }
                    if (TrailCommentsAdapter.this.listener != null) {
                        TrailCommentsAdapter.this.listener.onMessageClicked();
                    }
                }
            }
        });
        AuthorLevelBinder.bind((ImageView) holder.getView(R.id.user_level), comment.userLevel);
        holder.setText(R.id.user, comment.nickName);
        holder.setText(R.id.date, formatTime(comment.time));
        holder.setText(R.id.comment, comment.content);

        if (comment.ref != null) {
            holder.setVisibility(R.id.ref_layout, View.VISIBLE);
            RefEllipsisTextView refLayout = (RefEllipsisTextView) holder.getView(R.id.ref_layout);
            // Rows are recycled, so the tag stored on the quote view is reused across binds and
            // created only on first use.
            RefContent tag = (RefContent) refLayout.getTag();
            if (tag == null) {
                tag = new RefStatusTag();
                refLayout.setTag(tag);
            }
            if (comment.ref.deleted) {
                refLayout.setContentDelete(tag);
            } else {
                // A blank nickname shows as 匿名用户. With nick ab and content hi, the text becomes
                // ab：hi and the color span covers indices 0 to 3, which is the name and its
                // full-width colon.
                String ufoNick = TextUtils.isEmpty(comment.ref.nickName) ? "匿名用户" : comment.ref.nickName;
                ufoNick += "：";
                SpannableString span = new SpannableString(ufoNick + comment.ref.content);
                span.setSpan(new ForegroundColorSpan(0xff4e759e), 0, ufoNick.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                refLayout.bindContent(span, tag);
            }
            // A deleted quote gets a null listener, which also clears any listener left on a
            // recycled row.
            refLayout.setOnClickListener(!comment.ref.deleted ? new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "5a7554024a3a61bdf2ef2c0f66251bde", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "5a7554024a3a61bdf2ef2c0f66251bde");
                        return;
                    }
                    if (TrailCommentsAdapter.this.listener != null) {
                        TrailCommentsAdapter.this.listener.onRefClicked(comment.ref);
                    }
                }
            } : null);
        } else {
            holder.setVisibility(R.id.ref_layout, View.GONE);
        }

        CommentApproveView approveView = (CommentApproveView) holder.getView(R.id.layout_approve);
        // Resets the control to the comment's stored approve state before the new listener is
        // attached.
        updateApprove(approveView, comment);
        approveView.setOnApproveClickListener(new CommentApproveView.ApproveListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onApproveClick(CommentApproveView view, boolean isApproved) {
                if (PatchProxy.isSupport(new Object[]{view, new Byte(isApproved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "30d64fae25538d11c5263bd8e64e0af0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Byte(isApproved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "30d64fae25538d11c5263bd8e64e0af0");
                    return;
                }
                // Login is checked first. A logged-out user gets the login flow even when the
                // network is also down, and the network toast shows only for a logged-in user.
                if (!DeviceUtils.isNetworkAvailable(mContext) || !iLoginSession.isLogin()) {
                    if (!iLoginSession.isLogin()) {
                        iLoginSession.login(mContext, null);
                    } else {
                        ToastUtils.show(mContext, "网络不给力，请稍后重试");
                    }
                } else {
                    // The view updates at once from the stored count, before the listener is told;
                    // for example, a count of 5 becomes 6 on approve and 4 on cancel.
                    // comment.approve itself is not changed here.
                    view.setApproveState(isApproved, comment.approve + (isApproved ? 1 : -1), true);
                    if (listener != null) {
                        listener.onApproveClicked(comment, isApproved);
                    }
                }
            }
        });
        /**
         * 评论
         */
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "28d8a1ffd8d5022f913a168b69733018", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "28d8a1ffd8d5022f913a168b69733018");
                    return;
                }
                if (listener != null) {
                    listener.onReplyClicked(comment);
                }
            }
        });
        /**
         * 更多
         */
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "da3e4afb44f623bf5e26e668a46b0a10", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "da3e4afb44f623bf5e26e668a46b0a10");
                    return;
                }
                if (listener != null) {
                    listener.onOverflowClicked(comment);
                }
            }
        });
    }

    public void updateApprove(CommentApproveView approveView, TrailerComment comment) {
        if (PatchProxy.isSupport(new Object[]{approveView, comment}, this, changeQuickRedirect, false, "6425c381f08bd2d0319add901d1e0ce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{approveView, comment}, this, changeQuickRedirect, false, "6425c381f08bd2d0319add901d1e0ce9");
            return;
        }
        // A null view or comment leaves everything untouched.
        if (approveView == null || comment == null)
            return;
        approveView.setApproveState(comment.isApproved, comment.approve, false);
    }

    /**
     * 找到评论所在的view的位置
     */
    public int findViewIndex(TrailerComment item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "097d95ed81e800032623238b85a0d038", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "097d95ed81e800032623238b85a0d038");
        }
        if (item == null || getData() == null)
            return -1;
        // indexOf searches the data list alone, so the header count is added to get the adapter
        // position. For example, data index 2 with one header gives 3.
        int position = getData().indexOf(item);
        if (position >= 0)
            return position + getHeaderCount();
        else
            return -1;
    }

    public void updatePageState(LoadState viewState) {
        if (PatchProxy.isSupport(new Object[]{viewState}, this, changeQuickRedirect, false, "040706ce5483c7c04e51a3bc94121995", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewState}, this, changeQuickRedirect, false, "040706ce5483c7c04e51a3bc94121995");
            return;
        }
        // Passing the current state again does nothing. Leaving NORMAL replaces the data with
        // LOAD_STATE, while entering NORMAL keeps the one-null list until the caller sets real
        // comments.
        if (viewState != mState) {
            mState = viewState;
            if (mState != LoadState.NORMAL) {
                setData(LOAD_STATE);
            }
        }
    }

    public rx.Observable<Void> getPageStateViewClick() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6357be292fb390b5601ffc269fe4ef8", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6357be292fb390b5601ffc269fe4ef8");
        }
        // asObservable hides the subject, so callers can subscribe but cannot emit.
        return clickSubject.asObservable();
    }

    /**
     * A per-view status holder that is handed to RefEllipsisTextView together with the quoted
     * content; its status starts at 0.
     */
    static final class RefStatusTag implements RefContent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int status;

        private RefStatusTag() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ea11fc20773e89bd4f84781a62649ae", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ea11fc20773e89bd4f84781a62649ae");
                return;
            }
            this.status = 0;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }

}
