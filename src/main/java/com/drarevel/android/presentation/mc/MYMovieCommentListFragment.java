/*
 * Shows a paged list of short comments for one movie. The list has a header with the comment
 * count, hot tag chips and a tip link, and an optional footer. Arguments are read in onCreateView,
 * the recycler, adapter and header are built in onViewCreated, and the first load starts in
 * onActivityCreated. Each emitted MovieCommentList passes through handleCommentList, which toggles
 * the header, marks the comments, rebuilds the displayed rows with section labels and toggles the
 * footer. Tapping a hot tag changes tag, shows a progress dialog and reloads; the dialog is
 * dismissed on data, on a stream error or on an ERROR load state.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentViewModel;
import com.drarevel.android.presentation.comment.MYMovieCommentListActivity;
import com.drarevel.android.presentation.comment.ShortCommentAdapter;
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

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.PinnedHeaderDecoration;
import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.HotCommentKeyUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.mc.impl.SearchHotTagsView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.FragmentUtils;
import com.drarevel.utils.PreferenceStore;
import com.drarevel.utils.PrefsUtils;
import com.drarevel.android.common.model.Movie;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class MYMovieCommentListFragment extends QuickFragment<ShortCommentRepository.MovieCommentParams, MovieCommentList> implements View.OnClickListener {
  public boolean readyShow;
  public long movieId;
  /**
   * Selected hot tag. It also goes into the request in initParams and is passed to the view model
   * as its sort type.
   */
  public int tag = 0;
  public int sortType = 1;
  public MoreClickListener moreClickListener;
  /**
   * Head rows (my comment and hot comments with their labels). They are rebuilt only when a page
   * has offset 0, so later pages reuse the same head rows.
   */
  public ArrayList<Comment> headComments = new ArrayList<>();
  /**
   * Rows handed to the adapter; cleared and refilled on every emission.
   */
  public List<Comment> displayComments = new ArrayList<>();
  /**
   * These two flags record whether the footer or header is currently attached, so add and remove
   * are never repeated.
   */
  public boolean footerShown = false;
  public boolean headerShown = false;
  public TextView commentCountText;
  public SearchHotTagsView hotCommentsView;
  public View tipView;
  public PreferenceStore tipsStatus;
  /**
   * Created only when a hot tag is tapped; any of the data, error or ERROR-state handlers may
   * dismiss it.
   */
  public ProgressDialog loadingDialog;
  public CommentViewModel viewModel;
  public ILoginSession loginSession;
  public ShortCommentAdapter adapter;
  public PullToRefreshViewFactory<HeaderFooterRcview> refreshHelper;
  public View moreFooterView;
  public View headerView;
  public int productionType;

  public MYMovieCommentListFragment() {
  }

  /**
   * The listener is not stored in the bundle, only on this instance, so a fragment rebuilt from
   * its arguments has no listener; onClick checks for null.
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
    // Kept so later code can reach the HeaderFooterRcview through refreshHelper.getView().
    this.refreshHelper = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
    return this.refreshHelper;
  }

  @Override
  public final BaseViewModel2 createViewModel() {
    // Kept as a typed field so setSortType and load can be called on it later.
    this.viewModel = new CommentViewModel(ShortCommentRepositoryProvider.createRepository(this.getContext()));
    return this.viewModel;
  }

  @Override
  public final PageRequest<ShortCommentRepository.MovieCommentParams> initParams() {
    // Fills the request from the current movieId, tag and sortType and the logged-in user's id,
    // with pageNum fixed at 3 and the hot flag set. The cache policy is ForceNetWork.
    this.loginSession = ServiceLoaderFacade.load(this.getContext(), ILoginSession.class);
    ShortCommentRepository.MovieCommentParams request = new ShortCommentRepository.MovieCommentParams();
    request.movieId = this.movieId;
    request.pageSize = this.tag;
    request.userId = loginSession.getUserId();
    request.pageNum = 3;
    request.type = sortType;
    request.hot = true;
    return new PageRequest<>(request).setCachePolicy(CachePolicy2.ForceNetWork);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Arguments are copied into fields before super.onCreateView. Defaults are 0 for id and tag
    // and 1 for production type. getArguments() must not be null, so the fragment has to be
    // created through newInstance.
    this.readyShow = getArguments().getBoolean("ready_show");
    this.movieId = getArguments().getLong("id", 0L);
    this.tag = getArguments().getInt("tag", 0);
    this.productionType = getArguments().getInt("production_type", 1);
    // Inflated without attaching; updateFooter adds it to the list only when needed.
    moreFooterView = inflater.inflate(com.drarevel.android.presentation.mc.R.layout.drarevel_mc_commentlist_more, container, false);
    tipsStatus = PrefsUtils.getInstance(getContext(), "key_comment_tips_status", 0);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view model gets the argument tag as its sort type before the first load in
    // onActivityCreated.
    viewModel.setSortType(this.tag);
    HeaderFooterRcview rcview = refreshHelper.getView();
    LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rcview.setLayoutManager(manager);
    adapter = new ShortCommentAdapter(this.getActivity(), new ApproveTransformerProvider.FragmentLifecycle(this), this.movieId);
    // Online and video productions (type 6) show their comments in movie style 1, others in 0.
    Movie movie = new Movie();
    movie.setMovieStyle(productionType == 6 ? 1 : 0);
    adapter.setMovie(movie);
    rcview.setAdapter(adapter);
    // Bound to the view model below through GuideBindings.bindSubscriptions.
    LoadMoreScrollListener interestPersonHelper = new LoadMoreScrollListener(rcview);
    //add header view
    this.headerView = LayoutInflater.from(this.getActivity()).inflate(
        com.drarevel.android.presentation.mc.R.layout.drarevel_mc_fragment_movie_comment_header, (ViewGroup) view, false);
    commentCountText = (TextView) headerView.findViewById(com.drarevel.android.presentation.mc.R.id.tv_comment_count);

    FlexboxLayout layout1 = (FlexboxLayout) headerView.findViewById(com.drarevel.android.presentation.mc.R.id.hot_content);
    hotCommentsView = new SearchHotTagsView(layout1);

    tipView = headerView.findViewById(com.drarevel.android.presentation.mc.R.id.v_tip);
    tipView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        MYMovieCommentListFragment.this.showCommentListDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });

    adapter.addHeader(this.headerView);
    // Marks the header as already attached, so updateHeader only adds it again after removing it.
    headerShown = true;
    PinnedHeaderDecoration.attach(rcview, adapter);
    GuideBindings.bindSubscriptions(interestPersonHelper, viewModel);
    // Subscribed last, because the handlers write to adapter, commentCountText and
    // hotCommentsView, which must exist first.
    subscribeData();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // First page request, built from the base class's mParams data and paging with ForceNetWork.
    // Tag clicks repeat this same call.
    viewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
  }

  /**
   * Sets up three subscriptions. Hot tag keys are bound until DESTROY and go to bindHotComments.
   * Comment lists are bound to the lifecycle and go to handleCommentList. Load states are filtered
   * down to ERROR. Every error path only dismisses the loading dialog.
   */
  private void subscribeData() {
    new HotCommentKeyUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(getContext()))
        .execute2(new PageParams<>(Long.valueOf(movieId)))
        .compose(this.<HotCommentKeyWrap>bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY))
        .subscribe((Action1<HotCommentKeyWrap>) this::bindHotComments, (Action1<Throwable>) this::handleError);

    mBaseViewModel.observeData().compose(bindToLifecycle())
        .subscribe((Action1<MovieCommentList>) this::handleCommentList,
            (Action1<Throwable>) (e) -> {
              if (loadingDialog != null) {
                loadingDialog.dismiss();
              }
            });

    this.mBaseViewModel.observeStates().filter((Func1<LoadState, Boolean>) (state) -> state == LoadState.ERROR)
        .subscribe(SubscriberWrapper.create((Action1<LoadState>) v -> {
          if (loadingDialog != null) {
            loadingDialog.dismiss();
          }
        }));
  }

  /**
   * Sets typeId -3 on every non-null comment in hotComments, comments and myComment, and skips
   * null lists. Real comments end up with -3, which sets them apart from the -1 label rows and the
   * -2 empty row that fillCommentList creates.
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
   * Example: a first page with my comment filled in, tag 0, 2 hot and 3 latest comments.
   * headComments becomes [label, mine, label, h1, h2] and the display becomes those 5 rows plus
   * [label, c1, c2, c3], so 9 rows. On a later page headComments is kept, and the display is the
   * same 5 head rows plus a label and only that page's comments.
   */
  private void fillCommentList(MovieCommentList commentList) {
    displayComments.clear();

    if (commentList.getPagingOffest() == 0) {
      headComments.clear();

      if (commentList.myComment != null && !TextUtils.isEmpty(commentList.myComment.content)) {
        Comment myTipsComment = new Comment();
        myTipsComment.content = "我的短评";
        myTipsComment.typeId = -1;
        headComments.add(myTipsComment);
        headComments.add(commentList.myComment);
      }

      // The hot section is added only while tag is 0.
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

    // With no rows at all, a single typeId -2 row is shown instead.
    if (CollectionUtils2.isEmpty(displayComments)) {
      Comment wordEmptyComment = new Comment();
      wordEmptyComment.typeId = -2;
      displayComments.add(wordEmptyComment);
    }

    // readyShow is copied onto every row, label rows included.
    for (Comment comment : displayComments) {
      comment.isReadyShow = readyShow;
    }
    adapter.setData(displayComments);
    // Example: a total of 128 shows as "(128)".
    commentCountText.setText(String.format("(%s)", commentList.total));
  }

  private void handleCommentList(MovieCommentList movieCommentList) {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    // Header visibility and the hosting activity's copy of my comment are updated only for the
    // first page.
    if (movieCommentList.getPagingOffest() == 0) {
      updateHeader(movieCommentList);
      if (getActivity() instanceof MYMovieCommentListActivity) {
        ((MYMovieCommentListActivity) getActivity()).setComment(movieCommentList.myComment);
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
    // The header is removed only when both lists are empty and myComment is non-null with empty
    // content. If myComment is null, the else branch runs and the header stays or is re-added.
    if (CollectionUtils2.isEmpty(movieCommentList.comments) && CollectionUtils2.isEmpty(movieCommentList.hotComments)
        && movieCommentList.myComment != null && TextUtils.isEmpty(movieCommentList.myComment.content)) {
      if (headerShown) {
        headerShown = false;
        refreshHelper.getView().removeHeader(headerView);
      }
    } else if (!headerShown) {
      headerShown = true;
      refreshHelper.getView().addHeader(headerView);
    }
  }

  private void updateFooter(MovieCommentList movieCommentList) {
    // Example: hasMore false and t2total 12 attach the footer; hasMore true, or a t2total of 0,
    // detaches it. The footer text is refreshed only for offset 0.
    if ((!movieCommentList.mPaging.hasMore) && movieCommentList.t2total > 0) {
      if (!footerShown) {
        footerShown = true;
        refreshHelper.getView().addFooter(moreFooterView);
      }
    } else {
      if (footerShown) {
        footerShown = false;
        refreshHelper.getView().removeFooter(moreFooterView);
      }
    }
    if (movieCommentList.mPaging.offset == 0) {
      showMoreButton(movieCommentList.t2total);
    }
  }

  private void showMoreButton(int remainNum) {
    // Returns early if the footer was never inflated.
    if (moreFooterView == null) {
      return;
    }
    MoreView moreView = (MoreView) moreFooterView.findViewById(com.drarevel.android.presentation.mc.R.id.short_comment_more);
    // Fills the footer string resource with remainNum and makes this fragment the footer's click
    // listener.
    moreView.setText(this.getString(com.drarevel.android.presentation.mc.R.string.drarevel_mc_more_second_comments,
        remainNum));
    moreFooterView.setOnClickListener(this);
  }

  private void setMoreClickListener(MoreClickListener moreClickListener) {
    this.moreClickListener = moreClickListener;
  }

  private void bindHotComments(HotCommentKeyWrap hotCommentKeys) {
    // Returns early if the header's tag view has not been built.
    if (hotCommentsView == null) {
      return;
    }
    hotCommentsView.bindHotTags(hotCommentKeys);
    hotCommentsView.selectTag(tag, "");
    hotCommentsView.setListener(new SearchHotTagsView.OnTagClickListener() {
      @Override
      public final void onTagClick(View view, HotCommentKey commentKey) {
        // Tapping the tag that is already selected does nothing, so no duplicate load starts.
        if (MYMovieCommentListFragment.this.tag == commentKey.tag) {
          return;
        }

        // Logs the tap with the tag name, tag id and style 1, then updates tag and the selection
        // before reloading.
        HashMap<String, Object> val = new HashMap<>();
        val.put("title", commentKey.tagName);
        val.put("tg_id", commentKey.tag);
        val.put("style", 1);
        ServiceLoaderFacade.load(MYMovieCommentListFragment.this.getContext(), IAnalyseClient.class).logMge("b_movie_ymyyukyu_mc", val);
        tag = commentKey.tag;
        hotCommentsView.selectTag(tag, "");
        // A new dialog replaces the reference each time; the handlers in subscribeData dismiss
        // whichever one is current.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("正在加载…");
        loadingDialog.show();
        viewModel.setSortType(tag);
        viewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
      }
    });
  }

  @Override
  public void onClick(View v) {
    // Only the footer is routed to the listener; the tracking call runs for every clicked view.
    if (v == moreFooterView) {
      if (this.moreClickListener != null) {
        moreClickListener.onMoreClick(this);
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void showCommentListDialog() {
    ServiceLoaderFacade.load(this.getContext(), IAnalyseClient.class)
        .logMge("b_8rl66ne5");
    // Shown in the child fragment manager under the tag "comment_list_tip".
    FragmentUtils.showDialogFragment(getChildFragmentManager(), CommentListDialogFragment.newInstance(), "comment_list_tip");
  }

  /**
   * Always false for this fragment.
   */
  public final boolean enableRefresh() {
    return false;
  }

  /**
   * The host receives this fragment when the footer is tapped.
   */
  public interface MoreClickListener {
    void onMoreClick(Fragment f);
  }
}
