package com.sankuai.movie.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.ProgressDialogHolder;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.community.CommunityAttentionResultVO;
import com.drarevel.utils.ClickUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.dao.Community;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.dao.MyCommunityDaoHelper;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.guide.GuideShareBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.remoteservice.RemoteTaskExecutor;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.IconToast;
import com.sankuai.common.views.PlusToCheckmarkView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.cachepool.MainThreadExecutor;
import com.sankuai.movie.community.task.SubmitTopicFailEvent;
import com.sankuai.movie.community.task.SubmitTopicStartEvent;
import com.sankuai.movie.community.task.SubmitTopicSuccessEvent;
import com.sankuai.movie.community.task.SubmitTopicTask;
import com.sankuai.movie.eventbus.events.DataEvent;
import com.sankuai.movie.eventbus.events.RefreshEvent;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.serviceimpl.SnsService;
import com.sankuai.movie.setting.diagnostic.NetworkCheckUtils;
import com.sankuai.movie.share.builder.GuideShareBuilder;

import de.greenrobot.event.EventBus;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class TopicListFragment extends DrareVelPageRcFragment<Post> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TopicListAdapter adapter;
    public ProgressBar progressBar;
    public LinearLayout statusLayout;
    public LinearLayout myTopicList;
    public LinearLayout officalTopicLinearLayout;
    public GuideShareBean guideShareBean;
    public long communityId;
    public Community community;
    public DaoSession daoSession;
    public View header;
    public List<SubmitTopicTask> failSubmitTaskList;
    public boolean isPageEmpty;
    public GuideShareBuilder topicListShare;
    public View view;
    public ProgressDialogHolder mProgressHolder;
    public GoWriteListener goWriteListener;
    public SnsService snsService;

    public interface GoWriteListener {
        void goWriteTopic();
    }

    public void setGoWriteListener(GoWriteListener goWriteListener) {
        this.goWriteListener = goWriteListener;
    }

    public TopicListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.failSubmitTaskList = new ArrayList<>();
        this.isPageEmpty = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        this.daoSession = DaoSessionManager.getInstance(MovieApplication.getAppContext());
        this.communityId = getArguments().getLong("");
        this.snsService = new SnsService(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "");
        }
        this.view = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.header = layoutInflater.inflate(R.layout.topic_list_header, this.mRcView, false);
        this.progressBar = (ProgressBar) this.header.findViewById(R.id.progress);
        this.statusLayout = (LinearLayout) this.header.findViewById(R.id.status_layout);
        this.myTopicList = (LinearLayout) this.header.findViewById(R.id.my_topic_list);
        this.officalTopicLinearLayout = (LinearLayout) this.header.findViewById(R.id.offical_topic_list);
        this.mRcView.addHeader(this.header);
        return this.view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onActivityCreated(bundle);
        this.mProgressHolder = new ProgressDialogHolder(getActivity());
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        this.adapter = new TopicListAdapter(getActivity(), this.communityId);
        return this.adapter;
    }

    @Override
    public Observable<? extends PageBase<Post>> doLoadPage(int offset, int limit, long timestamp, String pagingKey) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(limit), new Long(timestamp), pagingKey}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(limit), new Long(timestamp), pagingKey}, this, changeQuickRedirect, false, "");
        } else if (offset != 0) {
            return this.snsService.getPosts(this.communityId, offset, limit);
        } else {
            // The first page also loads the community header and the official topics
            return this.snsService.getCommunity(this.communityId).flatMap(new Func1<Community, Observable<List<Post>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Observable<List<Post>> call(final Community community) {
                    if (PatchProxy.isSupport(new Object[]{community}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return (Observable) PatchProxy.accessDispatch(new Object[]{community}, this, changeQuickRedirect, false, "");
                    }
                    MainThreadExecutor.runOnMainThread(() -> showCommunity(community));
                    return TopicListFragment.this.snsService.getOfficialPosts(TopicListFragment.this.communityId);
                }

                private void showCommunity(Community community) {
                    if (PatchProxy.isSupport(new Object[]{community}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{community}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (TopicListFragment.this.isAdded()) {
                        TopicListFragment.this.genCommunityInfo(community);
                        if (community.getSupportPublish()) {
                            TopicListFragment.this.addWriteTopicBtn((FrameLayout) TopicListFragment.this.view);
                        }
                        ((TopicListActivity) TopicListFragment.this.getActivity()).getSupportActionBar().setTitle("");
                    }
                }
            }).onErrorReturn(throwable -> {
                if (PatchProxy.isSupport(new Object[]{throwable}, null, TopicListFragment.changeQuickRedirect, true, "", 4611686018427387904L)) {
                    return (List<Post>) PatchProxy.accessDispatch(new Object[]{throwable}, null, TopicListFragment.changeQuickRedirect, true, "");
                }
                return null;
            }).flatMap(list -> {
                if (PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(limit), list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(limit), list}, this, changeQuickRedirect, false, "");
                }
                MainThreadExecutor.runOnMainThread(() -> {
                    if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (isAdded()) {
                        TopicListFragment.this.genOfficalInfo(list);
                        TopicListFragment.this.formMyTopics();
                    }
                });
                return TopicListFragment.this.snsService.getPosts(TopicListFragment.this.communityId, offset, limit);
            });
        }
    }

    @Override
    public List formatData(List<Post> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
        }
        // A post with id -1 stands in for an empty page
        if (CollectionUtils.isEmpty(list)) {
            Post post = new Post();
            post.setId(-1L);
            list.add(post);
        }
        return list;
    }

    @Override
    public boolean isPageEmpty() {
        return this.isPageEmpty;
    }

    @Override
    public int getPagingLimit() {
        return 10;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    private void addWriteTopicBtn(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "");
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(51.0f), DimensionUtils.dpToPx(51.0f));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.rightMargin = DimensionUtils.dpToPx(10.0f);
        layoutParams.bottomMargin = layoutParams.rightMargin;
        Button button = new Button(getActivity());
        button.setBackgroundResource(R.drawable.bg_post_write);
        viewGroup.addView(button, layoutParams);
        button.setOnClickListener(clickedView -> {
            if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, "");
                return;
            }
            GoWriteListener listener = this.goWriteListener;
            if (listener != null) {
                listener.goWriteTopic();
            }
            Analyse.sendEvent("", new Object[]{});
        });
    }

    public void showSuccessStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        ToastUtils.showTextRes(getActivity(), R.string.community_topic_submit_success);
        this.progressBar.setVisibility(View.GONE);
        hideProgress();
    }

    private void genCommunityInfo(Community community) {
        if (PatchProxy.isSupport(new Object[]{community}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{community}, this, changeQuickRedirect, false, "");
            return;
        }
        this.community = community;
        if (this.guideShareBean == null) {
            this.guideShareBean = new GuideShareBean();
        }
        this.guideShareBean.setShareValue(String.valueOf(this.communityId));
        this.guideShareBean.setId(String.valueOf(this.communityId));
        this.guideShareBean.setShareTitle(community.getTitle());
        this.guideShareBean.setShareImage(community.getImage() == null ? "" : community.getImage().getUrl());
        RoundImageView roundImageView = (RoundImageView) this.header.findViewById(R.id.avatar);
        if (community.getImage() != null) {
            roundImageView.setImageUrl(community.getImage().getUrl());
        }
        roundImageView.loadImage();
        ((TextView) this.header.findViewById(R.id.group_name)).setText(community.getTitle());
        ((TextView) this.header.findViewById(R.id.group_dynamic)).setText(String.format(getString(R.string.community_attention_and_topic_num), Long.valueOf(community.getFollowCount()), Long.valueOf(community.getTopicCount())));
        updateAttentionUi(false, this.daoSession.getMyCommunityDao().load(MyCommunityDaoHelper.queryPKByCommunityId(this.communityId, this.daoSession)) == null);
        this.header.findViewById(R.id.attention_content).setOnClickListener(this.attentionListener);
    }

    // notFollowed: the user does not follow the community, so the follow label and the plain count are shown
    private void updateAttentionUi(boolean animate, boolean notFollowed) {
        if (PatchProxy.isSupport(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0), new Byte(notFollowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0), new Byte(notFollowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        TextView textView = (TextView) this.header.findViewById(R.id.attention);
        PlusToCheckmarkView plusToCheckmarkView = (PlusToCheckmarkView) this.header.findViewById(R.id.plusToCheckmarkView);
        textView.setText(getResources().getString(notFollowed ? R.string.community_attention : R.string.community_attention_already));
        if (animate) {
            plusToCheckmarkView.animateToggle(500L);
        } else {
            plusToCheckmarkView.setStatus(notFollowed ? 1 : 2);
        }
        ((TextView) this.header.findViewById(R.id.group_dynamic)).setText(String.format(getString(R.string.community_attention_and_topic_num), Long.valueOf(notFollowed ? this.community.getFollowCount() : this.community.getFollowCount() + 1L), Long.valueOf(this.community.getTopicCount())));
    }

    public View.OnClickListener attentionListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                return;
            }
            Analyse.sendEvent("", new Object[]{});
            if (!TopicListFragment.this.accountService.isLoggedIn()) {
                TopicListFragment.this.startActivity(new Intent(TopicListFragment.this.getActivity(), DrarevelLoginActivity.class));
                ToastUtils.showText(TopicListFragment.this.getActivity(), TopicListFragment.this.getResources().getString(R.string.login_tip_favorcommunity));
            } else if (MovieUtils.isNetworkAvailable()) {
                if (!ClickUtils.isFastClick(TopicListFragment.this.header.findViewById(R.id.attention))) {
                    if (TopicListFragment.this.daoSession.getMyCommunityDao().load(MyCommunityDaoHelper.queryPKByCommunityId(TopicListFragment.this.community.getId(), TopicListFragment.this.daoSession)) != null) {
                        RxUtils.subscribe(TopicListFragment.this.snsService.unfollowCommunity(TopicListFragment.this.community.getId().longValue()), new Action0() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void call() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                                } else {
                                    TopicListFragment.this.updateAttentionUi(true, true);
                                }
                            }
                        }, new Action1<CommunityAttentionResultVO>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void call(CommunityAttentionResultVO communityAttentionResultVO) {
                                if (PatchProxy.isSupport(new Object[]{communityAttentionResultVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{communityAttentionResultVO}, this, changeQuickRedirect, false, "");
                                } else if (communityAttentionResultVO.result) {
                                    TopicListFragment.this.daoSession.getMyCommunityDao().deleteByKey(MyCommunityDaoHelper.queryPKByCommunityId(TopicListFragment.this.community.getId(), TopicListFragment.this.daoSession));
                                    EventBus.getDefault().post(new RefreshEvent(false));
                                }
                            }
                        }, new Action1<Throwable>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void call(Throwable throwable) {
                            }
                        }, null, TopicListFragment.this);
                        return;
                    }
                    Observable.just(Long.valueOf(TopicListFragment.this.communityId))
                            .flatMap(id -> fetchAttentionRequest(id))
                            .compose(RxUtils.applySchedulers())
                            .subscribe(result -> applyAttentionResult(result), throwable -> onAttentionError(throwable));
                }
            } else {
                ToastUtils.showText(TopicListFragment.this.getActivity(), TopicListFragment.this.getActivity().getString(R.string.network_not_available));
            }
        }

        private Observable<CommunityAttentionResultVO> fetchAttentionRequest(Long id) {
            if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "");
            } else if (NetworkCheckUtils.getNetworkType(TopicListFragment.this.getContext()) == 0) {
                return Observable.error(new SocketException(""));
            } else {
                return TopicListFragment.this.snsService.followCommunity(id.longValue());
            }
        }

        private void applyAttentionResult(CommunityAttentionResultVO communityAttentionResultVO) {
            if (PatchProxy.isSupport(new Object[]{communityAttentionResultVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{communityAttentionResultVO}, this, changeQuickRedirect, false, "");
            } else if (communityAttentionResultVO.result) {
                MyCommunityDaoHelper.insertOrReplace(TopicListFragment.this.community, TopicListFragment.this.daoSession);
                TopicListFragment.this.eventBus.post(new RefreshEvent(true));
                TopicListFragment.this.updateAttentionUi(true, false);
            }
        }

        private static void onAttentionError(Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "");
            }
        }
    };

    @Override
    public void showProgress(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
            return;
        }
        this.mProgressHolder.showProgress(str, false);
    }

    @Override
    public void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.mProgressHolder.dismissProgress();
        }
    }

    private void genOfficalInfo(List<Post> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
            return;
        }
        this.officalTopicLinearLayout.removeAllViews();
        if (CollectionUtils.isEmpty(list)) {
            this.header.findViewById(R.id.divider_header).setVisibility(View.GONE);
            return;
        }
        for (final Post post : list) {
            TextView textView = (TextView) this.layoutInflater.inflate(R.layout.offical_topic_list_item, this.mRcView, false);
            textView.setText(post.getTitle());
            textView.setCompoundDrawablesWithIntrinsicBounds(MovieUtils.getTypeIcon(getResources(), new Drawable[]{getResources().getDrawable(R.drawable.ic_top), getResources().getDrawable(R.drawable.ic_publish_notice)}, new boolean[]{post.isTop(), post.isActivity()}), null, null, null);
            textView.setOnClickListener(clickedView -> {
                if (PatchProxy.isSupport(new Object[]{post, clickedView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{post, clickedView}, this, changeQuickRedirect, false, "");
                    return;
                }
                startActivity(TopicDetailActivity.getPostDetailIntent(post.getId(), false));
            });
            this.officalTopicLinearLayout.addView(textView);
        }
        this.header.findViewById(R.id.divider_header).setVisibility(View.VISIBLE);
    }

    public void formMyTopics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.myTopicList.removeAllViews();
        List arrayList = new ArrayList(RemoteTaskExecutor.getTasks());
        // Topics of this community that the current user is still submitting
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (arrayList.get(size) instanceof SubmitTopicTask) {
                SubmitTopicTask task = (SubmitTopicTask) arrayList.get(size);
                if (!(this.community == null || task.getCommunityId() != this.community.getId().longValue() || task.getUserId() != this.accountService.getUserId())) {
                    RelativeLayout relativeLayout = (RelativeLayout) this.layoutInflater.inflate(R.layout.topic_list_item, this.mRcView, false);
                    ((TextView) relativeLayout.findViewById(R.id.title)).setText(task.getTitle());
                    relativeLayout.findViewById(R.id.layout_post_like).setVisibility(View.GONE);
                    relativeLayout.findViewById(R.id.tv_post_reply).setVisibility(View.GONE);
                    relativeLayout.findViewById(R.id.resubject).setVisibility(View.GONE);
                    relativeLayout.findViewById(R.id.delete).setVisibility(View.GONE);
                    ((TextView) relativeLayout.findViewById(R.id.tv_post_reply)).setText(getString(R.string.community_submit_ing));
                    ((TextView) relativeLayout.findViewById(R.id.tv_post_reply)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    this.myTopicList.addView(relativeLayout);
                    this.myTopicList.addView(this.layoutInflater.inflate(R.layout.line_one_px, this.mRcView, false));
                }
            }
        }
        for (final SubmitTopicTask failedTask : this.failSubmitTaskList) {
            RelativeLayout relativeLayout2 = (RelativeLayout) this.layoutInflater.inflate(R.layout.topic_list_item, this.myTopicList, false);
            ((TextView) relativeLayout2.findViewById(R.id.title)).setText(failedTask.getTitle());
            relativeLayout2.findViewById(R.id.resubject).setVisibility(View.VISIBLE);
            relativeLayout2.findViewById(R.id.delete).setVisibility(View.VISIBLE);
            relativeLayout2.findViewById(R.id.layout_post_like).setVisibility(View.GONE);
            relativeLayout2.findViewById(R.id.tv_post_reply).setVisibility(View.GONE);
            ((AuthorNameView) relativeLayout2.findViewById(R.id.name)).setName(this.accountService.getUsername(), this.accountService.getUserLevel());
            ((TextView) relativeLayout2.findViewById(R.id.time)).setText(RelativeTimeFormatter.getRelativeTime(SntpClock.currentTimeMillis()));
            relativeLayout2.findViewById(R.id.delete).setOnClickListener(clickedView -> {
                if (PatchProxy.isSupport(new Object[]{failedTask, clickedView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{failedTask, clickedView}, this, changeQuickRedirect, false, "");
                    return;
                }
                this.failSubmitTaskList.remove(failedTask);
                formMyTopics();
            });
            relativeLayout2.findViewById(R.id.resubject).setOnClickListener(clickedView -> {
                if (PatchProxy.isSupport(new Object[]{failedTask, clickedView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{failedTask, clickedView}, this, changeQuickRedirect, false, "");
                    return;
                }
                failedTask.resubmit(getContext());
                this.failSubmitTaskList.remove(failedTask);
                formMyTopics();
            });
            this.myTopicList.addView(relativeLayout2);
            this.myTopicList.addView(this.layoutInflater.inflate(R.layout.line_one_px, this.mRcView, false));
        }
        if (CollectionUtils.isEmpty(this.failSubmitTaskList)) {
            this.statusLayout.setVisibility(View.GONE);
        }
    }

    private void submitFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.statusLayout.setVisibility(View.VISIBLE);
        IconToast.make(getActivity(), R.drawable.ic_submit_fail, R.string.community_topic_submit_fail, 1).setIconSize(DimensionUtils.dpToPx(45.0f), DimensionUtils.dpToPx(45.0f)).show();
        this.progressBar.setVisibility(View.GONE);
        hideProgress();
    }

    public void onEventMainThread(DataEvent dataEvent) {
        if (PatchProxy.isSupport(new Object[]{dataEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataEvent}, this, changeQuickRedirect, false, "");
        } else if (dataEvent.data != null && (dataEvent.data instanceof Post)) {
            CommentApproveHelper.updatePost((Post) dataEvent.data, this.adapter);
        }
    }

    public void onEventMainThread(SubmitTopicSuccessEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "");
        } else if (event.getTopic().getGroupId() == this.communityId && isAdded()) {
            this.failSubmitTaskList.remove(event.getTask());
            formMyTopics();
            refresh();
            showSuccessStatus();
            this.daoSession.getMyPostDao().deleteAll();
        }
    }

    public void onEventMainThread(SubmitTopicFailEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "");
        } else if (isAdded() && event.getTask().getCommunityId() == this.communityId && event.getTask().getUserId() == this.accountService.getUserId()) {
            this.failSubmitTaskList.add(event.getTask());
            submitFail();
            formMyTopics();
        }
    }

    public void onEventMainThread(SubmitTopicStartEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "");
        } else if (isAdded() && event.getTask().getCommunityId() == this.communityId && event.getTask().getUserId() == this.accountService.getUserId()) {
            showProgress(getString(R.string.community_submit_ing));
            formMyTopics();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "");
            return;
        }
        menuInflater.inflate(R.menu.share_actions, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        if (menuItem.getItemId() == R.id.action_share && this.guideShareBean != null) {
            if (this.topicListShare == null) {
                this.topicListShare = new GuideShareBuilder(getActivity(), this.guideShareBean);
                this.topicListShare.extraParams = createValLab("", Long.valueOf(this.communityId));
            }
            this.topicListShare.show();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return getString(R.string.txt_page_topiclist);
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
