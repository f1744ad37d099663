/*
 * Binds the replies under a comment into a RecyclerView. A reply whose id is -1 is a placeholder
 * row for the empty state, and every other reply gets the full item layout. Binding wires the
 * avatar, badge, quoted-reply, approve, menu, copy and tap handlers, and the row, the quoted reply
 * and the empty-state link all start a reply through ReplyActionListener. Delete and report
 * requests are Rx subscriptions kept in one CompositeSubscription, which onDestroy releases. The
 * loaded flag, set by setLoaded, setData or setData2, picks the placeholder text, and trackEvent
 * logs each interaction with the movie and reply ids.
 */
package com.drarevel.android.presentation.comment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.business.viewinject.ApproveContract;
import com.drarevel.android.business.viewinject.ApproveLikeView;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.android.common.view.refview.RefContent;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.Reply;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieShortCommentApproveModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ReplyListAdapter extends RecyclerAdapter<Reply> {
    /**
     * 是否已加载
     */
    public boolean loaded = true;

    /**
     * 事件处理的回调函数
     */
    public static interface ReplyActionListener {
        /**
         * Gets the id to reply to, that reply's author id and a hint string; the empty-state link
         * passes 0 for both ids with a fixed hint, so receivers see zero ids when no reply is
         * targeted.
         */
        void onReply(long targetCommentId, long toUserId, String userName);

        /**
         * Fired only after the request in reportReplyItem emits; the delete path in showReplyMenu
         * shows a snackbar instead and never calls it.
         */
        void onDeleted();

        void onAvatarClick();

        void onTrueLoveShown(long commentId);  // 标签显示时回调

        void onTrueLoveClick(long commentId);
    }

    /**
     * Menu kinds picked by bindDelete: TYPE_DELETE for the logged-in user's own reply and
     * TYPE_REPORT for anyone else's; showReplyMenu acts only on these two values.
     */
    private static final int TYPE_DELETE = 2;
    private static final int TYPE_REPORT = 4;

    /**
     * Page name given to every analytics call and to the report menu; it stays empty until
     * setSource is called.
     */
    public String source = "";

    public ApproveTransformerProvider approveTransformerProvider;

    public ILoginSession loginSession;

    /**
     * Optional; each use is null-checked, so with no listener taps still do their other work but
     * start no reply.
     */
    public ReplyActionListener listener;

    /**
     * Collects the delete and report subscriptions so onDestroy can cancel them together; in
     * RxJava 1, anything added to a composite that is already unsubscribed is unsubscribed at
     * once.
     */
    public CompositeSubscription subscriptions;

    public ShortCommentViewModel replyOperator;

    public long movieId;

    public ShortCommentRepository shortCommentRepository;

    public ImageLoader imageLoader;

    /**
     * The clickable placeholder text kept from createItemView, so that bindItemView can restore it
     * after a not-loaded bind replaced it with plain text; null until a placeholder view has been
     * created.
     */
    private CharSequence emptyText;


    /**
     * Services are looked up through ServiceLoaderFacade with the adapter's context; listener and
     * source are not set here and are left for the caller to assign.
     */
    public ReplyListAdapter(Context context, ApproveTransformerProvider approveTransformerProvider, ShortCommentViewModel replyOperator, long loginUid, long movieId) {
        super(context);
        this.approveTransformerProvider = approveTransformerProvider;
        subscriptions = new CompositeSubscription();
        loginSession = ServiceLoaderFacade.load(this.mContext, ILoginSession.class);
        imageLoader = ServiceLoaderFacade.load(this.mContext, ImageLoader.class);
        shortCommentRepository = ShortCommentRepositoryProvider.createRepository(context);
        this.replyOperator = replyOperator;
        this.movieId = movieId;
    }

    /**
     * Shows a one-item option picker for the given kind and runs the matching action on tap; for
     * the report kind it also logs a view event as the menu opens.
     */
    private void showReplyMenu(final Reply reply, int type) {
        String[] strings;
        if (type == TYPE_DELETE) {
            strings = new String[]{"删除"};
        } else {
            strings = new String[]{"举报"};
            trackEvent(null, reply, "b_movie_iyxoto71_mv", false, "view");
        }
        final OptionPicker optionPicker = new OptionPicker(mContext, strings);

        optionPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                optionPicker.dismiss();
                // type comes from the enclosing call, so the tap acts on the menu kind chosen when
                // the picker was built.
                if (type == TYPE_DELETE) {
                    // A logged-in delete calls fetchReplyStatus with the reply id and ugc type and
                    // shows a success snackbar when it emits. A logged-out user only gets a login
                    // prompt with empty callbacks, so nothing runs after login and the menu must
                    // be opened again.
                    if (loginSession.isLogin()) {
                        trackEvent(null, reply, "b_movie_xospdref_mc", false, "click");
                        subscriptions.add(replyOperator.fetchReplyStatus(reply.id, reply.ugcType).subscribe(RxObservers.ofNext(new Action1<Long>() {
                            @Override
                            public void call(Long replyId) {
                                SnackbarUtils.show(mContext, "删除成功");
                            }
                        })));
                    } else {
                        loginSession.login(mContext, new ILoginSession.LoginCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                } else if (type == TYPE_REPORT) {
                    // Reporting needs a login too: a logged-out user sees a notice and a login
                    // prompt with no callback, and the report is not sent.
                    if (loginSession.isLogin()) {
                        trackEvent(null, reply, "b_oia2e9c0", false, "click");
                        reportReplyItem(reply);
                    } else {
                        SnackbarUtils.show(mContext, "登录之后才能举报");
                        loginSession.login(mContext, null);
                    }
                }
            }
        });

        optionPicker.show();
    }


    /**
     * Asks for a reason through CommentUtils.showReportMenu, then logs that reason and sends it
     * through sendReply with the reply id, the current user id and the ugc type; onDeleted fires
     * when that request emits.
     */
    private void reportReplyItem(final Reply reply) {
        CommentUtils.showReportMenu(mContext, source, new Action1<String>() {
            @Override
            public void call(String reportString) {
                CommentUtils.sendAnalyseLog(source, false, "b_movie_6sa3byi4_mc", mContext, "commentId", reply.commentId, "movie_id", movieId, "reason", reportString);
                subscriptions.add(replyOperator.sendReply(reply.id, loginSession.getUserId(), reply.ugcType, reportString).subscribe(RxObservers.ofNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (listener != null) {
                            listener.onDeleted();
                        }
                    }
                })));
            }
        });
    }

    @Override
    public int getViewType(int position) {
        // The placeholder reply maps to view type -1 and every other reply to 0; createItemView
        // and bindItemView key on the same -1 marker.
        return getItem(position).id == -1 ? -1 : 0;
    }

    /**
     * Starts a reply aimed at this reply: the reply id becomes targetCommentId, its author becomes
     * toUserId, and the hint is "回复：" plus the nick with phone numbers masked.
     */
    private void replyToReply(Reply reply) {
        if (listener != null) {
            long uid = Long.parseLong(String.valueOf(reply.userId));
            long commentId = Long.parseLong(String.valueOf(reply.id));
            String userName = String.format("回复：%s", CommentUtils.maskPhoneNumbers(reply.nick));
            listener.onReply(commentId, uid, userName);
        }
    }

    /**
     * Gives the approve widget a provider that sends the approve request and a listener that logs
     * the change and broadcasts it, then hands it the reply.
     */
    private void bindApprove(ChainViewHolder holder, final Reply reply) {
        ApproveLikeView approveLikeView = holder.findView(R.id.approve);
        approveLikeView.setApproveProvider(new ApproveContract.ApproveProvider() {
            @Override
            public <T> Observable.Transformer<T, T> getLoadingTransformer() {
                return approveTransformerProvider.getLoadingTransformer();
            }

            @Override
            public Observable<Boolean> observeApprove(boolean subscribed) {
                // Builds the request from the reply id, the new subscribed state and the ugc type,
                // wrapped in PageParams for updateSubscription.
                ShortCommentRepository.SubscriptionParams subscriptionParams = new ShortCommentRepository.SubscriptionParams();
                subscriptionParams.movieId = reply.id;
                subscriptionParams.subscribed = subscribed;
                subscriptionParams.status = reply.ugcType;
                PageParams<ShortCommentRepository.SubscriptionParams> pageParams = new PageParams<>(subscriptionParams);
                return shortCommentRepository.updateSubscription(pageParams);
            }
        });
        approveLikeView.setApproveListener(new ApproveContract.ApproveListener() {
            @Override
            public void onApproveChanged(boolean approved) {
                if (reply == null) {
                    return;
                }

                // Logs approve or unapprove, then posts the state with reply.getApproveCount() on
                // the event bus so that observers of observeMovieShortCommentApprove can update.
                final Map<String, Object> eventParams = new HashMap<>();
                eventParams.put("click_type", approved ? "approve" : "unapprove");
                trackEvent(eventParams, reply, "b_7m749zgz", false, "click");

                MovieShortCommentApproveModel movieShortCommentApproveModel = new MovieShortCommentApproveModel();
                movieShortCommentApproveModel.replyId = reply.id;
                movieShortCommentApproveModel.ugcType = reply.ugcType;
                movieShortCommentApproveModel.isApproved = approved;
                movieShortCommentApproveModel.approveNum = reply.getApproveCount();
                BusApiFactory.createProxy(EventStreams.class).observeMovieShortCommentApprove().post(movieShortCommentApproveModel);
            }
        });
        approveLikeView.setData(reply);
    }

    private void bindRef(ChainViewHolder holder, final Reply reply) {
        CommentRefView refCommentView = holder.findView(R.id.ref_layout);
        // The quote block shows only when the reply is a RefContent with a non-null ref; otherwise
        // it is hidden.
        if (reply instanceof RefContent && reply.ref != null) {
            final Reply ref = reply.ref;
            if (ref.deleted) {
                refCommentView.setRefDeleted((RefContent) reply);
                // Clearing the listener matters because holders are recycled and could still hold
                // the click of an earlier row.
                refCommentView.setOnClickListener(null);
            } else {
                refCommentView.bindRef(String.format(mContext.getString(R.string.drarevel_common_news_comment_rely), ref.nick) + " :", ref.content, (RefContent) reply);
                refCommentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            String userName = String.format("回复：%s", CommentUtils.maskPhoneNumbers(ref.nick));
                            // Tapping the quote replies to the quoted reply and its author, not to
                            // the reply that holds the quote.
                            listener.onReply(ref.id, ref.userId, userName);
                        }
                    }
                });
            }
            refCommentView.setVisibility(View.VISIBLE);
        } else {
            refCommentView.setVisibility(View.GONE);
        }
    }

    private void bindDelete(ChainViewHolder holder, final Reply reply) {
        // Example: a reply whose userId equals loginSession.getUserId() gets TYPE_DELETE, and one
        // by any other user gets TYPE_REPORT.
        final int type = reply.userId != loginSession.getUserId() ? TYPE_REPORT : TYPE_DELETE;
        holder.setOnItemClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReplyMenu(reply, type);
            }
        });
    }

    public void onDestroy() {
        // Call when the screen goes away; requests still running are cancelled, and later delete
        // or report taps add subscriptions that are cancelled at once.
        subscriptions.unsubscribe();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            TextView emptyView = (TextView) mInflater.inflate(R.layout.drarevel_mc_reply_list_empty, parent, false);
            final SpannableString emptyString = new SpannableString("暂无回复，说说你的看法");
            // "暂无回复，" is five characters and the whole string is eleven, so the range 5 to 11
            // underlines and links exactly "说说你的看法".
            emptyString.setSpan(new UnderlineSpan(), 5, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            emptyString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        IAnalyseClient.AnalyseEventBuilder analyseEventBuilder1 = new IAnalyseClient.AnalyseEventBuilder();
                        IAnalyseClient.AnalyseEvent analyseEvent = analyseEventBuilder1.setPageName(source).setPageId("b_movie_m751vkhv_mc").build();
                        IAnalyseClient imageFetcher = ServiceLoaderFacade.load(mContext, IAnalyseClient.class);
                        imageFetcher.advancedLogMge(analyseEvent);
                        // Zero ids are passed because the placeholder has no reply to target.
                        listener.onReply(0, 0, "友善发言是交流的起点");
                    }
                }
            }, 5, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            emptyView.setText(emptyString);
            emptyText = emptyString;
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            emptyView.setMovementMethod(LinkMovementMethod.getInstance());
            return emptyView;
        }
        return mInflater.inflate(R.layout.drarevel_mc_reply_list_item, parent, false);
    }


    /**
     * 加载数据1步骤，先设为loading状态
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        // notifyDataSetChanged rebinds every row, so the placeholder picks up the new flag at
        // once.
        notifyDataSetChanged();
    }

    /**
     * 加载数据2步骤，完成状态
     */
    @Override
    public void setData(List<Reply> data) {
        // Any list set this way marks loading as finished, which brings the clickable invitation
        // back on the placeholder.
        this.loaded = true;
        super.setData(data);
    }

    /**
     * 加载数据2步骤，完成状态
     */
    public void setData2(List<Reply> data, boolean net) {
        // loaded follows net, so a list set with net false shows the placeholder as plain "暂无回复".
        this.loaded = net;
        super.setData(data);
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        final Reply reply = getItem(position);
        // On the placeholder row, "not loaded" replaces the clickable invitation with plain
        // "暂无回复"; once loaded, the clickable invitation is restored.
        if (reply.id == -1) {
            if (!loaded) {
                ((TextView) holder.findView(R.id.tv_reply_list_empty)).setText("暂无回复");
            } else if (emptyText != null) {
                ((TextView) holder.findView(R.id.tv_reply_list_empty)).setText(emptyText);
            }
            return;
        }
        AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
        avatarUser.userId = reply.userId;
        avatarUser.avatarUrl = reply.avatarUrl;
        ((AvatarView) holder.findView(R.id.pic)).setData(avatarUser);
        ((AvatarView) holder.findView(R.id.pic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 大众点评来源的评论不跳转个人主页，仅提示
                if (reply.channelId == 6 && v.getContext() != null) {
                    com.sankuai.common.utils.SnackbarUtils.showWithDuration(v.getContext(), CopyWriterHelper.getInstance(v.getContext()).getTextOrDefault("movie_keep_comment_dianping_avatar_tips", v.getContext().getResources().getString(R.string.drarevel_mc_comment_avatar_dianping_tips)), 0);
                    return;
                }
                // With no UserProfileRouter found, the tap does nothing.
                UserProfileRouter router = ServiceLoaderFacade.load(v.getContext(), UserProfileRouter.class);
                if (router != null) {
                    try {
                        // Any failure while opening the profile is swallowed, and onAvatarClick is
                        // skipped in that case because it comes after startActivity.
                        v.getContext().startActivity(router.goToUserProfile(reply.userId, reply.avatarUrl));
                        if (listener != null) {
                            listener.onAvatarClick();
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        });

        holder.setContentText(R.id.comment, reply.content);
        // An empty location shows as an empty string, so a recycled row does not keep an earlier
        // reply's location.
        holder.setContentText(R.id.tv_local, TextUtils.isEmpty(reply.ipLocName) ? "" : reply.ipLocName);
        holder.setContentText(R.id.date, CommentUtils.formatRelativeTime(reply.time));
        holder.setContentText(R.id.user, CommentUtils.maskPhoneNumbers(reply.nick));
        holder.findView(R.id.user).requestLayout();
        //设置userLevel
        AuthorLevelBinder.bind((ImageView) holder.findView(R.id.iv_user_level), reply.userLevel);
        // The badge shows only when both icon and name are non-empty; the icon is requested
        // resized to 15 by 15 with default and error drawables.
        if (!TextUtils.isEmpty(reply.certificateIcon) && !TextUtils.isEmpty(reply.certificateName)) {
            if (listener != null) {
                // Fires on every bind of the row, so scrolling the same reply back into view
                // reports it again.
                listener.onTrueLoveShown(reply.id);
            }
            holder.setContentText(R.id.tv_true_love_title, reply.certificateName);
            imageLoader.loadWithPlaceHoderAndError((ImageView) holder.findView(R.id.iv_true_love_tag),
                    ImageUrlUtils.getResizedUrl(reply.certificateIcon, 15, 15, 2),
                    R.drawable.drarevel_mc_true_love_tag_default,
                    R.drawable.drarevel_mc_true_love_tag_error);
            holder.setVisibility(R.id.rl_true_love_tag, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.rl_true_love_tag, View.GONE);
        }

        // The tap handler depends only on the redirect URL, not on whether the badge is visible;
        // the touch area grows by 5dp on each side.
        if (!TextUtils.isEmpty(reply.certificateRedirectUrl)) {
            CommentUtils.expandTouchArea(holder.findView(R.id.rl_true_love_tag), DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F));
            holder.setOnItemClickListener(R.id.rl_true_love_tag, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                    webParams.url = reply.certificateRedirectUrl;
                    ActivityLauncher.startActivitySafely(v.getContext(), ServiceLoaderFacade.load(v.getContext(), MediumRouter.class).web(webParams));

                    if (listener != null) {
                        listener.onTrueLoveClick(reply.id);
                    }
                }
            });
        } else {
            // Clearing and disabling clicks keeps a recycled holder from opening an earlier row's
            // link.
            holder.findView(R.id.rl_true_love_tag).setOnClickListener(null);
            holder.findView(R.id.rl_true_love_tag).setClickable(false);
        }

        bindDelete(holder, reply);
        bindRef(holder, reply);
        bindApprove(holder, reply);

        // Returning true consumes the long press, so the row's click handler does not also fire.
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommentUtils.showCopyMenu(mContext, reply.content, "movieComment");
                return true;
            }
        });

        // A view event is logged on every bind, including rebinds of the same reply.
        trackEvent(null, reply, "b_movie_b_gksojlcy_mv", false, "view");

        // Tapping anywhere on the row logs a click, then starts a reply to this reply.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(null, reply, "b_gksojlcy", false, "click");
                replyToReply(reply);
            }
        });
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Adds movieId, commentId, replyId and the type name from CommentUtils.commentTypeName as
     * strings, creating the map when it is null; a caller's map is changed in place. For example,
     * the approve listener's map ends up with click_type plus these four keys, and a null reply
     * adds only movieId.
     */
    public void trackEvent(Map<String, Object> infoMap, Reply reply, String bid, boolean moduleOrLabel, String eventType) {
        if (infoMap == null) {
            infoMap = new HashMap<>();
        }
        infoMap.put("movieId", "" + movieId);
        if (reply != null) {
            infoMap.put("commentId", "" + reply.commentId);
            infoMap.put("replyId", "" + reply.id);
            String typeReport = CommentUtils.commentTypeName(reply.ugcType);
            infoMap.put("type", "" + typeReport);
        }
        MovieEventLogger.sendEvent(mContext, source, bid, eventType, infoMap, false);
    }
}
