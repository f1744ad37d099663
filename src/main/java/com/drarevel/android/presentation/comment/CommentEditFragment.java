package com.drarevel.android.presentation.comment;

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
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.EditCommentTopic;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.EditCommentPageInfo;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class CommentEditFragment extends BaseViewModelFragment<Long, EditCommentPageInfo>
        implements TextWatcher, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String COMMENT = "comment";
    public static final String MOVIE_ID = "movieId";

    private static final String EMPTY_STRING = "";
    private static final int WORDS_MINI2 = 30;
    private static final int WORDS_MINI3 = 120;
    private static final int WORDS_MIDDLE = 500;
    public static int maxWords = 6;

    public int from;
    public int shareSource = 1;
    public RecyclerView recyclerView, topicsRecyclerView;
    public EditText commentInput;
    public TextView commitButton, scoreTextDetail, movieNameView, wordsCounter;
    public LinearLayout headerLayout, titleLayout, topicBlock, topicTitleLayout;
    public CommentDraftStore store;
    public ILoginSession loginSession;
    public Comment draft;

    public long movieId;
    public EditCommentViewModel viewModel4;
    public MYEditCommentStarView starView;
    public ScrollView contentScroll;
    public Comment comment;
    public View subtitleLayout, subtitleShadow, subtitleTips;
    public View topicTipsView;
    public PopupWindow topicPopup;
    public boolean keyboardVisible;
    public int lastScore = 0;
    public String lastContent = "";
    public IMonitor monitor = null;

    public static CommentEditFragment newInstance(long movieId, int from, String comment) {
        if (PatchProxy.isSupport(new Object[]{movieId, from, comment}, null, changeQuickRedirect, 5742755)) {
            return (CommentEditFragment) PatchProxy.accessDispatch(new Object[]{movieId, from, comment}, null, changeQuickRedirect, 5742755);
        }

        Bundle bundle = new Bundle();
        bundle.putLong(MOVIE_ID, movieId);
        bundle.putInt("from", from);
        bundle.putString(COMMENT, comment);
        CommentEditFragment fragment = new CommentEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public CommentEditFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13441724)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13441724);
            return;
        }
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6240405)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6240405);
        }

        return new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
                return inflater.inflate(R.layout.drarevel_mc_short_comment_fragment_edit, viewGroup, false);
            }
        };
    }

    @Override
    public final ViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8814475)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8814475);
        }

        viewModel4 = new EditCommentViewModel(getContext(), ShortCommentRepositoryProvider.createRepository(getContext()), comment);
        return viewModel4;
    }

    @Override
    public final PageParams<Long> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 781751)) {
            return (PageParams<Long>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 781751);
        }

        return new PageParams<>(movieId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13587066)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13587066);
            return;
        }

        String commentStr = getArguments().getString(COMMENT);
        if (!TextUtils.isEmpty(commentStr)) {
            comment = new Gson().fromJson(commentStr, Comment.class);
        }

        movieId = getArguments().getLong(MOVIE_ID);
        from = getArguments().getInt("from", 0);

        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    private void initDraft() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2899680)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2899680);
            return;
        }

        draft = new Comment();
        draft.avatarUrl = loginSession.getAvatarUrl();
        draft.userId = loginSession.getUserId();
        draft.nick = loginSession.getNickName();
        draft.movieId = movieId;
        draft.content = EMPTY_STRING;
        draft.score = 0;
        draft.topic = new Comment.CommentTopic();
    }

    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect, 1451483)) {
            PatchProxy.accessDispatch(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect, 1451483);
            return;
        }

        super.onViewCreated(rootView, savedInstanceState);
        store = CommentDraftStore.getInstance(getContext());
        monitor = ServiceLoaderFacade.load(getContext(), IMonitor.class);
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        maxWords = ServiceLoaderFacade.load(getContext(), IEnvironment.class).getChannelId() == 6L ? 15 : 6;
        initDraft();
        initViews(rootView);

        viewModel4.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<EditCommentPageInfo>() {
            @Override
            public void call(EditCommentPageInfo data) {
                bindDraft(fillDefaults(data.comment));

                if (!TextUtils.isEmpty(data.tips)) {
                    scoreTextDetail.setVisibility(View.VISIBLE);
                    scoreTextDetail.setText(data.tips);
                } else {
                    scoreTextDetail.setVisibility(View.GONE);
                }

                if (data.recordCount != null && data.recordCount.markedCount > 0) {
                    titleLayout.setVisibility(View.VISIBLE);
                    String originStringContent = data.recordCount.content;
                    if (!TextUtils.isEmpty(originStringContent) && originStringContent.contains("{}")) {
                        // limit -1 keeps an empty part after a trailing "{}"
                        String[] strings = originStringContent.split("\\{\\}", -1);
                        ((TextView) rootView.findViewById(R.id.tv_mark_count_left)).setText(strings[0] + " ");
                        ((TextView) rootView.findViewById(R.id.tv_mark_count_right)).setText(" " + strings[1]);
                    }

                    TextView tv_mark_count = rootView.findViewById(R.id.tv_title);
                    Typeface tf;
                    try {
                        tf = Typeface.createFromAsset(getContext().getAssets(), EMPTY_STRING);
                    } catch (Exception e) {
                        tf = Typeface.DEFAULT;
                    }
                    tv_mark_count.setTypeface(tf);
                    String markedCount = String.valueOf(data.recordCount.markedCount);
                    tv_mark_count.setText(markedCount);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }

                if (data.movie != null && data.movie.getNm() != null) {
                    if (data.movie.getNm().length() <= 18) {
                        movieNameView.setText(data.movie.getNm());
                    } else {
                        movieNameView.setText(data.movie.getNm().substring(0, 18) + "...");
                    }
                }

                showTopics(data.topics);
                showSubtitles(data.subtitles);
            }
        }));

        viewModel4.observeMessages().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(RxObservers.ofNext(
                new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence message) {
                        SnackbarUtils.show(getContext(), message);
                    }
                }
        ));

        viewModel4.observeSavedIds().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(RxObservers.ofNext(new Action1<Long>() {
            @Override
            public void call(Long commentId) {
                CommentDraftStore.getInstance(getContext()).clearDraft(movieId,
                        loginSession.getUserId());
                reportMonitor(true, commentId);
                shareCard(true, commentId);
            }
        }));

        viewModel4.observeStates2().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<BooleanFlags>() {
            @Override
            public void call(BooleanFlags booleanFlags) {
                if (booleanFlags.visible) {
                    reportMonitor(false, 0);
                    shareCard(false, 0);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                reportMonitor(true, 0);
                SnackbarUtils.show(getContext(), EMPTY_STRING);
            }
        });
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15920162)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15920162);
            return;
        }

        topicTipsView.removeCallbacks(dismissRunnable);
        super.onDetach();
    }

    private void showTopics(List<EditCommentTopic> topics) {
        if (PatchProxy.isSupport(new Object[]{topics}, this, changeQuickRedirect, 3207320)) {
            PatchProxy.accessDispatch(new Object[]{topics}, this, changeQuickRedirect, 3207320);
            return;
        }

        boolean isEmpty = topics == null || topics.size() == 0;

        if (topicBlock != null) {
            topicBlock.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }

        if (isEmpty) {
            return;
        }

        bindTopics(topics);
        if (store.isFirstTopic() && topicPopup != null) {
            store.dismissFirstTopic();
            topicTipsView.measure(0, 0);
            topicTitleLayout.measure(0, 0);
            int y = -topicTitleLayout.getMeasuredHeight() - topicTipsView.getMeasuredHeight() - DimensionUtils.dpToPx(10.0f);
            topicPopup.showAsDropDown(topicTitleLayout, 0, y, Gravity.START);
            topicTipsView.postDelayed(dismissRunnable, 3000);
        }
    }

    private void showSubtitles(List<String> subtitles) {
        if (PatchProxy.isSupport(new Object[]{subtitles}, this, changeQuickRedirect, 6399681)) {
            PatchProxy.accessDispatch(new Object[]{subtitles}, this, changeQuickRedirect, 6399681);
            return;
        }

        boolean isEmpty = subtitles == null || subtitles.size() == 0;

        if (subtitleLayout != null && subtitleShadow != null) {
            subtitleLayout.setVisibility(isEmpty || !keyboardVisible ? View.GONE : View.VISIBLE);
            subtitleShadow.setVisibility(isEmpty || !keyboardVisible ? View.GONE : View.VISIBLE);
        }

        if (isEmpty) {
            return;
        }

        bindSubtitles(subtitles);
        if (store.isFirstSubtitle() && keyboardVisible && subtitleTips != null) {
            store.dismissFirstSubtitle();
            subtitleTips.setVisibility(View.VISIBLE);
            subtitleTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    subtitleTips.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (topicPopup != null && topicPopup.isShowing()) {
                topicPopup.dismiss();
            }
        }
    };

    private void bindTopics(List<EditCommentTopic> topics) {
        if (PatchProxy.isSupport(new Object[]{topics}, this, changeQuickRedirect, 4737172)) {
            PatchProxy.accessDispatch(new Object[]{topics}, this, changeQuickRedirect, 4737172);
            return;
        }

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        topicsRecyclerView.setLayoutManager(layoutManager);
        TopicAdapter adapter = new TopicAdapter(getContext(), topics, movieId, new TopicAdapter.OnTopicSelectedListener() {
            @Override
            public void onTopicSelected(long id, String text) {
                if (draft.topic == null) {
                    draft.topic = new Comment.CommentTopic();
                }
                draft.topic.id = id;
                draft.topic.name = text;
            }

            @Override
            public void onTopicCleared() {
                if (draft.topic == null) {
                    draft.topic = new Comment.CommentTopic();
                }
                draft.topic.id = 0;
                draft.topic.name = "";
            }
        });
        topicsRecyclerView.setAdapter(adapter);
    }

    private void bindSubtitles(List<String> subtitles) {
        if (PatchProxy.isSupport(new Object[]{subtitles}, this, changeQuickRedirect, 16434793)) {
            PatchProxy.accessDispatch(new Object[]{subtitles}, this, changeQuickRedirect, 16434793);
            return;
        }

        RecyclerView.Adapter adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder viewHolder = null;

                TextView view = new TextView(parent.getContext());
                float height = 14.0f;
                view.setTextSize(height);

                RecyclerView.LayoutParams linearLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(linearLayoutParams);

                view.setIncludeFontPadding(false);
                view.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                view.setBackgroundResource(R.drawable.drarevel_mc_subtitle_item_bg);
                view.setTextColor(0xff333333);
                viewHolder = new RecyclerView.ViewHolder(view) {
                };
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                TextView tv = (TextView) holder.itemView;
                tv.setText(subtitles.get(position));
                Mge manualLog = Analyse.obtainMge();
                manualLog.eventId = EMPTY_STRING;
                Map<String, Object> cst = new HashMap<>();
                cst.put("movieId", movieId);
                cst.put("title", subtitles.get(position));
                manualLog.setExtras(cst);
                //曝光
                manualLog.action = "view";
                Analyse.sendMge(manualLog);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int start = commentInput.getSelectionStart();
                        Analyse.sendEvent(EMPTY_STRING, new Object[]{});
                        String prefix = commentInput.getSelectionStart() > 0 ? "\n" : "";
                        String insertString = prefix + ((TextView) v).getText().toString() + "\n";
                        Editable editable = commentInput.getEditableText();
                        if (start < 0 || start >= editable.length()) {
                            editable.append(insertString);
                        } else {
                            editable.insert(start, insertString);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return subtitles == null ? 0 : subtitles.size();
            }
        };

        recyclerView.setAdapter(adapter);
    }

    private Comment fillDefaults(Comment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, 7219745)) {
            return (Comment) PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, 7219745);
        }

        if (comment == null || comment.id == 0) {
            comment = draft;
        }

        CommentDraftStore store = CommentDraftStore.getInstance(getContext());

        String draftContent = store.getDraftContent(comment.userId, comment.movieId);
        int draftScore = store.getDraftScore(comment.userId, comment.movieId);

        if (TextUtils.isEmpty(comment.content)) {
            comment.content = draftContent;
        }

        if (comment.score == 0) {
            comment.score = draftScore;
        }

        return comment;
    }

    private void shareCard(boolean validate, long commentId) {
        if (PatchProxy.isSupport(new Object[]{validate ? (byte) 1 : (byte) 0, commentId}, this, changeQuickRedirect, 3145423)) {
            PatchProxy.accessDispatch(new Object[]{validate ? (byte) 1 : (byte) 0, commentId}, this, changeQuickRedirect, 3145423);
            return;
        }

        if (validate && commentId <= 0) {
            SnackbarUtils.show(getContext(), EMPTY_STRING);
            return;
        }

        draft.id = commentId;
        SnackbarUtils.show(getContext(), EMPTY_STRING);
        MediumRouter router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        MediumRouter.ShareCardParams params = new MediumRouter.ShareCardParams();
        params.shareType = 3;
        params.commentId = commentId;
        params.userId = draft.userId;
        params.movieId = draft.movieId;
        params.source = shareSource;
        params.from = from;
        Intent intent = router.shareCard(params);
        ActivityLauncher.startActivitySafely(getContext(), intent);

        int resultCode = 2;
        if (getActivity() != null) {
            getActivity().setResult(resultCode);
            getActivity().finish();
        }
    }

    private void reportMonitor(boolean status, long commentId) {
        if (PatchProxy.isSupport(new Object[]{status ? (byte) 1 : (byte) 0, commentId}, this, changeQuickRedirect, 9455961)) {
            PatchProxy.accessDispatch(new Object[]{status ? (byte) 1 : (byte) 0, commentId}, this, changeQuickRedirect, 9455961);
            return;
        }

        IMonitor.MonitorEvent event = new IMonitor.MonitorEvent();

        if (monitor != null) {
            if (status && commentId <= 0) {
                event.label = "fail";
            } else {
                event.label = "success";
            }

            event.category = CommentEditFragment.class.getSimpleName();
            monitor.monitor(event);
        }
    }

    private void initViews(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13574326)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13574326);
            return;
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int offset = DimensionUtils.dpToPx(8);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = offset;
            }
        });
        subtitleLayout = view.findViewById(R.id.ll_subtitle);
        subtitleShadow = view.findViewById(R.id.subtitle_shadow);
        subtitleTips = view.findViewById(R.id.subtitle_tips);
        headerLayout = (LinearLayout) view.findViewById(R.id.ll_header);
        titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
        view.findViewById(R.id.action_bar_close_btn).setOnClickListener(this);
        commitButton = (TextView) view.findViewById(R.id.action_bar_commit);
        commitButton.setOnClickListener(this);
        movieNameView = (TextView) view.findViewById(R.id.action_bar_movie_name);
        commentInput = (EditText) view.findViewById(R.id.comment);
        wordsCounter = (TextView) view.findViewById(R.id.words_counter);
        commentInput.addTextChangedListener(this);
        scoreTextDetail = (TextView) view.findViewById(R.id.score_text_detail);
        scoreTextDetail.getViewTreeObserver().addOnGlobalLayoutListener(this);
        starView = (MYEditCommentStarView) view.findViewById(R.id.star_view);
        starView.setOnScoreChangeListener(new MYEditCommentStarView.ScoreChangeListener() {
            @Override
            public void onScoreChanged(int score) {
                draft.score = score;
            }
        });
        starView.setPopWindowClickListener(new MYEditCommentStarView.PopWindowClickListener() {
            @Override
            public void onSelectScore(int score) {
                CommentEditFragment.this.sendAnalytics(EMPTY_STRING, false, EMPTY_STRING, score, false, false, true);
            }

            @Override
            public void onConfirmScore(int score) {
                CommentEditFragment.this.sendAnalytics(EMPTY_STRING, false, EMPTY_STRING, score, false, false, false);
            }
        });
        contentScroll = (ScrollView) view.findViewById(R.id.sl_content);
        contentScroll.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (KeyboardUtils.isKeyboardVisible(getActivity())) //判断键盘是否弹出
                    {
                        KeyboardUtils.hideKeyboard(commitButton);//隐藏键盘
                    }
                    return false;
                }

                return false;
            }
        });
        commentInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.setEnabled(true);
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        v.clearFocus();
                        if (!v.canScrollVertically(1) && !v.canScrollVertically(-1)
                                && KeyboardUtils.isKeyboardVisible(getActivity())) {
                            KeyboardUtils.hideKeyboard(v);
                            v.setEnabled(false);
                        }
                        v.setEnabled(true);
                        return false;
                }
                return false;
            }
        });
        topicBlock = view.findViewById(R.id.topic_block);
        topicTitleLayout = view.findViewById(R.id.ll_topic_title);
        topicsRecyclerView = view.findViewById(R.id.rc_topics);
        topicsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int offset = DimensionUtils.dpToPx(10);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = offset;
            }
        });
        topicTipsView = LayoutInflater.from(view.getContext()).inflate(R.layout.drarevel_mc_topic_tips_pop_window, null);
        topicPopup = new PopupWindow(topicTipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topicPopup.setOutsideTouchable(true);
        topicPopup.setFocusable(false);
        topicPopup.setAnimationStyle(0);
        topicPopup.setClippingEnabled(false);
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 831507)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 831507);
            return;
        }

        if (getActivity() == null) {
            return;
        }

        boolean active = KeyboardUtils.isKeyboardVisible(getActivity());
        if (keyboardVisible == active) {
            return;
        }

        keyboardVisible = active;

        if (keyboardVisible) {
            headerLayout.setVisibility(View.GONE);
            scoreTextDetail.setVisibility(View.GONE);
            commentInput.requestFocus();
            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) {
                subtitleTips.setVisibility(View.GONE);
                subtitleLayout.setVisibility(View.GONE);
                return;
            }
            subtitleLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    subtitleLayout.setVisibility(View.VISIBLE);
                    subtitleShadow.setVisibility(View.VISIBLE);
                }
            }, 50);

            if (store.isFirstSubtitle()) {
                store.dismissFirstSubtitle();
                subtitleTips.setVisibility(View.VISIBLE);
                subtitleTips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        subtitleTips.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            subtitleTips.setVisibility(View.GONE);
            subtitleLayout.setVisibility(View.GONE);
            subtitleShadow.setVisibility(View.GONE);
            commentInput.clearFocus();
            commentInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(scoreTextDetail.getText())) {
                        scoreTextDetail.setVisibility(View.VISIBLE);
                    }
                }
            }, 150);
        }
    }


    private void bindDraft(Comment newDraft) {
        if (PatchProxy.isSupport(new Object[]{newDraft}, this, changeQuickRedirect, 5582753)) {
            PatchProxy.accessDispatch(new Object[]{newDraft}, this, changeQuickRedirect, 5582753);
            return;
        }

        if (newDraft == null) {
            return;
        }

        draft.id = newDraft.id;
        draft.avatarUrl = newDraft.avatarUrl;
        draft.userId = newDraft.userId;
        draft.nick = newDraft.nick;
        draft.movieId = newDraft.movieId;
        draft.content = newDraft.content;
        draft.score = newDraft.score;

        commentInput.setText(draft.content);
        commentInput.setSelection(draft.content.length());
        wordsCounter.setText(HtmlCompat.fromHtml(buildWordsHint(maxWords, draft.content.length()),
                HtmlCompat.FROM_HTML_MODE_COMPACT));
        starView.setScore(draft.score);
        lastScore = draft.score;
        lastContent = draft.content;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 10723316)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 10723316);
            return;
        }

        if (v.getId() == R.id.action_bar_close_btn) {
            sendAnalytics(EMPTY_STRING, true, EMPTY_STRING, 0, false, false, true);
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }

        if (v.getId() == R.id.action_bar_commit) {
            if (draft == null) {
                return;
            }
            viewModel4.submit(draft, from);
            sendAnalytics(EMPTY_STRING, false, draft.content,
                    draft.score, false, false, true);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 585876)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 585876);
            return;
        }

        draft.content = s.toString().trim();

        if (viewModel4.validate(draft, from)) {
            commitButton.setAlpha(1f);
        } else {
            commitButton.setAlpha(0.3f);
        }

        String hint = buildWordsHint(maxWords, s.length());

        if (TextUtils.isEmpty(hint)) {
            wordsCounter.setVisibility(View.INVISIBLE);
        } else {
            wordsCounter.setVisibility(View.VISIBLE);
            wordsCounter.setText(HtmlCompat.fromHtml(hint,
                    HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
    }

    public final boolean hasScoreChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10398509)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10398509);
        }

        return draft != null && draft.score != lastScore;
    }

    public final boolean hasContentChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4813820)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4813820);
        }

        return draft != null && !TextUtils.equals(draft.content, lastContent);
    }

    public final Comment getDraftComment() {
        return draft;
    }

    private void sendAnalytics(String cid, boolean enter, String content, int score, boolean canceled, boolean status, boolean fromStatusCallback) {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15115662)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15115662);
            return;
        }

        final Map<String, Object> val = new HashMap<>();
        val.put("movie_id", movieId);
        if (!enter) {
            val.put("score", score);
            if (!TextUtils.isEmpty(content)) {
                val.put("content", content);
            }
            if (canceled) {
                val.put("status", status);
            }
        }
        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder().setPageName(EMPTY_STRING)
                .setPageId(cid)
                .setParams(val);
        builder.setLegacyEventName(fromStatusCallback ? "click" : "view");
        IAnalyseClient.AnalyseEvent _event = builder.build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(_event);
    }

    private static String buildWordsHint(int minWords, int length) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(minWords), Integer.valueOf(length)}, null, changeQuickRedirect, 10294001)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(minWords), Integer.valueOf(length)}, null, changeQuickRedirect, 10294001);
        }

        if (length == 0) {
            return EMPTY_STRING;
        } else if (length > 0 && length < minWords) {
            return "加油！再写 <font color=#F03D37>" + (minWords - length) + "</font> 个字，就能发布啦";
        } else if (length >= minWords && length < WORDS_MINI2) {
            return "" + (WORDS_MINI2 - length) + " 个字，有机会被推荐";
        } else if (length >= WORDS_MINI2 && length < WORDS_MINI3) {
            return "" + (WORDS_MINI3 - length) + " 个字，有机会<font color=#F5A623>被评为优质评价</font>";
        } else if (length >= WORDS_MINI3 && length < 400) {
            return "棒极了！已写 " + length + "";
        } else if (length >= 400 && length <= WORDS_MIDDLE) {
            return "" + (WORDS_MIDDLE - length) + "";
        } else if (length > WORDS_MIDDLE) {
            return "哎呀，已超出 " + (length - WORDS_MIDDLE) + "";
        } else {
            return EMPTY_STRING;
        }
    }
}
