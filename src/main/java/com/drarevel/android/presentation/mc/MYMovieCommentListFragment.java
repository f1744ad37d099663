package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.business.viewinject.provider.FragmentProvider;
import com.drarevel.android.common.view.LinearWrapLayout;
import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.RcviewHelper;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.request.RequestParams;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.domain.mc.usecase.params.CommentListRequest;
import com.drarevel.android.presentation.base.guide.PagingBinder;
import com.drarevel.android.component.compat.PullToRefreshHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.helper.InterestPersonHelper;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.mc.impl.HotCommentsView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.FragmentUtils;
import com.drarevel.utils.PreferenceValue;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Lists the short comments of one movie, filtered by a hot-comment tag. Rows share one Comment
 * type: typeId -1 is a section label, -2 the empty-state row, and -3 a real comment.
 */
public class MYMovieCommentListFragment extends QuickFragment<CommentListRequest, MovieCommentList> implements View.OnClickListener {
  public boolean readyShow;
  public long movieId;
  public int tag = 0;
  public int sortType = 1;
  public MoreClickListener moreClickListener;
  public ArrayList<Comment> headComments = new ArrayList<>();
  public List<Comment> displayComments = new ArrayList<>();
  public boolean footerShown = false;
  public boolean headerShown = false;
  public TextView commentCountText;
  public HotCommentsView hotCommentsView;
  public View tipView;
  public PreferenceValue tipsStatus;
  public ProgressDialog loadingDialog;
  public CommentViewModel viewModel;
  public ILoginSession loginSession;
  public CommentListAdapter adapter;
  public PullToRefreshHelper<HeaderFooterRcview> refreshHelper;
  public View moreFooterView;
  public View headerView;
  public int productionType;

  public MYMovieCommentListFragment() {
  }

  /**
   * Arguments in the bundle are read back in onCreateView. The listener lives only on this
   * instance, not in the bundle, so onClick checks it for null.
   */
  public static Fragment newInstance(boolean readyShow, long movieId, int productionType, int tag, MoreClickListener clickListner) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("ready_show", readyShow);
    bundle.putLong("id", movieId);
    bundle.putInt("tag", tag);
    bundle.putInt("production_type", productionType);
    MYMovieCommentListFragment fragment = new MYMovieCommentListFragment();
    fragment.setArguments(bundle);
    fragment.setMoreClickListener(clickListner);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getContext();
  }

  @Override
  public final ViewFactory createViewFactory() {
    this.refreshHelper = new PullToRefreshHelper<>(R.layout.drarevel_component_pull_to_refresh_rc);
    return this.refreshHelper;
  }

  @Override
  public final BaseViewModel2 createPresenter() {
    this.viewModel = new CommentViewModel(ShortCommentRepositoryProvider.createRepository(this.getContext()));
    return this.viewModel;
  }

  @Override
  public final RequestParams<CommentListRequest> createRequest() {
    this.loginSession = (ILoginSession) ServiceLoaderFacade.load(this.getContext(), ILoginSession.class);
    CommentListRequest request = new CommentListRequest();
    request.movieId = this.movieId;
    request.tag = this.tag;
    request.userId = loginSession.getUserId();
    request.type = 3;
    request.sortType = sortType;
    request.enabled = true;
    return new RequestParams<>(request).setCachePolicy(CachePolicy2.ForceNetWork);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // getArguments() is used without a null check, so the fragment must come from newInstance.
    // productionType falls back to 1 when missing.
    this.readyShow = getArguments().getBoolean("ready_show");
    this.movieId = getArguments().getLong("id", 0L);
    this.tag = getArguments().getInt("tag", 0);
    this.productionType = getArguments().getInt("production_type", 1);
    // Inflated early so updateFooter and showMoreButton can use it before it is attached.
    moreFooterView = (View) inflater.inflate(com.drarevel.android.presentation.mc.R.layout.drarevel_mc_commentlist_more, container, false);
    tipsStatus = PreferenceValue.create(getContext(), "key_comment_tips_status", 0);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // viewModel was created through createPresenter during super.onViewCreated; the current tag is
    // handed on before any load.
    viewModel.setTag(this.tag);
    HeaderFooterRcview rcview = refreshHelper.getContentView();
    LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rcview.setLayoutManager(manager);
    adapter = new CommentListAdapter(this.getActivity(), new FragmentProvider(this), this.movieId);
    adapter.setProductionType(productionType);
    rcview.setAdapter(adapter);
    InterestPersonHelper interestPersonHelper = new InterestPersonHelper(rcview);
    //add header view
    this.headerView = LayoutInflater.from(this.getActivity()).inflate(
        com.drarevel.android.presentation.mc.R.layout.drarevel_mc_fragment_movie_comment_header, (ViewGroup) view, false);
    commentCountText = (TextView) headerView.findViewById(com.drarevel.android.presentation.mc.R.id.tv_comment_count);

    LinearWrapLayout layout1 = (LinearWrapLayout) headerView.findViewById(com.drarevel.android.presentation.mc.R.id.hot_content);
    hotCommentsView = new HotCommentsView(layout1);

    tipView = headerView.findViewById(com.drarevel.android.presentation.mc.R.id.v_tip);
    tipView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        MYMovieCommentListFragment.this.showCommentListDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });

    adapter.setHeaderView(this.headerView);
    // setHeaderView has attached the header, so the flag starts true; updateHeader keeps the two
    // in step.
    headerShown = true;
    RcviewHelper.attach(rcview, adapter);
    PagingBinder.bind(interestPersonHelper, viewModel);
    subscribeData();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The first load always goes to the network.
    viewModel.load(requestParams.setCachePolicy(CachePolicy2.ForceNetWork));
  }

  private void subscribeData() {
    this.viewModel.hotTagsObservable().compose(this.bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY))
        .a((Action1<List<HotCommentKey>>) this::bindHotComments, (Action1<Throwable>) this::handleError);

    baseViewModel.dataObservable().a(n())
        .a((Action1<MovieCommentList>) this::handleCommentList,
            (Action1<Throwable>) (e) -> {
              if (loadingDialog != null) {
                loadingDialog.dismiss();
              }
            });

    this.baseViewModel.stateObservable().c((Func1<LoadState, Boolean>) (state) -> state == LoadState.ERROR)
        .subscribe(SubscriberWrapper.create((Action1<LoadState>) v -> {
          if (loadingDialog != null) {
            loadingDialog.dismiss();
          }
        }));
  }

  /**
   * Sets typeId -3 on every non-null real comment so the adapter can tell them from labels (-1)
   * and the empty row (-2). Null entries are skipped and left in place.
   */
  private void markCommentItems(MovieCommentList commentList) {
    if (commentList.hotComments != null) {
      for (int i = 0; i < commentList.hotComments.size(); i++) {
        if (commentList.hotComments.get(i) != null) {
          commentList.hotComments.get(i).typeId = -3;
        }
      }
    }

    if (commentList.comments != null) {
      for (int i = 0; i < commentList.comments.size(); i++) {
        if (commentList.comments.get(i) != null) {
          commentList.comments.get(i).typeId = -3;
        }
      }
    }

    if (commentList.myComment != null) {
      commentList.myComment.typeId = -3;
    }
  }

  /**
   * displayComments is rebuilt on every call. headComments is rebuilt only for the first page and
   * reused for later pages. Row order is: my label, my comment, hot label, hot comments, latest
   * label, comments.
   */
  private void fillCommentList(MovieCommentList commentList) {
    displayComments.clear();

    if (commentList.getPagingOffest() == 0) {
      headComments.clear();

      // My comment shows only when its content is non-empty.
      if (commentList.myComment != null && !TextUtils.isEmpty(commentList.myComment.content)) {
        Comment myTipsComment = new Comment();
        myTipsComment.content = "我的短评";
        myTipsComment.typeId = -1;
        headComments.add(myTipsComment);
        headComments.add(commentList.myComment);
      }

      // The hot section appears only while tag is 0.
      if (tag == 0 && !CollectionUtils2.isEmpty(commentList.hotComments)) {
        Comment hotTipsComment = new Comment();
        hotTipsComment.content = "最热";
        hotTipsComment.typeId = -1;
        headComments.add(hotTipsComment);
        headComments.addAll(commentList.hotComments);
      }
    }

    if (!CollectionUtils2.isEmpty(headComments)) {
      displayComments.addAll(headComments);
    }

    if (!CollectionUtils2.isEmpty(commentList.comments)) {
      Comment latestTipsComment = new Comment();
      latestTipsComment.content = "最新";
      latestTipsComment.typeId = -1;
      displayComments.add(latestTipsComment);
      displayComments.addAll(commentList.comments);
    }

    // When nothing is left, one -2 row lets the adapter show its empty state.
    if (CollectionUtils2.isEmpty(displayComments)) {
      Comment wordEmptyComment = new Comment();
      wordEmptyComment.typeId = -2;
      displayComments.add(wordEmptyComment);
    }

    // Label and empty rows get the flag too.
    for (Comment comment : displayComments) {
      comment.isReadyShow = readyShow;
    }
    adapter.setData(displayComments);
    // A total of 120 shows as "(120)".
    commentCountText.setText(String.format("(%s)", commentList.total));
  }

  /**
   * Marking runs before fillCommentList hands the rows to the adapter, so every real comment
   * already carries -3.
   */
  private void handleCommentList(MovieCommentList movieCommentList) {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    if (movieCommentList.getPagingOffest() == 0) {
      updateHeader(movieCommentList);
      if (getActivity() instanceof MYMovieCommentListActivity) {
        ((MYMovieCommentListActivity) getActivity()).setMyComment(movieCommentList.myComment);
      }
    }
    markCommentItems(movieCommentList);
    fillCommentList(movieCommentList);
    updateFooter(movieCommentList);
  }

  private void handleError(Throwable throwable) {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  private void updateHeader(MovieCommentList movieCommentList) {
    // The header is removed only when both lists are empty and myComment exists with empty
    // content. A null myComment keeps the header.
    if (CollectionUtils2.isEmpty(movieCommentList.comments) && CollectionUtils2.isEmpty(movieCommentList.hotComments)
        && movieCommentList.myComment != null && TextUtils.isEmpty(movieCommentList.myComment.content)) {
      if (headerShown) {
        headerShown = false;
        refreshHelper.getContentView().removeHeader(headerView);
      }
    } else if (!headerShown) {
      headerShown = true;
      refreshHelper.getContentView().addHeader(headerView);
    }
  }

  private void updateFooter(MovieCommentList movieCommentList) {
    // The footer shows only on the last page and only when t2total is positive. addFooter and
    // removeFooter run only when the flag changes.
    if ((!movieCommentList.mPaging.hasMore) && movieCommentList.t2total > 0) {
      if (!footerShown) {
        footerShown = true;
        refreshHelper.getContentView().addFooter(moreFooterView);
      }
    } else {
      if (footerShown) {
        footerShown = false;
        refreshHelper.getContentView().removeFooter(moreFooterView);
      }
    }
    // The footer text is set from the first page only.
    if (movieCommentList.mPaging.offset == 0) {
      showMoreButton(movieCommentList.t2total);
    }
  }

  /**
   * Does nothing until moreFooterView is inflated. Clicks go to this fragment's onClick.
   */
  private void showMoreButton(int remainNum) {
    if (moreFooterView == null) {
      return;
    }
    MoreView moreView = (MoreView) moreFooterView.findViewById(com.drarevel.android.presentation.mc.R.id.short_comment_more);
    moreView.setText(this.getString(com.drarevel.android.presentation.mc.R.string.drarevel_mc_more_second_comments,
        remainNum));
    moreFooterView.setOnClickListener(this);
  }

  private void setMoreClickListener(MoreClickListener moreClickListener) {
    this.moreClickListener = moreClickListener;
  }

  private void bindHotComments(List<HotCommentKey> hotCommentKeys) {
    if (hotCommentsView == null) {
      return;
    }
    hotCommentsView.setTags(hotCommentKeys);
    hotCommentsView.setSelectedTag(tag);
    hotCommentsView.setOnTagClickListener(new HotCommentsView.OnTagClickListener() {
      @Override
      public final void onTagClick(View view, HotCommentKey commentKey) {
        // Tapping the tag already selected does nothing.
        if (MYMovieCommentListFragment.this.tag == commentKey.tag) {
          return;
        }

        HashMap<String, Object> val = new HashMap<>();
        val.put("title", commentKey.tagName);
        val.put("tg_id", commentKey.tag);
        val.put("style", 1);
        ((IAnalyseClient) ServiceLoaderFacade.load(MYMovieCommentListFragment.this.getContext(), IAnalyseClient.class)).logMge("b_movie_ymyyukyu_mc", val);
        tag = commentKey.tag;
        hotCommentsView.setSelectedTag(tag);
        // A new dialog replaces the field on each tag change. It is dismissed when data, an error
        // or an ERROR state arrives.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("正在加载…");
        loadingDialog.show();
        // The new tag goes to the view model as well as the field before reloading.
        viewModel.setTag(tag);
        viewModel.load(requestParams.setCachePolicy(CachePolicy2.ForceNetWork));
      }
    });
  }

  @Override
  public void onClick(View v) {
    // Only the footer reaches the listener; click tracking runs for any view.
    if (v == moreFooterView) {
      if (this.moreClickListener != null) {
        moreClickListener.onMoreClick(this);
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void showCommentListDialog() {
    ((IAnalyseClient) ServiceLoaderFacade.load(this.getContext(), IAnalyseClient.class))
        .logMge("b_8rl66ne5");
    FragmentUtils.showDialog(getChildFragmentManager(), CommentListDialogFragment.newInstance(), "comment_list_tip");
  }

  @Override
  public final boolean enableRefresh() {
    return false;
  }

  public interface MoreClickListener {
    void onMoreClick(Fragment f);
  }
}
