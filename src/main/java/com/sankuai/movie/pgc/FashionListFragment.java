package com.sankuai.movie.pgc;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.data.actor.ActorRepositoryImpl;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.mc.utils.ActorFollowBus;
import com.drarevel.android.presentation.mc.utils.FollowActorModel;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.pgc.PgcVideoRelatedData;
import com.drarevel.rest.model.user.HandleResult;
import com.drarevel.rest.responsekey.ResultBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.ToastUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.login.LoginEvent;
import com.sankuai.movie.movie.actor.ActorFollowBroadCastUtil;
import com.sankuai.movie.data.MovieSnsRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class FashionListFragment extends DrareVelPageRcFragment<NewsComment>
        implements FashionCommentsAdapter.CommentActionListener,
                   CommentReplyView.ReplySubmitListener,
                   PgcVideoCard.FollowCallback {
    public static final String VIDEO_ID = "videoId";
    public static final String FASHION_LIST_AUTHOR_FOLLOW_STATUS_REFRESH = "fashion_list_author_follow_status_refresh";
    public static final String USER_FOLLOW = "userFollow";
    public static final String USER_ID = "userId";
    public static ChangeQuickRedirect changeQuickRedirect;
    public PgcVideoData pgcVideoData;

    public int commentNum;

    public List<NewsComment> stub;
    public List<PgcVideoRelatedData> mPgcVideoRelatedList; // 相关视频
    public FashionCommentsAdapter adapter;
    public long videoId;

    public View headerView;
    public PgcVideoCard header;

    public CommentReplyView replyHolder;
    public ViewDialogFragment inputWindow;
    public boolean addedInputWindow;
    public MovieSnsRepository snsService;
    public boolean needRefreshRelated;
    public long lastReplyWishId, movieId;

    public LocalBroadcastManager localBroadcastManager;
    public BroadcastReceiver updateReceiverFromMovieDetail;

    public BroadcastReceiver fashionListAuthorFollowStatusReceiver;

    public static int MAX_WORDS = 300;
    public static int MIN_WORDS = 1;

    public static FashionListFragment getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (FashionListFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
        }
        FashionListFragment fashionListFragment = new FashionListFragment();
        fashionListFragment.setArguments(new Bundle());
        return fashionListFragment;
    }

    public FashionListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.stub = new ArrayList(1);
            this.needRefreshRelated = true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.videoId = getArguments().getLong("videoId");
        }
        this.addedInputWindow = false;
        this.stub.add((NewsComment) null);
        this.initReplyLayout();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mRcView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.bottomMargin = DimensionUtils.dpToPx(48.0f);
        this.mRcView.setLayoutParams(layoutParams);
        this.headerView =
                LayoutInflater.from(getContext()).inflate(R.layout.fashion_related_info, this.mRcView, false);
        this.header = new PgcVideoCard(getActivity(), this, this.headerView, this.videoId,
                new PgcVideoCard.ApproveCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onApproveChanged(int i, boolean z) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Byte(z ? (byte)1 : (byte)0)},
                                this, changeQuickRedirect,
                                false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Byte(z ? (byte)1 : (byte)0)},
                                    this,
                                    changeQuickRedirect, false, "");
                            return;
                        }
                        if (FashionListFragment.this.replyHolder != null) {
                            FashionListFragment.this.replyHolder.updateLikeState(i, z,
                                    FashionListFragment.this.pgcVideoData.id);
                        }
                    }
                });
        this.header.setFollowCallback(this);
        this.mRcView.addHeader(this.headerView);

        RxUtils.subscribe(ActorFollowBus.getInstance().observe(), new Action1<FollowActorModel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(FollowActorModel followActorModel) {
                if (PatchProxy.isSupport(new Object[]{followActorModel}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{followActorModel}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (FashionListFragment.this.pgcVideoData != null
                            && FashionListFragment.this.pgcVideoData.userModel != null
                            && FashionListFragment.this.pgcVideoData.userModel.id > 0
                            && followActorModel != null) {
                    if (FashionListFragment.this.pgcVideoData.userModel.id == followActorModel.userId) {
                        FashionListFragment.this.pgcVideoData.userFollow = followActorModel.follow;
                        FashionListFragment.this.header.updateFollowButton(FashionListFragment.this.pgcVideoData.userFollow);
                    }
                }
            }
        }, this);
        if (this.localBroadcastManager == null) {
            this.localBroadcastManager = LocalBroadcastManager.getInstance(view.getContext());
            updateReceiverFromMovieDetail();
            updateReceiverFromFashionListAuthorInfo();
            updateFashionCelebrityModelFollow();
        }
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        if (PatchProxy.isSupport(new Object[]{loginEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginEvent}, this, changeQuickRedirect, false, "");
            return;
        }
        this.header.commitFollowChange();
        if (this.replyHolder != null) {
            this.replyHolder.setInputEnabled(true);
        }
    }

    @Override
    public void follow(final long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "");
            return;
        }
        RxUtils.subscribe(this.snsService.followUser(j), new Action1<HandleResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(HandleResult handleResult) {
                if (PatchProxy.isSupport(new Object[]{handleResult}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{handleResult}, this, changeQuickRedirect, false, "");
                } else if (handleResult.result) {
                    FashionListFragment.this.header.updateFollowButton(true);
                    FashionListFragment.this.sendLocalBroadcast(j, true);
                } else {
                    ToastUtils.showMessage(FashionListFragment.this.getActivity(), "");
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
                } else if (FashionListFragment.this.getActivity() == null) {
                } else {
                    ToastUtils.showMessage(FashionListFragment.this.getActivity(), "");
                }
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
            }
        }, this);
    }

    @Override
    public void unfollow(final long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "");
            return;
        }
        RxUtils.subscribe(this.snsService.unfollowUser(j), new Action1<HandleResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(HandleResult handleResult) {
                if (PatchProxy.isSupport(new Object[]{handleResult}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{handleResult}, this, changeQuickRedirect, false, "");
                } else if (handleResult.result) {
                    FashionListFragment.this.header.updateFollowButton(false);
                    FashionListFragment.this.sendLocalBroadcast(j, false);
                } else {
                    ToastUtils.showMessage(FashionListFragment.this.getActivity(), "");
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
                } else if (FashionListFragment.this.getActivity() == null) {
                } else {
                    ToastUtils.showMessage(FashionListFragment.this.getActivity(), "");
                }
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
            }
        }, this);
    }

    private void sendLocalBroadcast(long j, boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                            false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j), new Byte(z ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, "");
            return;
        }
        Intent intent = new Intent(FASHION_LIST_AUTHOR_FOLLOW_STATUS_REFRESH);
        Bundle bundle = new Bundle();
        bundle.putBoolean(USER_FOLLOW, z);
        bundle.putLong(USER_ID, j);
        intent.putExtras(bundle);
        if (this.localBroadcastManager != null) {
            this.localBroadcastManager.sendBroadcast(intent);
        }
    }

    @Override
    public void followCelebrity(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "");
        } else if (getContext() != null) {
            RxUtils.subscribe(ActorRepositoryImpl.getInstance(getContext()).getActorCount(new PageParams<>(new ActorRepository.ActorKey(j, AccountService.getInstance().getToken2()))), new Action1<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Integer num) {
                    if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, false, "");
                    } else if (FashionListFragment.this.isAdded()) {
                        FashionListFragment.this.header.updateCelebrityFollow(num.intValue() == 1);
                    }
                }
            }, this);
        }
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        this.adapter = new FashionCommentsAdapter(getContext(), this);
        this.adapter.updatePageState(LoadState.LOADING);
        return this.adapter;
    }

    @Override
    public Observable<? extends PageBase<NewsComment>> doLoadPage(int i, int i2, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect,
                        false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this,
                    changeQuickRedirect, false, "");
        }
        this.snsService = new MovieSnsRepository(getContext());
        return this.snsService.getFashionCommentList2(this.videoId, j, i, i2);
    }

    @Override
    public List formatData(List<NewsComment> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
        }
        if (CollectionUtils2.isEmpty(list)) {
            this.adapter.setViewState(LoadState.EMPTY);
            list.add(new NewsComment());
        } else {
            this.adapter.setViewState(LoadState.NORMAL);
        }
        return list;
    }

    public void setHeaderData(PgcVideoData pgcVideoData2) {
        if (PatchProxy.isSupport(new Object[]{pgcVideoData2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pgcVideoData2}, this, changeQuickRedirect, false, "");
            return;
        }
        this.pgcVideoData = pgcVideoData2;
        this.movieId = pgcVideoData2.movieId;
        this.adapter.setPGCVideoData(pgcVideoData2);
        this.header.bindData(pgcVideoData2, this.movieId);
        this.replyHolder.updateLikeState(pgcVideoData2.approve, pgcVideoData2.isApprove, pgcVideoData2.id);
        this.replyHolder.setShareVisibility(pgcVideoData2.contentStatus);
        AnalyseEvent analyseEvent = AnalyseManager.newEvent().setCategory("").setEventType("view");
        HashMap hashMap = new HashMap(4);
        hashMap.put("share", 2);
        hashMap.put("movie_id", Long.valueOf(this.movieId));
        hashMap.put("feed_id", Long.valueOf(pgcVideoData2.id));
        hashMap.put("sort", "");
        analyseEvent.setParams(hashMap);
        AnalyseManager.report(analyseEvent);
    }

    @Override
    public void onNext(PageBase<NewsComment> pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onNext(pageBase);
        this.commentNum = pageBase.getPagingTotal();
        updateCommentNum(this.commentNum);
        this.needRefreshRelated = false;
    }

    public void updateCommentNum(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.header.updateCommentCount(i);
        this.replyHolder.setCommentCount(i);
    }

    public void setHeaderRelateList(List<PgcVideoRelatedData> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
            return;
        }
        this.header.bindRelatedVideos(list);
        this.mPgcVideoRelatedList = list;
    }

    private void initReplyLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.replyHolder = new CommentReplyView(getContext(), this.videoId);
        this.replyHolder.setHintText("");
        this.replyHolder.setInputEnabled(AccountService.getInstance().isLoggedIn());
        this.replyHolder.setSubmitListener(this);
        this.replyHolder.setLikeListener(new CommentReplyView.LikeStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLikeStateChanged(int i, boolean z) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this,
                                    changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(
                            new Object[]{new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                            false, "");
                } else if (FashionListFragment.this.header != null) {
                    FashionListFragment.this.header.updateApproveState(i, z);
                }
            }
        });
        this.replyHolder.setCommentClickListener(new CommentReplyView.CommentClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                                    4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                AnalyseManager.report(AnalyseManager.newEvent().setCategory("").setEventType("view"));
                FashionListFragment.this.mRcView.scrollToPosition(1);
            }
        });
        this.replyHolder.setShareClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                } else if (FashionListFragment.this.getActivity() instanceof FashionVideoNewActivity) {
                    ((FashionVideoNewActivity) FashionListFragment.this.getActivity()).startLoginActivity();
                }
            }
        });
        KeyboardUtils.addKeyboardListener(getActivity(), new VisibilityListener(this));
        this.inputWindow = ViewDialogFragment.wrap(this.replyHolder.getView());
        this.replyHolder.setInputClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                } else if (!AccountService.getInstance().isLoggedIn()) {
                    ToastUtils.showMessage(FashionListFragment.this.getActivity(), "\u767b\u5f55\u540e\u53ef\u8bc4\u8bba");
                    FashionListFragment.this
                            .startActivity(new Intent(FashionListFragment.this.getContext(), DrarevelLoginActivity.class));
                } else {
                    FashionListFragment.this.replyHolder.setInputEnabled(true);
                }
            }
        });
        updateInputWindowVisible(true);
    }

    private void updateInputWindowVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    false, "");
        } else if (this.inputWindow == null) {
        } else {
            if (this.addedInputWindow != z) {
                this.addedInputWindow = z;
                if (z) {
                    this.inputWindow.show(getChildFragmentManager(), "reply");
                } else {
                    getChildFragmentManager().beginTransaction().remove(this.inputWindow).commitAllowingStateLoss();
                }
            }
        }
    }

    public void setVideoId(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "");
        } else if (j != this.videoId) {
            this.needRefreshRelated = false;
            this.videoId = j;
            setPageStatus(1);
            refresh();
            this.mRcView.scrollToPosition(0);
            this.replyHolder.getEditText().setText("");
            focusReply((NewsComment) null, false);
        }
    }

    private boolean checkSubmit(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false,
                    "")).booleanValue();
        }
        if (TextUtils.isEmpty(charSequence)) {
            ToastUtils.showMessage(getContext(), "\u60a8\u8fd8\u6ca1\u6709\u5199\u56de\u590d");
            return false;
        }
        String replaceAll = Pattern.compile("").matcher(charSequence).replaceAll("");
        if (TextUtils.isEmpty(replaceAll)) {
            ToastUtils.showMessage(getContext(), "\u60a8\u8fd8\u6ca1\u6709\u5199\u56de\u590d");
            return false;
        } else if (replaceAll.length() < MIN_WORDS) {
            ToastUtils.showMessage(getContext(),
                    String.format("\u8bf7\u81f3\u5c11\u8f93\u5165%d\u4e2a\u5b57", new Object[]{Integer.valueOf(MIN_WORDS)}));
            return false;
        } else if (replaceAll.length() <= MAX_WORDS) {
            return true;
        } else {
            ToastUtils.showMessage(getContext(),
                    String.format("\u63d0\u4ea4\u5931\u8d25\uff0c\u60a8\u8f93\u5165\u7684\u592a\u957f\u4e86\uff0c\u8bf7\u63a7\u5236\u5728%d\u4e2a\u5b57", new Object[]{Integer.valueOf(MAX_WORDS)}));
            return false;
        }
    }

    @Override
    public void onSubmit(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "");
        } else if (!MovieUtils.isNetworkAvailable()) {
            ToastUtils.showMessage(getContext(),
                    getContext().getString(R.string.network_not_available));
        } else if (AccountService.getInstance().isLoggedIn() && checkSubmit(charSequence)) {
            AnalyseManager.report(AnalyseManager.newEvent().setCategory("").setEventType("click"));
            String charSequence2 = charSequence.toString();
            if (charSequence2.contains("")) {
                charSequence2 = charSequence2.substring(5);
            }
            RxUtils.subscribe(getObservable(this.videoId, charSequence2, this.lastReplyWishId), () -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                                    4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                preComment();
            }, newsComment -> {
                if (PatchProxy.isSupport(new Object[]{newsComment}, this, changeQuickRedirect, false, "",
                                    4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{newsComment}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (this.lastReplyWishId == 0) {
                    com.sankuai.common.utils.ToastUtils.showMessageRes(MovieApplication.getAppContext(),
                            R.string.news_comment_success);
                } else {
                    this.lastReplyWishId = 0;
                    com.sankuai.common.utils.ToastUtils.showMessageRes(MovieApplication.getAppContext(),
                            R.string.news_comment_reply_success);
                }
                onCommentSuccess(newsComment);
                this.replyHolder.getEditText().setText("");
                this.replyHolder.getEditText().setHint(getString(R.string.edit_news_comment));
            }, th -> {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "",
                                    4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (this.lastReplyWishId == 0) {
                    com.sankuai.common.utils.ToastUtils.showMessageRes(MovieApplication.getAppContext(),
                            R.string.news_comment_failed);
                } else {
                    this.lastReplyWishId = 0;
                    com.sankuai.common.utils.ToastUtils.showMessageRes(MovieApplication.getAppContext(),
                            R.string.news_comment_reply_failed);
                }
                hideKeyBoard();
            }, () -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                                    4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                onCommentFinllay();
            }, this);
        } else if (!AccountService.getInstance().isLoggedIn()) {
            ToastUtils.showMessage(getActivity(), "\u767b\u5f55\u540e\u53ef\u8bc4\u8bba");
            startActivity(new Intent(getContext(), DrarevelLoginActivity.class));
        }
    }

    public void preComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (isAdded()) {
            showProgress(R.string.news_commenting);
        }
    }

    public void onCommentSuccess(NewsComment newsComment) {
        if (PatchProxy.isSupport(new Object[]{newsComment}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newsComment}, this, changeQuickRedirect, false, "");
        } else if (isAdded() && this.adapter != null) {
            this.commentNum++;
            updateCommentNum(this.commentNum);
            if (this.mData == null) {
                this.mData = new ArrayList();
            }
            if (this.adapter.getViewStage() == LoadState.EMPTY) {
                this.mData.clear();
            }
            this.mData.add(0, newsComment);
            this.adapter.setData(formatData(this.mData));
            setPageStatus(4);
        }
    }

    public void onCommentFinllay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (isAdded()) {
            hideKeyBoard();
            hideProgress();
        }
    }

    private void hideKeyBoard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            KeyboardUtils.hideKeyboard((View) this.replyHolder.getEditText());
        }
    }

    private Observable<NewsComment> getObservable(long j, String str, long j2) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str, new Long(j2)}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str, new Long(j2)}, this, changeQuickRedirect,
                    false, "");
        } else if (this.lastReplyWishId == 0) {
            return this.snsService.addFashionComment(j, str, "1");
        } else {
            return this.snsService.addReplyFashionComment(j, str, j2, "1");
        }
    }

    private void focusReply(NewsComment newsComment, boolean z) {
        if (PatchProxy.isSupport(new Object[]{newsComment, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                            false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newsComment, new Byte(z ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, "");
        } else if (!AccountService.getInstance().isLoggedIn() && z) {
            ToastUtils.showMessage(getActivity(), "\u767b\u5f55\u540e\u53ef\u8bc4\u8bba");
            startActivity(new Intent(getContext(), DrarevelLoginActivity.class));
        } else if (newsComment == null || newsComment.getAuthor() == null || KeyboardUtils.isKeyboardVisible(getActivity())) {
            if (newsComment == null && z || !this.replyHolder.hasInputText()) {
                this.replyHolder.setHintText("");
            }
            this.lastReplyWishId = 0;
            hideKeyBoard();
        } else {
            String format =
                    String.format("", new Object[]{newsComment.getAuthor().getNickName()});
            this.replyHolder.setHintText(format);
            this.lastReplyWishId = newsComment.getId();
            KeyboardUtils.showKeyboard(this.replyHolder.getEditText());
        }
    }

    @Override
    public void onReplyClicked(NewsComment newsComment) {
        if (PatchProxy.isSupport(new Object[]{newsComment}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newsComment}, this, changeQuickRedirect, false, "");
            return;
        }
        AnalyseManager.report(AnalyseManager.newEvent().setCategory("").setEventType("click"));
        focusReply(newsComment, true);
    }

    @Override
    public void onRefreshClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        refresh();
        if (getActivity() != null) {
            ((FashionVideoNewActivity) getActivity()).loadAll();
        }
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.refresh();
        if (getActivity() != null) {
            if (this.needRefreshRelated) {
                ((FashionVideoNewActivity) getActivity()).loadAll();
            } else {
                ((FashionVideoNewActivity) getActivity()).onActionButtonClick();
            }
        }
    }

    @Override
    public void onOverflowClicked(final NewsComment newsComment, final int i) {
        if (PatchProxy.isSupport(new Object[]{newsComment, new Integer(i)}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newsComment, new Integer(i)}, this, changeQuickRedirect, false, "");
        } else if (newsComment.getAuthor() != null) {
            boolean z = newsComment.getAuthor().getId() == AccountService.getInstance().getUserId();
            final String[] strArr = z ? new String[]{""} : new String[]{""};
            final ListDialog listDialog = new ListDialog(getActivity(), strArr);
            listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this,
                            changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this,
                                changeQuickRedirect, false, "");
                        return;
                    }
                    listDialog.dismiss();
                    if (AccountService.getInstance().isLoggedIn()) {
                        if (z) {
                            FashionListFragment.this.showDeleteDialog(newsComment);
                            return;
                        }
                        HashMap hashMap = new HashMap(4);
                        hashMap.put("feed_id",
                                Long.valueOf(FashionListFragment.this.pgcVideoData == null ? 0 : FashionListFragment
                                        .this.pgcVideoData.id));
                        hashMap.put("index", Integer.valueOf(i));
                        hashMap.put("commentId", Long.valueOf(newsComment.getId()));
                        hashMap.put(
                                "ownerId", Long.valueOf(newsComment.getAuthor() == null ? 0 : newsComment.getAuthor()
                                        .getId()));
                        AnalyseManager.report(AnalyseManager.newEvent().setCategory("").setEventType("click").setParams(hashMap));
                        FashionListFragment.this.showSpamDialog(newsComment, i);
                        return;
                    }
                    ToastUtils.showMessage(FashionListFragment.this.getContext(),
                            "\u767b\u5f55\u4e4b\u540e\u624d\u80fd" + strArr[0]);
                    FashionListFragment.this
                            .startActivity(new Intent(FashionListFragment.this.getContext(), DrarevelLoginActivity.class));
                }
            });
            listDialog.show();
        }
    }

    private void showDeleteDialog(NewsComment newsComment) {
        if (PatchProxy.isSupport(new Object[]{newsComment}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newsComment}, this, changeQuickRedirect, false, "");
        } else if (getContext() instanceof Activity) {
            new AlertDialog.Builder(getContext()).setMessage("\u8981\u5220\u9664\u56de\u590d\u5417\uff1f").
                    setPositiveButton("", new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this,
                                    changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this,
                                        changeQuickRedirect, false, "");
                            } else if (newsComment.getAuthor() != null) {
                                RxUtils.subscribe(FashionListFragment.this.snsService.deleteFashionComment2(newsComment.getId()),
                                        () -> onDeleteStart(),
                                        resultBean -> onDeleteSuccess(newsComment, resultBean),
                                        th -> onDeleteError(th),
                                        () -> onDeleteComplete(),
                                        FashionListFragment.this);
                            }
                        }

                        private void onDeleteSuccess(NewsComment comment, ResultBean resultBean) {
                            if (PatchProxy.isSupport(new Object[]{comment, resultBean}, this, changeQuickRedirect,
                                    false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{comment, resultBean}, this,
                                        changeQuickRedirect, false, "");
                                return;
                            }
                            FashionListFragment.this.deleteSuccess(comment);
                        }

                        private static void onDeleteComplete() {
                            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
                            }
                        }

                        private static void onDeleteError(Throwable th) {
                            if (PatchProxy.isSupport(new Object[]{th}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{th}, null, changeQuickRedirect, true, "");
                            }
                        }

                        private static void onDeleteStart() {
                            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
                            }
                        }
                    }).setNegativeButton("", (DialogInterface.OnClickListener) null).show();
        }
    }

    private void deleteSuccess(NewsComment newsComment) {
        if (PatchProxy.isSupport(new Object[]{newsComment}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newsComment}, this, changeQuickRedirect, false, "");
            return;
        }
        this.commentNum--;
        updateCommentNum(this.commentNum);
        this.mData.remove(newsComment);
        this.adapter.setData(formatData(this.mData));
    }

    private void showSpamDialog(final NewsComment newsComment, int i) {
        if (PatchProxy.isSupport(new Object[]{newsComment, new Integer(i)}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newsComment, new Integer(i)}, this, changeQuickRedirect, false, "");
        } else if (getContext() instanceof Activity) {
            ReviewCommentUtils.showReportDialog(getContext(), "", new Action1<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(String str) {
                    if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect,
                                false, "");
                    } else if (newsComment.getAuthor() != null) {
                        RxUtils.subscribe(FashionListFragment.this.snsService.spamComment(3, newsComment.getId(), str),
                                () -> onReportStart(),
                                result -> onReportSuccess(result),
                                th -> onReportError(th),
                                () -> onReportComplete(),
                                FashionListFragment.this);
                    }
                }

                private static void onReportSuccess(String result) {
                    if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "");
                        return;
                    }
                    ToastUtils.showMessageRes(MovieApplication.getAppContext(), R.string.community_report_success_tips);
                }

                private static void onReportComplete() {
                    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
                    }
                }

                private static void onReportError(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{th}, null, changeQuickRedirect, true, "");
                    }
                }

                private static void onReportStart() {
                    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
                    }
                }
            });
        }
    }

    private void logMC(int i, NewsComment newsComment, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), newsComment, str}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), newsComment, str}, this, changeQuickRedirect, false,
                    "");
            return;
        }
        HashMap hashMap = new HashMap(4);
        hashMap.put(
                "feed_id", Long.valueOf(this.pgcVideoData == null ? 0 : this.pgcVideoData.id));
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("click_type", str);
        hashMap.put("commentId", Long.valueOf(newsComment.getId()));
        hashMap.put(
                "ownerId", Long.valueOf(newsComment.getAuthor() == null ? 0 : newsComment.getAuthor().getId()));
        AnalyseManager.report(AnalyseManager.newEvent().setCategory("b_movie_ioratxbt_mc").setEventType("click")
                        .setParams(hashMap));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        if (this.localBroadcastManager != null) {
            this.localBroadcastManager.unregisterReceiver(this.updateReceiverFromMovieDetail);
            this.localBroadcastManager.unregisterReceiver(this.fashionListAuthorFollowStatusReceiver);
        }
    }

    private void updateReceiverFromMovieDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.updateReceiverFromMovieDetail = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "");
                } else if (intent != null && TextUtils.equals(intent.getAction(), "WishNumViewShouldRefresh") && intent.getExtras() != null && FashionListFragment.this.header != null) {
                    FashionListFragment.this.header.refreshWishState();
                }
            }
        };
        this.localBroadcastManager.registerReceiver(this.updateReceiverFromMovieDetail, new IntentFilter("WishNumViewShouldRefresh"));
    }

    private void updateReceiverFromFashionListAuthorInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.fashionListAuthorFollowStatusReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "");
                } else if (intent != null && TextUtils.equals(intent.getAction(), FashionListFragment.FASHION_LIST_AUTHOR_FOLLOW_STATUS_REFRESH) && intent.getExtras() != null
                        && FashionListFragment.this.mPgcVideoRelatedList != null) {
                    Bundle extras = intent.getExtras();
                    long j = extras.getLong(FashionListFragment.USER_ID);
                    boolean z = extras.getBoolean(FashionListFragment.USER_FOLLOW);
                    for (PgcVideoRelatedData next : FashionListFragment.this.mPgcVideoRelatedList) {
                        if (next.user != null && next.user.userId == j) {
                            next.user.followed = z;
                        }
                    }
                    FashionListFragment.this.setHeaderRelateList(FashionListFragment.this.mPgcVideoRelatedList);
                }
            }
        };
        this.localBroadcastManager.registerReceiver(this.fashionListAuthorFollowStatusReceiver, new IntentFilter(FASHION_LIST_AUTHOR_FOLLOW_STATUS_REFRESH));
    }

    @Override
    public int getPagingLimit() {
        return 10;
    }

    @Override
    public int getRefreshViewType() {
        return 3;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    public boolean canScrollVertically(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                    "")).booleanValue();
        }
        return this.mRcView.canScrollVertically(i);
    }

    private void updateFashionCelebrityModelFollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        ActorFollowBroadCastUtil.initActorFollowBroadCast(getLifecycle(), (j, z) -> {
            if (PatchProxy.isSupport(new Object[]{new Long(j), new Byte(z ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(
                        new Object[]{new Long(j), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, "");
                return;
            }
            if (this.pgcVideoData != null && this.pgcVideoData.celebrity != null && j != 0 && j == this.pgcVideoData.celebrity.id) {
                this.header.updateCelebrityFollow(z);
            }
        });
    }

    static final class VisibilityListener implements KeyboardUtils.KeyboardVisibilityListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<FashionListFragment> fragmentRef;

        public VisibilityListener(FashionListFragment fashionListFragment) {
            if (PatchProxy.isSupport(new Object[]{fashionListFragment}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{fashionListFragment}, this, changeQuickRedirect, false, "");
            } else {
                this.fragmentRef = new WeakReference<>(fashionListFragment);
            }
        }

        @Override
        public final boolean onVisibilityChanged(boolean z, int i) {
            if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i)}, this, changeQuickRedirect,
                            false, "", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(
                        new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i)}, this, changeQuickRedirect,
                        false, "")).booleanValue();
            }
            FashionListFragment fashionListFragment = this.fragmentRef.get();
            if (fashionListFragment != null) {
                if (!z) {
                    fashionListFragment.focusReply((NewsComment) null, false);
                }
                fashionListFragment.replyHolder.updateReplyState(z, fashionListFragment.movieId,
                        fashionListFragment.pgcVideoData == null ? 0 : fashionListFragment.pgcVideoData.id);
                Analyse.sendEvent("", new Object[]{});
            }
            return false;
        }
    }
}
