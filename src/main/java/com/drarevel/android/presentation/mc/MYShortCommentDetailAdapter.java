/*
 * Binds the list of replies under a short comment, where each row shows the author, text, time,
 * badge, quoted reply, an approve control and a delete-or-report dialog. A Reply whose id is -1
 * marks an empty list: getDataViewType maps it to its own view type, createDataItemView builds a
 * clickable prompt for it, and bindDataItem skips it. User actions leave the adapter through the
 * optional ShortCommentDetailListener, and analytics go through mgeReport, which adds the movie
 * and reply ids to every event. Delete and report requests are held in a CompositeSubscription
 * that onDestory releases, and setCid should run before binding because cid is sent as the page
 * name.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.comment.ShortCommentViewModel;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.business.viewinject.ApproveContract.ApproveListener;
import com.drarevel.android.business.viewinject.ApproveContract.ApproveProvider;
import com.drarevel.android.business.viewinject.impl.ApproveView;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.android.common.view.refview.RefContent;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.Reply;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.mc.mge.MgeReporter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class MYShortCommentDetailAdapter extends HeaderFooterAdapter<Reply> {
    /**
     * Action of the local broadcast sent after an approve toggle, carrying reply_id, ugcType,
     * isApproved and approveNum extras for receivers registered with LocalBroadcastManager.
     */
    public static final String REPLY_APPROVE_BROADCAST = "movie_comment_reply_approve";
    /**
     * Supplies the loading transformer that the approve control applies to its request.
     */
    public ApproveTransformerProvider lifeCycleProvider;
    public ILoginSession mILoginSession;
    /**
     * Collects the delete and report subscriptions so onDestory can cancel any still running.
     */
    public CompositeSubscription mCompositeSubscription;
    public ShortCommentViewModel mViewModel;
    public ImageLoader mImageLoader;
    public long mMovieId;
    /**
     * Starts empty and is used as the page name in analytics and the report menu, so setCid must
     * be called to give events a real page.
     */
    public String cid = "";
    public ShortCommentRepository repository;
    /**
     * Optional and assigned from outside; every call on it is null-checked, so without it row taps
     * do nothing beyond analytics.
     */
    public ShortCommentDetailListener listener;

    /**
     * Login session, image loader and repository are fetched through ServiceLoaderFacade, so the
     * context must be able to supply those services.
     */
    public MYShortCommentDetailAdapter(Context context, ApproveTransformerProvider lifeCycleProvider, ShortCommentViewModel viewModel, long mCommentId, long mMovieId) {
        super(context);
        this.lifeCycleProvider = lifeCycleProvider;
        mCompositeSubscription = new CompositeSubscription();
        mILoginSession = ServiceLoaderFacade.load(mContext, ILoginSession.class);
        mImageLoader = ServiceLoaderFacade.load(mContext, ImageLoader.class);
        repository = ShortCommentRepositoryProvider.createRepository(context);
        mViewModel = viewModel;
        this.mMovieId = mMovieId;
    }

    /**
     * Sentinel reply id -1 gives view type -1 for the empty-state prompt; every other reply uses
     * type 0.
     */
    @Override
    public int getDataViewType(int position) {
        return getItem(position).id == -1 ? -1 : 0;
    }

    /**
     * In RxJava 1 a CompositeSubscription that has been unsubscribed also unsubscribes anything
     * added later, so the adapter should not be reused after this call.
     */
    public void onDestory() {
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Builds the prompt TextView for the sentinel type and inflates the normal reply row for every
     * other type.
     */
    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            TextView emptyView = (TextView) mInflater.inflate(R.layout.drarevel_mc_reply_list_empty, parent, false);
            SpannableString spannableString = new SpannableString("暂无回复，说说你的看法");
            // Offsets 5 to 11 cover the six characters after the comma, the last part of the
            // eleven-character text, so only that invitation is underlined and tappable.
            spannableString.setSpan(new UnderlineSpan(), 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        IAnalyseClient.AnalyseEvent guideEvent = new IAnalyseClient.AnalyseEventBuilder()
                                .setPageName(cid)
                                .setPageId("b_movie_m751vkhv_mc")
                                .build();
                        ServiceLoaderFacade.load(mContext, IAnalyseClient.class).advancedLogMge(guideEvent);
                        // Ids of 0 and 0 tell the listener that this prompt is not a reply to any
                        // particular reply, unlike row and quote taps, which pass real ids.
                        listener.onReplyClick(0, 0, "友善发言是交流的起点");
                    }
                }
            }, 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            emptyView.setText(spannableString);
            // ClickableSpan receives taps only when LinkMovementMethod is set on the TextView.
            emptyView.setMovementMethod(LinkMovementMethod.getInstance());
            return emptyView;
        }
        return mInflater.inflate(R.layout.drarevel_mc_reply_list_item, parent, false);
    }

    /**
     * Rows are recycled, so every view that one reply may change is set again here, including
     * visibility and click listeners.
     */
    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        Reply reply = getItem(position);
        // The empty-state layout has none of the row views, so binding must stop here.
        if (reply.id == -1) {
            return;
        }
        AvatarView.AvatarUser data = new AvatarView.AvatarUser();
        data.userId = reply.userId;
        data.avatarUrl = reply.avatarUrl;
        ((AvatarView) holder.getView(R.id.pic)).setData(data);
        ((AvatarView) holder.getView(R.id.pic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileRouter userProfileService = ServiceLoaderFacade.load(view.getContext(), UserProfileRouter.class);
                if (userProfileService != null) {
                    // A failure in resolving or starting the profile screen is swallowed, and the
                    // avatar listener is then not notified.
                    try {
                        Intent culturalManIntent = userProfileService.goToUserProfile(reply.userId, reply.avatarUrl);
                        view.getContext().startActivity(culturalManIntent);
                        //发起人头像被点击事件
                        if(listener != null){
                            listener.onAvatarClick();
                        }
                    } catch (Throwable ex) {
                    }
                }
            }
        });
        holder.setText(R.id.comment, reply.content);
        holder.setText(R.id.date, CommentTextUtils.formatTime(reply.time));
        // The nickname is masked so any phone number in it is not shown, and the same masking is
        // used for reply hints.
        holder.setText(R.id.user, CommentUtils.maskPhoneNumbers(reply.nick));
        holder.getView(R.id.user).requestLayout();
        AuthorLevelBinder.bind((ImageView) holder.getView(R.id.iv_user_level), reply.userLevel);

        //奖章
        if (!TextUtils.isEmpty(reply.certificateIcon) && !TextUtils.isEmpty(reply.certificateName)) {
            //发起人奖章展示
            if (listener != null) {
                // Fires on every bind of a row with both a badge icon and a name, so scrolling
                // back reports the badge again.
                listener.onCertificateShow(reply.id);
            }
            holder.setText(R.id.tv_true_love_title, reply.certificateName);
            mImageLoader.loadWithPlaceHoderAndError((ImageView) holder.getView(R.id.iv_true_love_tag), ImageUrlUtils.getResizedUrl(reply.certificateIcon, new int[]{15, 15, 2}), R.drawable.drarevel_mc_true_love_tag_default, R.drawable.drarevel_mc_true_love_tag_error);
            holder.setVisibility(R.id.rl_true_love_tag, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.rl_true_love_tag, View.GONE);
        }
        if (!TextUtils.isEmpty(reply.certificateRedirectUrl)) {
            // Grows the badge's touch area by 5dp on each side so the small badge is easier to
            // tap.
            CommentUtils.expandTouchArea(holder.getView(R.id.rl_true_love_tag), DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F),
                    DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F));
            holder.setOnClickListener(R.id.rl_true_love_tag, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                    webParams.url = reply.certificateRedirectUrl;
                    ActivityLauncher.startActivitySafely(view.getContext(), ServiceLoaderFacade.load(view.getContext(), MediumRouter.class).web(webParams));
                    //发起人奖章点击
                    if (listener != null) {
                        listener.onCertificateClick(reply.id);
                    }
                }
            });
        } else {
            // Clearing the listener and clickability matters because a recycled view could still
            // hold a listener that opens another reply's badge URL.
            holder.getView(R.id.rl_true_love_tag).setOnClickListener(null);
            holder.getView(R.id.rl_true_love_tag).setClickable(false);
        }

        bindSpam(holder, reply);
        bindRef(holder, reply);
        bindApproveAndReply(holder, reply);

        // Returning true consumes the long press, so the normal click handler does not also open a
        // reply.
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CommentUtils.showCopyMenu(mContext, reply.content, "movieComment");
                return true;
            }
        });
        // The view event is logged on every bind, not once per reply.
        mgeReport(null, reply, "b_movie_b_gksojlcy_mv", false, "view");
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mgeReport(null, reply, "b_gksojlcy", false, "click");
                updateReplyView(reply);
            }
        });
    }

    /**
     * Wires the shared approve control: the provider makes the server request, and the listener
     * runs after the state changes.
     */
    private void bindApproveAndReply(RecyclerViewHolder holder, Reply item) {
        ApproveView approveView = (ApproveView) holder.getView(R.id.approve);

        approveView.setApproveProvider(new ApproveProvider() {
            @Override
            public <T> Observable.Transformer<T, T> getLoadingTransformer() {
                return lifeCycleProvider.getLoadingTransformer();
            }

            @Override
            public Observable<Boolean> observeApprove(boolean isApprove) {
                // The request carries the reply's id, its ugcType and the new approve state.
                ShortCommentRepository.SubscriptionParams request = new ShortCommentRepository.SubscriptionParams();
                request.movieId = item.id;
                request.subscribed = isApprove;
                request.status = item.ugcType;
                return repository.updateSubscription(new PageParams<>(request));
            }
        });
        approveView.setApproveListener(new ApproveListener() {
            @Override
            public void onApproveChanged(boolean isApprove) {
                Map<String, Object> map = new HashMap<>();
                map.put("click_type", isApprove ? "approve" : "unapprove");
                mgeReport(map, item, "b_7m749zgz", false, "click");
                // The broadcast lets other screens showing this reply update their approve state
                // and count.
                Intent intent = new Intent(REPLY_APPROVE_BROADCAST);
                intent.putExtra("reply_id", item.id);
                intent.putExtra("ugcType", item.ugcType);
                intent.putExtra("isApproved", isApprove);
                intent.putExtra("approveNum", item.getApproveCount());
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        });
        // Data is set after the provider and listener so the control already has them when it uses
        // the reply.
        approveView.setData(item);
    }

    /**
     * Opens a reply to this reply, with a hint built from the masked nickname.
     */
    private void updateReplyView(Reply reply) {
        if (listener != null) {
            // The ids are turned into text and parsed back as long values.
            long userId = Long.parseLong(String.valueOf(reply.userId));
            long replyId = Long.parseLong(String.valueOf(reply.id));
            String hintText = String.format("回复：%s", CommentUtils.maskPhoneNumbers(reply.nick));
            listener.onReplyClick(replyId, userId, hintText);
        }
    }

    private void bindSpam(RecyclerViewHolder holder, final Reply item) {
        // Type 2 means the signed-in user wrote this reply and may delete it; any other author
        // gets type 4, which offers a report.
        int type = item.userId == mILoginSession.getUserId() ? 2 : 4;
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(item, type);
            }
        });
    }

    /**
     * Builds a one-item dialog, "删除" for type 2 or "举报" otherwise, and logs a view event only for
     * the report choice.
     */
    private void showDialog(final Reply item, final int type) {
        final String[] strings;
        if (type == 2) {
            strings = new String[]{"删除"};
        } else {
            strings = new String[]{"举报"};
            mgeReport(null, item, "b_movie_iyxoto71_mv", false, "view");
        }
        final ListDialog dialog = new ListDialog(mContext, strings);
        // 设置List的条目点击事件
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Closes the dialog before the action starts, so a login screen or report menu is
                // not opened beneath it.
                dialog.dismiss();
                if (type == 2) {
                    if (mILoginSession.isLogin()) {
                        mgeReport(null, item, "b_movie_xospdref_mc", false, "click");
                        // On an emitted value the delete success toast is shown, and the
                        // subscription is kept so onDestory can cancel it.
                        mCompositeSubscription.add(mViewModel.fetchReplyStatus(item.id, item.ugcType).subscribe(SubscriberWrapper.create(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                ToastUtils.show(mContext, "删除成功");
                            }
                        })));
                    } else {
                        // Both callbacks are empty, so the delete does not go on after login and
                        // the user must open the dialog again.
                        mILoginSession.login(mContext, new ILoginSession.LoginCallback() {
                            @Override
                            public void loginSucess() {

                            }

                            @Override
                            public void loginFail() {

                            }
                        });
                    }
                } else if (type == 4) {
                    if (mILoginSession.isLogin()) {
                        mgeReport(null, item, "b_oia2e9c0", false, "click");
                        spamReply(item);
                    } else {
                        // The reporter must be signed in, so a toast explains this and login
                        // starts with no callback.
                        ToastUtils.show(mContext, "登录之后才能举报");
                        mILoginSession.login(mContext, null);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * The report menu returns the chosen reason, which is then sent with the reply id, the current
     * user id and the ugcType.
     */
    private void spamReply(final Reply reply) {
        CommentUtils.showReportMenu(mContext, cid, new Action1<String>() {
            @Override
            public void call(String des) {
                mCompositeSubscription.add(mViewModel.sendReply(reply.id, mILoginSession.getUserId(), reply.ugcType, des).subscribe(SubscriberWrapper.create(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Only a successful report reaches the listener; failures are left to
                        // SubscriberWrapper.
                        if (listener != null) {
                            //举报回复成功
                            listener.onSpamSuccess();
                        }
                    }
                })));
            }
        });
    }

    /**
     * Shows the quoted reply when one exists and hides the quote view otherwise, again because
     * rows are recycled.
     */
    private void bindRef(RecyclerViewHolder holder, Reply item) {
        CommentRefView commentRefView = (CommentRefView) holder.getView(R.id.ref_layout);
        // The instanceof check guards the RefContent casts below; a reply without a quote hides
        // the view.
        if (item instanceof RefContent && item.ref != null) {
            final Reply refItem = item.ref;
            if (refItem.deleted) {
                commentRefView.setRefDeleted((RefContent) item);
                // A deleted quote shows its deleted state and loses any listener from a recycled
                // row, so it cannot be tapped.
                commentRefView.setOnClickListener(null);
            } else {
                // Puts the quoted author's nick into the string resource and appends " :" before
                // the quoted text.
                String author = String.format(mContext.getString(R.string.drarevel_common_news_comment_rely), refItem.nick) + " :";

                commentRefView.bindRef(author, refItem.content, (RefContent) item);
                commentRefView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            String hintText = String.format("回复：%s", CommentUtils.maskPhoneNumbers(refItem.nick));
                            // Tapping the quote starts a reply to the quoted reply, not to the
                            // row's own reply.
                            listener.onReplyClick(refItem.id, refItem.userId, hintText);
                        }
                    }
                });
            }
            commentRefView.setVisibility(View.VISIBLE);
        } else {
            commentRefView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds movieId and, when a reply is given, commentId, replyId and the type name to the map as
     * strings; a caller's map is changed in place.
     */
    public final void mgeReport(Map<String, Object> map, Reply item, String eventName, boolean isJudge, String tag) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("movieId", "" + mMovieId);
        if (item != null) {
            map.put("commentId", "" + item.commentId);
            map.put("replyId", "" + item.id);
            map.put("type", "" + CommentUtils.commentTypeName(item.ugcType));
        }
        // cid is passed as the page, and isJudge is passed through unchanged.
        MgeReporter.report(mContext, cid, eventName, tag, map, isJudge);
    }

    public final void setCid(String cid) {
        this.cid = cid;
    }


    /**
     * Callbacks to the hosting screen, each fired only when the listener is set.
     */
    public interface ShortCommentDetailListener {
        /**
         * Receives the target reply id, its author id and the input hint; the empty-state prompt
         * sends 0 for both ids.
         */
        void onReplyClick(long refId, long refUserId, String hintText);

        void onCertificateShow(long commentId);

        void onCertificateClick(long commentId);

        void onAvatarClick();

        void onSpamSuccess();
    }
}
