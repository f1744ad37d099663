package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.BooleanFlags;
import com.drarevel.android.presentation.comment.CommentDraftStore;
import com.drarevel.android.presentation.comment.EditCommentViewModel;
import com.drarevel.android.presentation.comment.MYEditCommentStarView;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.EditCommentTopic;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.mc.bean.EditCommentPageInfo;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MYEditShortCommentFragment extends QuickFragment<Long, EditCommentPageInfo> implements TextWatcher, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int MAX_WORDS = 500;
    public static int MIN_WORDS = 6;
    public static final long CHANNEL_ID_DP = 6;
    public TextView title;
    public TextView scoreTextDesc;
    public TextView commitBtn;
    public LinearLayout llTitle;
    public EditText scoreEditText;
    public View llSubtitle;
    public View subTitleShadow;
    public LinearLayout llHeader;
    public RecyclerView recyclerView;
    public View subtitleTips;
    public boolean keyboardVisible;
    public int shareCardType;
    public MYEditCommentStarView starView;
    public ScrollView slContent;
    public TextView wordsCounter;
    public LinearLayout llTopicBlock;

    public RecyclerView rcviewTopic;

    public LinearLayout llTopicTitle;

    public PopupWindow topicsTips;

    public View topicsTipsPopWindowView;

    public MYEditShortCommentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        mOldScore = 0;
        mOldComment = "";
        monitor = null;
        closePopWindowTips = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                if (topicsTips != null && topicsTips.isShowing()) {
                    topicsTips.dismiss();
                }
            }
        };
    }

    /**
     * Creates a MYEditShortCommentFragment instance.
     *
     * @param movieId       movie id
     * @return MYEditShortCommentFragment
     */
    public static MYEditShortCommentFragment newInstance(long movieId, int from, int shareCardType, String sccontentJson) {
        if (PatchProxy.isSupport(new Object[]{movieId, from, shareCardType, sccontentJson}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (MYEditShortCommentFragment) PatchProxy.accessDispatch(new Object[]{movieId, from, shareCardType, sccontentJson}, null, changeQuickRedirect, true, "");
        }
        Bundle args = new Bundle();
        args.putInt("production_type", shareCardType);
        args.putLong("movieId", movieId);
        args.putInt("from", from);
        args.putString("comment",sccontentJson);
        MYEditShortCommentFragment fragment = new MYEditShortCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater inflater, ViewGroup container) {
                if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "");
                }
                return inflater.inflate(R.layout.drarevel_mc_short_comment_fragment_edit, container, false);
            }
        };
    }

    @Override
    public BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        viewModel = new EditCommentViewModel(getContext(), ShortCommentRepositoryProvider.createRepository(getContext()), movieComment);
        return viewModel;
    }

    @Override
    public PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return new PageRequest<>(mMovieId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }

        String commentContent = getArguments().getString("comment");
        if (!TextUtils.isEmpty(commentContent)){
            movieComment = new Gson().fromJson(commentContent, Comment.class);
        }
        shareCardType = getArguments().getInt("production_type");
        mMovieId = getArguments().getLong("movieId");
        mFrom = getArguments().getInt("from",0);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    private void initEmptyMovieComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        mMovieComment = new Comment();
        mMovieComment.avatarUrl = iLoginSession.getAvatarUrl();
        mMovieComment.userId = iLoginSession.getUserId();
        mMovieComment.nick = iLoginSession.getNickName();
        mMovieComment.movieId = mMovieId;
        mMovieComment.content = "";
        mMovieComment.score = 0;
        mMovieComment.topic = new Comment.CommentTopic();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        preference = CommentDraftStore.getInstance(getContext());
        monitor = ServiceLoaderFacade.load(getContext(), IMonitor.class);
        iLoginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        IEnvironment environment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);

        // 渠道为 CHANNEL_ID_DP 时最少 15 个字，否则 6 个字
        MIN_WORDS = environment.getChannelId() == CHANNEL_ID_DP ? 15: 6;

        initEmptyMovieComment();
        initViews(view);
        viewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<EditCommentPageInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final void call(EditCommentPageInfo info) {
                if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "");
                    return;
                }
                bindOldOrDraftComment(obtainDraftComment(info.comment));
                if (!TextUtils.isEmpty(info.tips)) {
                    scoreTextDesc.setVisibility(View.VISIBLE);
                    scoreTextDesc.setText(info.tips);
                } else {
                    scoreTextDesc.setVisibility(View.GONE);
                }

                if (info.recordCount != null && info.recordCount.markedCount > 0) {
                    llTitle.setVisibility(View.VISIBLE);
                    String text = info.recordCount.content;
                    if (!TextUtils.isEmpty(text) && text.contains("{}")) {
                        String[] split = text.split("\\{\\}", -1);
                        ((TextView) view.findViewById(R.id.tv_mark_count_left)).setText(split[0] + " ");
                        ((TextView) view.findViewById(R.id.tv_mark_count_right)).setText(" " + split[1]);
                    }

                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

                    tvTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), ""));
                    tvTitle.setText(String.valueOf(info.recordCount.markedCount));
                } else {
                    llTitle.setVisibility(View.GONE);
                }


                if (info.movie != null && info.movie.getNm() != null) {
                    if (info.movie.getNm().length() <= 18) {
                        title.setText(info.movie.getNm());
                    } else {
                        title.setText(info.movie.getNm().substring(0, 18) + "...");
                    }
                }

                handleTopic(info.topics);

                handleSubtitle(info.subtitles);

            }
        }));

        viewModel.observeMessages().compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY)).subscribe(SubscriberWrapper.wrap(new Action1<CharSequence>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(CharSequence message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "");
                    return;
                }
                ToastUtils.show(getContext(), message);
            }
        }));
        viewModel.observeSavedIds().compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY)).subscribe(SubscriberWrapper.wrap(new Action1<Long>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Long shareId) {
                if (PatchProxy.isSupport(new Object[]{shareId}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{shareId}, this, changeQuickRedirect, false, "");
                    return;
                }
                CommentDraftStore.getInstance(getContext()).clearDraft(iLoginSession.getUserId(), mMovieId);
                reportMonitor(true, shareId);
                toShareCommentActivity(true, shareId);
            }
        }));
        viewModel.observeStates2().compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY)).subscribe(new Action1<BooleanFlags>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(BooleanFlags shareResult) {
                if (PatchProxy.isSupport(new Object[]{shareResult}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{shareResult}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (shareResult.visible) {
                    reportMonitor(false, 0);
                    toShareCommentActivity(false, 0);
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "");
                    return;
                }
                reportMonitor(true, 0);
                ToastUtils.show(getContext(), "");
            }
        });
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        topicsTipsPopWindowView.removeCallbacks(closePopWindowTips);
        super.onDetach();
    }

    private void handleTopic(List<EditCommentTopic> topics) {
        if (PatchProxy.isSupport(new Object[]{topics}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{topics}, this, changeQuickRedirect, false, "");
            return;
        }
        boolean emptyTopic = topics == null || topics.size() == 0;

        if (llTopicBlock != null){
            llTopicBlock.setVisibility(emptyTopic ? View.GONE : View.VISIBLE);
        }

        if (emptyTopic) {
            return;
        }

        setTopicAdapter(topics);

        if (preference.isFirstTopic() && topicsTips != null) {
            preference.dismissFirstTopic();
            topicsTipsPopWindowView.measure(0, 0);
            llTopicTitle.measure(0, 0);
            // show the tips above the topic title
            int offset = -llTopicTitle.getMeasuredHeight() - topicsTipsPopWindowView.getMeasuredHeight() - DimensionUtils.dpToPx(10f);
            topicsTips.showAsDropDown(llTopicTitle, 0, offset, Gravity.START);
            topicsTipsPopWindowView.postDelayed(closePopWindowTips, 3000);
        }
    }

    public Runnable closePopWindowTips;

    private void handleSubtitle(List<String> subtitles) {
        if (PatchProxy.isSupport(new Object[]{subtitles}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subtitles}, this, changeQuickRedirect, false, "");
            return;
        }
        boolean emptySubtitle = subtitles == null || subtitles.size() == 0;

        if (llSubtitle != null && subTitleShadow != null){
            llSubtitle.setVisibility(emptySubtitle || !keyboardVisible ? View.GONE : View.VISIBLE);
            subTitleShadow.setVisibility(emptySubtitle || !keyboardVisible ? View.GONE : View.VISIBLE);
        }

        if (emptySubtitle) {
            return;
        }

        setSubtitleAdapter(subtitles);

        if (preference.isFirstSubtitle() && keyboardVisible && subtitleTips != null) {
            preference.dismissFirstSubtitle();
            subtitleTips.setVisibility(View.VISIBLE);
            subtitleTips.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    subtitleTips.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    private void setTopicAdapter(List<EditCommentTopic> topics) {
        if (PatchProxy.isSupport(new Object[]{topics}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{topics}, this, changeQuickRedirect, false, "");
            return;
        }
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rcviewTopic.setLayoutManager(layoutManager);
        rcviewTopic.setAdapter(new MYEditShortCommentTopicAdapter(getContext(), topics, mMovieId, new MYEditShortCommentTopicAdapter.ItemSelectedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemSelected(long topicId, String topicName) {
                if (PatchProxy.isSupport(new Object[]{topicId, topicName}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{topicId, topicName}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (mMovieComment.topic == null) {
                    mMovieComment.topic = new Comment.CommentTopic();
                }
                mMovieComment.topic.id = topicId;
                mMovieComment.topic.name = topicName;
            }

            @Override
            public final void onItemUnselected() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                if (mMovieComment.topic == null) {
                    mMovieComment.topic = new Comment.CommentTopic();
                }
                mMovieComment.topic.id = 0;
                mMovieComment.topic.name = "";
            }
        }));

    }

    private void setSubtitleAdapter(final List<String> subtitles) {
        if (PatchProxy.isSupport(new Object[]{subtitles}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subtitles}, this, changeQuickRedirect, false, "");
            return;
        }
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "");
                }
                TextView textView = new TextView(parent.getContext());
                textView.setTextSize(14);
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setIncludeFontPadding(false);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.drarevel_mc_subtitle_item_bg);
                textView.setTextColor(0xff333333);
                return new RecyclerView.ViewHolder(textView) {
                    public static ChangeQuickRedirect changeQuickRedirect;
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "");
                    return;
                }
                TextView textView = (TextView) holder.itemView;
                textView.setText(subtitles.get(position));
                AnalyseEvent event = AnalyseManager.newEvent();
                event.bid = "";
                HashMap hashMap = new HashMap();
                hashMap.put("movieId", mMovieId);
                hashMap.put("title", subtitles.get(position));
                event.setParams(hashMap);
                event.eventType = "view";
                AnalyseManager.report(event);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        int start = scoreEditText.getSelectionStart();
                        Analyse.sendEvent("", new Object[]{});
                        String enter = scoreEditText.getSelectionStart() > 0 ? "\n" : "";
                        final String textToInsert = enter + ((TextView) v).getText().toString() + "\n";
                        Editable editable = scoreEditText.getEditableText();
                        if (start >= 0 && start < editable.length()) {
                            editable.insert(start, textToInsert);
                        } else {
                            editable.append(textToInsert);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                }
                return subtitles == null ? 0 : subtitles.size();
            }
        });
    }

    private Comment obtainDraftComment(Comment serverComment) {
        if (PatchProxy.isSupport(new Object[]{serverComment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Comment) PatchProxy.accessDispatch(new Object[]{serverComment}, this, changeQuickRedirect, false, "");
        }
        if (serverComment == null || serverComment.id == 0) {
            serverComment = mMovieComment;
        }
        CommentDraftStore instance = CommentDraftStore.getInstance(getContext());
        String commentContent = instance.getDraftContent(serverComment.userId, serverComment.movieId);
        int commentScore = instance.getDraftScore(serverComment.userId, serverComment.movieId);
        if (TextUtils.isEmpty(serverComment.content)) {
            serverComment.content = commentContent;
        }
        if (serverComment.score == 0) {
            serverComment.score = commentScore;
        }
        return serverComment;

    }

    private void toShareCommentActivity(final boolean shareCommentSuccess, final long shareId) {
        if (PatchProxy.isSupport(new Object[]{shareCommentSuccess ? (byte) 1 : 0, shareId}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shareCommentSuccess ? (byte) 1 : 0, shareId}, this, changeQuickRedirect, false, "");
            return;
        }
        if (shareCommentSuccess && shareId <= 0) {
            ToastUtils.show(getContext(), "");
            return;
        }
        mMovieComment.id = shareId;

        ToastUtils.show(getContext(), "");
        MediumRouter router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        MediumRouter.ShareCardParams shareOption = new MediumRouter.ShareCardParams();

        shareOption.shareType = 3;
        shareOption.commentId = shareId;
        shareOption.userId = mMovieComment.userId;
        shareOption.movieId = mMovieComment.movieId;
        shareOption.type = shareCardType;
        shareOption.from = mFrom;
        Intent intent = router.shareCard(shareOption);
        ActivityLauncher.startActivitySafely(getContext(), intent);
        if (getActivity() != null) {
            getActivity().setResult(2);
            getActivity().finish();
        }
    }

    private void reportMonitor(boolean shareCommentSuccess, long shareId) {
        if (PatchProxy.isSupport(new Object[]{shareCommentSuccess ? (byte) 1 : 0, shareId}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shareCommentSuccess ? (byte) 1 : 0, shareId}, this, changeQuickRedirect, false, "");
            return;
        }
        IMonitor.MonitorEvent event = new IMonitor.MonitorEvent();
        if (monitor != null) {
            if (shareCommentSuccess && shareId <= 0) {
                event.label = "fail";
            } else {
                event.label = "success";
            }
            event.category = MYEditShortCommentFragment.class.getSimpleName();
            monitor.monitor(event);
        }
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public int right = DimensionUtils.dpToPx(8f);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = this.right;
            }
        });
        llSubtitle = view.findViewById(R.id.ll_subtitle);
        subTitleShadow = view.findViewById(R.id.subtitle_shadow);
        subtitleTips = view.findViewById(R.id.subtitle_tips);
        llHeader = (LinearLayout) view.findViewById(R.id.ll_header);
        llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        view.findViewById(R.id.action_bar_close_btn).setOnClickListener(this);
        commitBtn = (TextView) view.findViewById(R.id.action_bar_commit);
        commitBtn.setOnClickListener(this);
        title = (TextView) view.findViewById(R.id.action_bar_movie_name);
        scoreEditText = (EditText) view.findViewById(R.id.comment);
        wordsCounter = (TextView) view.findViewById(R.id.words_counter);
        scoreEditText.addTextChangedListener(this);
        scoreTextDesc = (TextView) view.findViewById(R.id.score_text_detail);
        scoreTextDesc.getViewTreeObserver().addOnGlobalLayoutListener(this);
        starView = (MYEditCommentStarView) view.findViewById(R.id.star_view);
        starView.setOnScoreChangeListener(new MYEditCommentStarView.ScoreChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScoreChanged(int score) {
                if (PatchProxy.isSupport(new Object[]{score}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{score}, this, changeQuickRedirect, false, "");
                    return;
                }
                mMovieComment.score = score;

            }
        });
        starView.setPopWindowClickListener(new MYEditCommentStarView.PopWindowClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onConfirmScore(int starScore) {
                if (PatchProxy.isSupport(new Object[]{starScore}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{starScore}, this, changeQuickRedirect, false, "");
                    return;
                }
                pointMovie("", false, "", starScore, false, false, false);
            }

            @Override
            public final void onSelectScore(int starScore) {
                if (PatchProxy.isSupport(new Object[]{starScore}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{starScore}, this, changeQuickRedirect, false, "");
                    return;
                }
                pointMovie("", false, "", starScore, false, false, true);

            }
        });
        slContent = (ScrollView) view.findViewById(R.id.sl_content);
        slContent.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(final View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "");
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (KeyboardUtils.isKeyboardVisible(getActivity())) {
                        KeyboardUtils.hideKeyboard(commitBtn);
                    }
                    return false;
                }
                return false;
            }
        });
        scoreEditText.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(final View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "");
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        v.clearFocus();
                        if (!v.canScrollVertically(1) && !v.canScrollVertically(-1)) {
                            if (KeyboardUtils.isKeyboardVisible(getActivity())) {
                                KeyboardUtils.hideKeyboard(v);
                                v.setEnabled(false);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        return false;
                }
                v.setEnabled(true);
                return false;
            }
        });

        llTopicBlock = (LinearLayout) view.findViewById(R.id.topic_block);
        llTopicTitle = (LinearLayout) view.findViewById(R.id.ll_topic_title);
        rcviewTopic = (RecyclerView) view.findViewById(R.id.rc_topics);
        rcviewTopic.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public int right = DimensionUtils.dpToPx(10f);

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.right = this.right;
                    }
                }
        );

        topicsTipsPopWindowView = LayoutInflater.from(view.getContext()).inflate(R.layout.drarevel_mc_topic_tips_pop_window, null);
        topicsTips = new PopupWindow(topicsTipsPopWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topicsTips.setOutsideTouchable(true);
        topicsTips.setFocusable(false);
        topicsTips.setAnimationStyle(0);
        topicsTips.setClippingEnabled(false);
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        boolean isShowKeyboard = KeyboardUtils.isKeyboardVisible(getActivity());
        if (keyboardVisible == isShowKeyboard) {
            return;
        }
        keyboardVisible = isShowKeyboard;
        if (keyboardVisible) {
            llHeader.setVisibility(View.GONE);
            scoreTextDesc.setVisibility(View.GONE);
            scoreEditText.requestFocus();
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                llSubtitle.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                            return;
                        }
                        llSubtitle.setVisibility(View.VISIBLE);
                        subTitleShadow.setVisibility(View.VISIBLE);
                    }
                }, 50);
                if (preference.isFirstSubtitle()) {
                    preference.dismissFirstSubtitle();
                    subtitleTips.setVisibility(View.VISIBLE);
                    subtitleTips.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                                return;
                            }
                            subtitleTips.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            } else {
                subtitleTips.setVisibility(View.GONE);
                llSubtitle.setVisibility(View.GONE);
            }
        } else {
            llHeader.setVisibility(View.VISIBLE);
            subtitleTips.setVisibility(View.GONE);
            llSubtitle.setVisibility(View.GONE);
            subTitleShadow.setVisibility(View.GONE);
            scoreEditText.clearFocus();
            scoreEditText.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (!TextUtils.isEmpty(scoreTextDesc.getText())) {
                        scoreTextDesc.setVisibility(View.VISIBLE);
                    }
                }
            }, 150);
        }
    }

    private void bindOldOrDraftComment(Comment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "");
            return;
        }
        if (comment == null) {
            return;
        }
        mMovieComment.id = comment.id;
        mMovieComment.avatarUrl = comment.avatarUrl;
        mMovieComment.userId = comment.userId;
        mMovieComment.nick = comment.nick;
        mMovieComment.movieId = comment.movieId;
        mMovieComment.content = comment.content;
        mMovieComment.score = comment.score;

        scoreEditText.setText(mMovieComment.content);
        scoreEditText.setSelection(mMovieComment.content.length());

        wordsCounter.setText(HtmlCompat.fromHtml(getRateTextNumTip(MIN_WORDS, mMovieComment.content.length()), 0x3f));

        starView.setScore(mMovieComment.score);

        // record current status
        mOldScore = mMovieComment.score;
        mOldComment = mMovieComment.content;

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        if (v.getId() == R.id.action_bar_close_btn) {
            pointMovie("", true, "", 0, false, false, true);

            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
        if (v.getId() == R.id.action_bar_commit) {
            if (mMovieComment == null) return;
            viewModel.submit(mMovieComment, mFrom);

            pointMovie("", false, mMovieComment.content, mMovieComment.score, false, false, true);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "");
            return;
        }
        mMovieComment.content = s.toString().trim();
        if (viewModel.validate(mMovieComment,mFrom)) {
            commitBtn.setAlpha(1f);
        } else {
            commitBtn.setAlpha(0.3f);
        }

        String commentCharLengthTip = getRateTextNumTip(MIN_WORDS, s.length());

        if (TextUtils.isEmpty(commentCharLengthTip)) {
            wordsCounter.setVisibility(View.INVISIBLE);
        } else {
            wordsCounter.setVisibility(View.VISIBLE);
            wordsCounter.setText(HtmlCompat.fromHtml(commentCharLengthTip, 0x3f));
        }

    }

    public boolean hasScoreChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return mMovieComment.score != mOldScore;
    }

    public boolean hasCommentChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return !TextUtils.equals(mMovieComment.content, mOldComment);
    }

    public Comment getEditMovieComment() {

        return mMovieComment;
    }

    private void pointMovie(String checkType, boolean isExit, String content, int score, boolean isStatus, boolean status, boolean isClick) {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Map<String, Object> val = new HashMap<>();
        val.put("movie_id", mMovieId);
        if (!isExit) {
            val.put("score", score);
            if (!TextUtils.isEmpty(content)) {
                val.put("content", content);
            }
            if (isStatus) {
                val.put("status", status);
            }
        }

        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId(checkType).setParams(val);
        builder.setEventName(isClick ? "click" : "view");
        IAnalyseClient.AnalyseEvent analyseEvent = builder.build();
        IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        analyseClient.advancedLogMge(analyseEvent);
    }

    private static String getRateTextNumTip(int minWords, int wordsNum) {
        if (PatchProxy.isSupport(new Object[]{minWords, wordsNum}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{minWords, wordsNum}, null, changeQuickRedirect, true, "");
        }
        String commentContentTip = "";
        if (wordsNum == 0) {
            commentContentTip = "";
        } else if (wordsNum > 0 && wordsNum < minWords) {
            commentContentTip = "\u52a0\u6cb9\uff01\u518d\u5199 <font color=#F03D37>" + (minWords - wordsNum) + "</font> \u4e2a\u5b57\uff0c\u5c31\u80fd\u53d1\u5e03\u5566";
        } else if (wordsNum >= minWords && wordsNum < 30) {
            commentContentTip = "" + (30 - wordsNum) + " \u4e2a\u5b57\uff0c\u6709\u673a\u4f1a\u88ab\u63a8\u8350";
        } else if (wordsNum >= 30 && wordsNum < 120) {
            commentContentTip = "" + (120 - wordsNum) + " \u4e2a\u5b57\uff0c\u6709\u673a\u4f1a<font color=#F5A623>\u88ab\u8bc4\u4e3a\u4f18\u8d28\u8bc4\u4ef7</font>";
        } else if (wordsNum >= 120 && wordsNum < 400) {
            commentContentTip = "\u68d2\u6781\u4e86\uff01\u5df2\u5199 " + wordsNum + "";
        } else if (wordsNum >= 400 && wordsNum <= MAX_WORDS) {
            commentContentTip = "" + (MAX_WORDS - wordsNum) + "";
        } else if (wordsNum > MAX_WORDS) {
            commentContentTip = "\u54ce\u5440\uff0c\u5df2\u8d85\u51fa " + (wordsNum - MAX_WORDS) + "";
        }
        return commentContentTip;
    }

    public int mFrom;
    public Comment mMovieComment;
    public EditCommentViewModel viewModel;
    public long mMovieId;
    public Comment movieComment;
    public int mOldScore;
    public String mOldComment;
    public IMonitor monitor;
    public ILoginSession iLoginSession;
    public CommentDraftStore preference;
}
