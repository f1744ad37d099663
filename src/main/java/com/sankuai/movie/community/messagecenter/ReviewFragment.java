package com.sankuai.movie.community.messagecenter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.MenuDialog;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.NoticeMessageSender;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.meituan.movie.model.datarequest.community.VideoCommentReportRequest;
import com.meituan.movie.model.datarequest.community.bean.ForumReply;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.InputHintUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.base.AsyncRequestTask;
import com.sankuai.movie.community.TopicDetailDialogFragment;
import com.sankuai.movie.community.bean.CommentBean;
import com.sankuai.movie.community.bean.CommentReplyContent;
import com.sankuai.movie.community.bean.QAnswerReplyContent;
import com.sankuai.movie.community.bean.ReviewContent;
import com.sankuai.movie.community.bean.VideoCommentContent;
import com.sankuai.movie.movie.moviedetail.qanswers.QARouterProvider;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.serviceimpl.CommentService;
import com.sankuai.movie.data.MovieSnsRepository;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ReviewFragment extends DrareVelPageRcFragment<SystemNoticeNew> {

    public static ChangeQuickRedirect patchRedirect;
    public ReviewAdapter adapter;
    public int typeIndex;
    public boolean requesting;
    private TopicDetailDialogFragment topicDialog;
    private TextView topicActionView;
    private long lastSenderId;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener topicClickListener;

    public ReviewFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        typeIndex = 0;
        lastSenderId = 0L;
        itemClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                int index = ((Integer) v.getTag()).intValue();
                switch (v.getId()) {
                    case R.id.ref_layout:
                        openNotice(adapter.getItem(index));
                        return;
                    case R.id.replyBtn:
                        prepareReply(index);
                        return;
                    default:
                        return;
                }
            }
        };
        topicClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                } else if (v.getId() == R.id.topic_action) {
                    if (topicDialog == null) {
                        topicDialog = new TopicDetailDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("StringArrayId", R.array.review_action_list);
                        topicDialog.setArguments(bundle);
                    }
                    topicDialog.setListener(new TopicDetailDialogFragment.OnActionSelectedListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onActionSelected(int index, String item) {
                            if (PatchProxy.isSupport(new Object[]{new Integer(index), item}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{new Integer(index), item}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                            } else {
                                if (index != typeIndex) {
                                    if (getRcView() != null) {
                                        getRcView().getLayoutManager().scrollToPosition(0);
                                    }
                                    topicActionView.setText(item);
                                    typeIndex = index;
                                    trackTab(typeIndex);
                                    ReviewFragment.this.isNextPageLoading = false;
                                    if (getAdapter() != null) {
                                        getAdapter().notifyDataSetChanged();
                                    }
                                    refresh();
                                }
                            }
                        }
                    });
                    topicDialog.show(getChildFragmentManager(), "");
                }
            }
        };
    }

    @Override
    public final rx.Observable<? extends PageBase<SystemNoticeNew>> doLoadPage(
            int key, int offset, long lastUpdated, String lastIds) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key), new Integer(offset), new Long(lastUpdated), lastIds}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Integer(key), new Integer(offset), new Long(lastUpdated), lastIds}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class);
        }

        // Notice type requested from the server for the selected tab
        int type = 8;

        if (typeIndex != 0) {
            if (1 == typeIndex) {
                type = 4;
            } else if (2 == typeIndex) {
                type = 5;
            } else if (3 == typeIndex) {
                type = 9;
            } else if (4 == typeIndex) {
                type = 12;
            } else if (5 == typeIndex) {
                type = 16;
            }
        }

        return new CommentService(getContext()).getNotices(1, type + "", offset, key, lastUpdated);
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], BaseRecyclerAdapter.class);
        }
        adapter = new ReviewAdapter(this, getActivity(), itemClickListener, accountService.getUserId());
        return adapter;
    }

    @Override
    public final int getPagingLimit() {
        return 20;
    }

    @Override
    public final List formatData(List<SystemNoticeNew> loaded) {
        if (PatchProxy.isSupport(new Object[]{loaded}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{loaded}, this, patchRedirect, false, "", new Class[]{List.class}, List.class);
        }
        EventBus.getDefault().post(loaded);
        return loaded;
    }

    public final void onLoadFinished() {
        requesting = false;
    }

    public final void requestNotices() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (requesting) {
            return;
        }

        requesting = true;
        EventBus.getDefault().post(0);
    }

    public final void openNotice(SystemNoticeNew snn) {
        if (PatchProxy.isSupport(
                new Object[]{snn}, this,
                patchRedirect, false, "", 4611686018427387904L,
                new Class[]{SystemNoticeNew.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{snn}, this, patchRedirect,
                    false, "", new Class[]{SystemNoticeNew.class},
                    Void.TYPE);
            return;
        }

        if (4 == snn.getTypeId()) {
            CommentBean comment = GsonProvider.getGson().fromJson(snn.getContent(),
                    CommentBean.class);
            if (TextUtils.isEmpty(comment.getCommentAuthor())) {
                ToastUtils.showToast(getActivity(), getString(R.string.short_comment_was_deleted));
                return;
            }
            ((ReviewActivity) getActivity()).commentBean = comment;
            ((ReviewActivity) getActivity()).imageButton.setVisibility(View.VISIBLE);
            String movieId = Uri.parse(snn.getUri())
                    .getQueryParameter("movieId");
            long id = !TextUtils.isEmpty(movieId) ? Long
                    .parseLong(movieId) : comment.getMovieId();
            NoticeMessageListActivity.start(getActivity(),
                    comment.getCommentId(), id, comment.getMovieName());
        } else if (5 == snn.getTypeId()) {
            ForumReply notice = GsonProvider.getGson().fromJson(
                    snn.getContent(), ForumReply.class);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("movieapp://www.app.example/forum/postDetail?postID=");
            stringBuilder.append(notice.getTopicId());
            Uri.Builder builder = Uri.parse(stringBuilder.toString()).buildUpon();
            Intent intent = new Intent("android.intent.action.VIEW", builder.build());
            MovieIntents.startIntentWithCallback(getContext(), intent, null);
        } else if (12 == snn.getTypeId()) {
            VideoCommentContent comment = GsonProvider.getGson().fromJson(
                    snn.getContent(), VideoCommentContent.class);
            if (TextUtils.isEmpty(comment.getVideoTitle())) {
                ToastUtils.showToast(getActivity(), getString(R.string.video_was_deleted));
                return;
            }
            Uri uri1 = Uri.parse(snn.getUri());
            Uri.Builder builder = uri1.buildUpon();
            Intent intent = new Intent("android.intent.action.VIEW", builder.build());
            MovieIntents.startIntentWithCallback(getContext(), intent, null);
        } else if (13 == snn.getTypeId()) {
            ReviewContent  review = GsonProvider.getGson().fromJson(
                    snn.getContent(), ReviewContent.class);
            if (TextUtils.isEmpty(review.getReviewAuthor()) || TextUtils.isEmpty(review.getReviewTitle())){
                ToastUtils.showToast(getActivity(), getString(R.string.short_long_comment_was_deleted));
                return;
            }
            Uri uri1 = Uri.parse(snn.getUri());
            Uri.Builder builder = uri1.buildUpon();
            Intent intent = new Intent("android.intent.action.VIEW", builder.build());
            MovieIntents.startIntentWithCallback(getContext(), intent, null);
        } else if (16 == snn.getTypeId()) {
        	Analyse.sendEvent("");
            QAnswerReplyContent notice = GsonProvider.getGson()
                    .fromJson(snn.getContent(), QAnswerReplyContent.class);
            if (notice != null) {
                Intent intent = new Intent();
                intent.setData(QARouterProvider.createUri("movie/answer", "", String.valueOf(notice.answerId)));
                MovieIntents.startIntent(getContext(), intent);
            }
        } else {
            Uri uri1 = Uri.parse(snn.getUri());
            Uri.Builder builder = uri1.buildUpon();
            Intent intent = new Intent("android.intent.action.VIEW", builder.build());
            MovieIntents.startIntentWithCallback(getContext(), intent, null);
        }
    }

    public final void showReplyMenu(final SystemNoticeNew snn, final int position) {
        if (PatchProxy.isSupport(new Object[]{snn, Integer.valueOf(position)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{SystemNoticeNew.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{snn, Integer.valueOf(position)}, this, patchRedirect, false, "", new Class[]{SystemNoticeNew.class, Integer.TYPE}, Void.TYPE);
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            String[] strArr = (snn.getSender() == null || !snn.getSender().getId().equals("" + accountService.getUserId())) ? getActivity().getResources().getStringArray(R.array.reply_spam) : getActivity().getResources().getStringArray(R.array.reply);
            final MenuDialog menu = new MenuDialog(getActivity(), strArr);

            menu.setOnMenuItemClickListener(new MenuDialog.OnMenuItemClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onMenuItemClick(View view, String item, int i) {
                    if (PatchProxy.isSupport(new Object[]{view, item, Integer.valueOf(i)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view, item, Integer.valueOf(i)}, this, patchRedirect, false, "", new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    menu.dismiss();
                    switch (i) {

                        case 0:
                            prepareReply(position);
                            return;
                        case 1:
                            openNotice(snn);
                            return;
                        case 2:
                            long replyId = -1;
                            if (4 == snn.getTypeId()) {
                                CommentBean comment = GsonProvider.getGson().fromJson(snn.getContent(), CommentBean.class);
                                replyId = comment.getReplyId();
                            } else if (5 == snn.getTypeId()) {
                                ForumReply reply = GsonProvider.getGson().fromJson(snn.getContent(), ForumReply.class);
                                replyId = reply.getCommentId();
                            } else if (9 == snn.getTypeId()) {
                                CommentReplyContent comment = GsonProvider.getGson().fromJson(snn.getContent(), CommentReplyContent.class);
                                replyId = Long.parseLong(comment.getCommentId());
                            } else if (12 == snn.getTypeId()) {
                                VideoCommentContent comment = GsonProvider.getGson().fromJson(snn.getContent(), VideoCommentContent.class);
                                replyId = comment.getCommentId();
                            }else if (13 == snn.getTypeId()) {
                                ReviewContent comment = GsonProvider.getGson().fromJson(snn.getContent(), ReviewContent.class);
                                replyId = comment.getCommentId();
                            }

                            final int mType = snn.getTypeId();
                            final long mReplyId = replyId;

                            ReviewCommentUtils.showReportConfirmDialog(getActivity(), new Runnable() {
                                public static ChangeQuickRedirect patchRedirect;

                                @Override
                                public final void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                                    } else {
                                        reportNotice(mType, mReplyId);
                                    }
                                }
                            });
                            return;
                        default:
                            return;
                    }
                }
            });
            menu.show();
        }
    }

    private void reportNotice(int type, long replyId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Long(replyId)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Long(replyId)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        final MovieSnsRepository service = new MovieSnsRepository(getContext());

        if (type == 4) {
            RxUtils.subscribe(new MovieDataRepository(getContext()).reportCommentReplySpam(replyId), result -> ToastUtils.showToast(getActivity(), getString(R.string.community_report_success_tips)), this);
        } else if (type == 5 || type == 13) {
            RxUtils.subscribe(service.spamComment(type, replyId, ""), new rx.functions.Action1() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(Object success) {
                    showSuccess((String) success);
                }

                private void showSuccess(String success) {
                    if (PatchProxy.isSupport(new Object[]{success}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{success}, this, patchRedirect, false, "", new Class[]{String.class}, Void.TYPE);
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.community_report_success_tips));
                    }
                }
            }, this);

        } else if (type == 9) {
            RxUtils.subscribe(service.spamComment(3, replyId, ""), result -> ToastUtils.showToast(getActivity(), getString(R.string.community_report_success_tips)), this);
        } else if (type == 12) {
            final long topicId = replyId;
            new AsyncRequestTask() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Object doRequest() throws Exception {
                    return doReport();
                }

                @Override
                public final void onResult(Object obj) {
                    showResult((Boolean) obj);
                }

                @Override
                public final void onPreExecute() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                    } else {
                        ReviewFragment.this.showProgress(getString(R.string.community_report_ing));
                    }
                }

                private Boolean doReport() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.class)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Boolean.class);
                    }
                    return new VideoCommentReportRequest(topicId).execute(Request.Origin.NET);
                }

                private void showResult(Boolean result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "", new Class[]{Boolean.class}, Void.TYPE);
                    } else if (ReviewFragment.this.isAdded()) {
                        ToastUtils.showToast(getActivity(), getString(R.string.community_report_success_tips));
                    }
                }

                @Override
                public final void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                    } else {
                        ReviewFragment.this.hideProgress();
                    }
                }
            }.start(new Void[0]);
        }
    }

    public final void onReportSuccess(RequestSuceessBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{RequestSuceessBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "", new Class[]{RequestSuceessBean.class}, Void.TYPE);
        } else if (data.isSuccess()) {
            ToastUtils.showSuccessToast(getActivity(), getString(R.string.community_report_success_tips));
        }
    }

    public final void showReportSuccess(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "", new Class[]{String.class}, Void.TYPE);
        } else {
            ToastUtils.showSuccessToast(getActivity(), getString(R.string.community_report_success_tips));
        }
    }

    private void prepareReply(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        SystemNoticeNew snn = (SystemNoticeNew) getAdapter().getItem(position);
        setupReply(snn);
        ((ReviewActivity) getActivity()).replyPosition = position;
    }

    private void setupReply(SystemNoticeNew snn) {
        if (PatchProxy.isSupport(new Object[]{snn}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{SystemNoticeNew.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{snn}, this, patchRedirect, false, "", new Class[]{SystemNoticeNew.class}, Void.TYPE);
            return;
        }
        if (!accountService.isLoggedIn()) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.login_tip_reftopic));
            startActivity(new Intent(getActivity(), DrarevelLoginActivity.class));
            return;
        }
        if (View.INVISIBLE == ((ReviewActivity) getActivity()).commentPanel.getVisibility()) {
            ((ReviewActivity) getActivity()).sendLayoutHeight = ((ReviewActivity) getActivity()).sendLayout.getHeight();
            ((ReviewActivity) getActivity()).commentPanel.setVisibility(View.GONE);
        } else if (((ReviewActivity) getActivity()).sendLayout.getVisibility() != View.GONE) {
            ((ReviewActivity) getActivity()).sendLayoutHeight = ((ReviewActivity) getActivity()).sendLayout.getHeight();
        }
        ((ReviewActivity) getActivity()).sourceType = snn.getTypeId();
        ((ReviewActivity) getActivity()).commentPanel.setVisibility(View.VISIBLE);
        ((ReviewActivity) getActivity()).sendLayoutHeight = ((ReviewActivity) getActivity()).sendLayout.getHeight();
        if (4 == snn.getTypeId()) {
            CommentBean comment = GsonProvider.getGson().fromJson(snn.getContent(), CommentBean.class);
            ((ReviewActivity) getActivity()).commentBean = comment;
            ((ReviewActivity) getActivity()).imageButton.setVisibility(View.GONE);
            EventBus.getDefault().post(true);
        } else if (5 == snn.getTypeId()) {
            ForumReply reply = GsonProvider.getGson().fromJson(snn.getContent(), ForumReply.class);
            ((ReviewActivity) getActivity()).commentId = reply.getCommentId();
            ((ReviewActivity) getActivity()).topicId = reply.getTopicId();
            ((ReviewActivity) getActivity()).imageButton.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(false);
        } else if (9 == snn.getTypeId()) {
            CommentReplyContent comment = GsonProvider.getGson().fromJson(snn.getContent(), CommentReplyContent.class);
            ((ReviewActivity) getActivity()).newsReplyBean = comment;
            ((ReviewActivity) getActivity()).imageButton.setVisibility(View.GONE);
            EventBus.getDefault().post(true);
        } else if (12 == snn.getTypeId()) {
            VideoCommentContent comment = GsonProvider.getGson().fromJson(snn.getContent(), VideoCommentContent.class);
            ((ReviewActivity) getActivity()).videoReplyBean = comment;
            ((ReviewActivity) getActivity()).imageButton.setVisibility(View.GONE);
            EventBus.getDefault().post(true);
        }else if (13 == snn.getTypeId()) {
            ReviewContent comment = GsonProvider.getGson().fromJson(snn.getContent(), ReviewContent.class);
            ((ReviewActivity) getActivity()).commentId = comment.getCommentId();
            ((ReviewActivity) getActivity()).topicId = comment.getReviewId();
            ((ReviewActivity) getActivity()).imageButton.setVisibility(View.GONE);
            EventBus.getDefault().post(true);
        }
        NoticeMessageSender sender = snn.getSender();
        if (sender != null) {
            String username = sender.getNickName();
            if (TextUtils.isEmpty(username)) {
                username = sender.getUsername();
            }

            InputHintUtils.updateReplyHint(((ReviewActivity) getActivity()).replyEditText, lastSenderId, Long.parseLong(sender.getId()), username + "");
            lastSenderId = Long.parseLong(sender.getId());
        }
    }

    private void trackTab(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (position == 5) {
        	Analyse.sendEvent("");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.KeyboardVisibilityListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final boolean onVisibilityChanged(boolean isOpen, int keyboardHeight) {
                if (PatchProxy.isSupport(new Object[]{new Byte(isOpen ? (byte) 1 : 0), new Integer(keyboardHeight)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(isOpen ? (byte) 1 : 0), new Integer(keyboardHeight)}, this, patchRedirect, false, "", new Class[]{Boolean.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
                } else if (isOpen) {
                    if (!isAdded()) {
                        return false;
                    }
                    onLoadFinished();
                } else {
                    if (!isAdded()) {
                        return false;
                    }
                    requestNotices();
                }
                return false;
            }
        });
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(R.layout.topic_detail_action);
            View actionView = ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView();
            topicActionView = (TextView) actionView.findViewById(R.id.topic_action);
            topicActionView.setText(getResources().getStringArray(R.array.review_action_list)[typeIndex]);
            topicActionView.setOnClickListener(this.topicClickListener);
        }

        getRcView().setBackgroundColor(Color.alpha(0));

        int height = ((ReviewActivity) getActivity()).sendLayout.getHeight();
        if (height == 0) {
            height = 50;
        }

        View header = new View(getActivity());
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(height)));
        getRcView().addFooter(header);
        setHasOptionsMenu(true);
    }

    @Override
    public final String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], String.class);
        }
        return getString(R.string.txt_page_message_reply);
    }

    @Override
    public final int getEmptyIconRes() {
        return R.drawable.ic_no_recieve_approve_or_comment;
    }
}
