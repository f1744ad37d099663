package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AuthorInfo2;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.receivers.ProgressEvent;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.DataEvent;
import com.sankuai.movie.eventbus.events.PostActionEvent;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MovieReviewListFragment extends DrareVelPageRcFragment<FilmReview> {

  public static final String BUNDLE_TAG_MOVIE_ID = "movie_id";
  public static final String BUNDLE_TAG_MOVIE_POSTER = "movie_poster";
  public static final String BUNDLE_TAG_READY_SHOW = "ready_show";
  public static ChangeQuickRedirect changeQuickRedirect;
  public long movieId;
  public String moviePoster;
  public Boolean isReadyShow;
  public MovieReviewListAdapter adapter;
  public List<FilmReview> filmReviewList;

  public static MovieReviewListFragment newInstance(
      long movieId, String poster, boolean isReadyShow) {
    Object[] objArr = {new Long(movieId), poster, isReadyShow ? (byte) 1 : (byte) 0};
    ChangeQuickRedirect changeQuickRedirect = MovieReviewListFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(
        objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
      return (MovieReviewListFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
    }
    MovieReviewListFragment fragment = new MovieReviewListFragment();
    Bundle args = new Bundle();
    args.putLong("movie_id", movieId);
    args.putString("movie_poster", poster);
    args.putBoolean("ready_show", isReadyShow);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Object[] objArr = {savedInstanceState};
    ChangeQuickRedirect changeQuickRedirect = MovieReviewListFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    }
    super.onCreate(savedInstanceState);
    this.movieId = getArguments().getLong("movie_id");
    this.moviePoster = getArguments().getString("movie_poster");
    this.isReadyShow = getArguments().getBoolean("ready_show");
  }

  @Override
  public rx.Observable<? extends PageBase<FilmReview>> doLoadPage(int page, int limit, long offset, String className) {
    Object[] objArr = {page, limit, new Long(offset), className};
    ChangeQuickRedirect changeQuickRedirect = MovieReviewListFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }
    MovieSnsRepository snsService = new MovieSnsRepository(getContext());
    return snsService.getMovieFilmReviewList(this.movieId, page, limit, offset, className);
  }

  @Override
  public int configDefaultRigsterFlags() {
    return 2;
  }

  @Override
  public int getPagingLimit() {
    return 10;
  }

  @Override
  public int getRequestCacheTime() {
    return 1800;
  }

  @Override
  public HeaderFooterAdapter<FilmReview> createAdapter() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = MovieReviewListFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      return (HeaderFooterAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }
    this.adapter = new MovieReviewListAdapter(getActivity(), this.movieId);
    return this.adapter;
  }

  @Override
  public List formatData(List<FilmReview> data) {
    Object[] objArr = {data};
    ChangeQuickRedirect changeQuickRedirect = MovieReviewListFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }
    this.filmReviewList = new ArrayList(data);
    Iterator<FilmReview> it = this.filmReviewList.iterator();
    while (it.hasNext()) {
      it.next().isReadyShow = this.isReadyShow;
    }
    return this.filmReviewList;
  }

  public void mergeReview(Post item) {
    Object[] objArr = {item};
    ChangeQuickRedirect changeQuickRedirect = MovieReviewListFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    }
    List<FilmReview> data = ((MovieReviewListAdapter) getAdapter()).getData();
    if (data != null && item != null) {
      int i = 0;
      Iterator<FilmReview> it = data.iterator();
      while (true) {
        if (!it.hasNext()) {
          break;
        }
        FilmReview review = it.next();
        if (review.getId() == item.getId()) {
          review.setUpCount(item.getUpCount());
          review.setCommentCount(item.getCommentCount());
          data.set(i, review);
          break;
        }
        i++;
      }
      getAdapter().setData(data);
    }
  }

  public void onEventMainThread(DataEvent dataEvent) {
    Object[] objArr = {dataEvent};
    ChangeQuickRedirect changeQuickRedirect = MovieReviewListFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    } else if (dataEvent.data == null) {
      // An event without payload asks for a full reload of the list
      refresh();
      this.eventBus.removeStickyEvent(dataEvent);
      Map<String, Object> m = new HashMap<>();
      m.put("movie_id", this.movieId);
      mgeEvent("", "", m, "view");
    } else if ((dataEvent.data instanceof Post)) {
      mergeReview((Post) dataEvent.data);
    }
  }

  public void onEventMainThread(PostActionEvent postActionEvent) {
    Object[] objArr = {postActionEvent};
    ChangeQuickRedirect changeQuickRedirect = MovieReviewListFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    } else if (postActionEvent.getPost() != null && !CollectionUtils2.isEmpty(this.filmReviewList)) {
      Iterator<FilmReview> it = this.filmReviewList.iterator();
      while (true) {
        if (!it.hasNext()) {
          break;
        }
        FilmReview filmReview = it.next();
        if (filmReview.getId() == postActionEvent.getPost().getId()) {
          this.filmReviewList.remove(filmReview);
          this.adapter.setData(this.filmReviewList);
          return;
        }
      }
    }
  }

  public void onEventMainThread(ProgressEvent receiverEvent) {
    Object[] objArr = {receiverEvent};
    ChangeQuickRedirect changeQuickRedirect = MovieReviewListFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    } else if (isAdded()) {
      if (receiverEvent.type != 4) {
        hideProgress();
      } else {
        showProgress(receiverEvent.message);
      }
    }
  }

  private void mgeEvent(String action, String label, Map<String, Object> valueMap, String type) {
    Object[] objArr = {action, label, valueMap, type};
    ChangeQuickRedirect changeQuickRedirect = MovieReviewListFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    }
    IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId(action).setPageName(label).setEventName(type).setParams(valueMap).build();
    ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
  }

  class MovieReviewListAdapter extends HeaderFooterAdapter<FilmReview> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentApproveHelper approveControler;
    public Context context;
    public long movieId;
    public de.greenrobot.event.EventBus eventBus;

    public MovieReviewListAdapter(Context context2, long movieId2) {
      super(context2);
      Object[] objArr = {MovieReviewListFragment.this, context2, new Long(movieId2)};
      ChangeQuickRedirect changeQuickRedirect = MovieReviewListAdapter.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        return;
      }
      this.context = context2;
      this.approveControler = CommentApproveHelper.getInstance();
      this.movieId = movieId2;
      this.eventBus = de.greenrobot.event.EventBus.getDefault();
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
      Object[] objArr = {parent, viewType};
      ChangeQuickRedirect changeQuickRedirect = MovieReviewListAdapter.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
        return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      }
      return this.mInflater.inflate(R.layout.list_item_movie_review, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
      Object[] objArr = {holder, position};
      ChangeQuickRedirect changeQuickRedirect = MovieReviewListAdapter.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        return;
      }
      final FilmReview review = (FilmReview) MovieReviewListFragment.this.getAdapter().getItem(position);
      review.movieId = this.movieId;
      Map<String, Object> m = new HashMap<>();
      m.put("movie_id", this.movieId);
      m.put("commentId", review.getId());
      m.put("index", position);
      MovieReviewListFragment.this.mgeEvent("", "", m, "view");
      holder.setText(R.id.tv_title, review.getTitle());
      holder.setText(R.id.tv_des, review.getText());
      AvatarView avatarView = (AvatarView) holder.getView(R.id.pic);
      AvatarView.AvatarUser avatarData = new AvatarView.AvatarUser();
      avatarData.userId = review.getAuthor().getId();
      avatarData.avatarUrl = review.getAuthor().getAvatarurl();
      avatarView.setData(avatarData);
      avatarView.setOnClickAvatarCallback(id -> {
        Object[] objArr1 = {review, new Long(id)};
        ChangeQuickRedirect redirect = MovieReviewListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr1, this, redirect, false, "", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr1, this, redirect, false, "");
          return;
        }
        Map<String, Object> clickMap = new HashMap<>();
        clickMap.put("movie_id", MovieReviewListAdapter.this.movieId);
        clickMap.put("ownerId", review.getAuthor().getId());
        MovieReviewListFragment.this.mgeEvent("", "", clickMap, "click");
      });
      ImageView imgUserLev = (ImageView) holder.getView(R.id.iv_user_level);
      AuthorLevelBinder.bind(imgUserLev, review.getAuthor().getUserLevel());
      AuthorNameView nameView = (AuthorNameView) holder.getView(R.id.user);
      AuthorInfo2 authorInfo = new AuthorInfo2();
      authorInfo.avatarUrl = review.getAuthor().getAvatarurl();
      authorInfo.userId = review.getAuthor().getId();
      authorInfo.nickName = review.getAuthor().getNickName();
      authorInfo.level = review.getAuthor().getUserLevel();
      nameView.setAuthor(authorInfo);
      nameView.requestLayout();
      VipViewUtils.setVipIcon(review.getAuthor(), (ImageView) holder.getView(R.id.vipinfo));
      if (!(review.getAuthor() == null || TextUtils.isEmpty(review.getAuthor().certificateIcon) || TextUtils.isEmpty(review.getAuthor().certificateName))) {
        AnalyticsTracker.trackMovieEvent("", "view", this.movieId);
        holder.setText(R.id.tv_true_love_title, review.getAuthor().certificateName);
        MovieReviewListFragment.this.imageLoader.loadWithPlaceHoderAndError((ImageView) holder.getView(R.id.iv_true_love_tag), ImageUrlUtils.getResizedUrl(review.getAuthor().certificateIcon, new int[]{15, 15, 2}), R.drawable.true_love_tag_default, R.drawable.true_love_tag_error);
        holder.setVisibility(R.id.rl_true_love_tag, View.VISIBLE);
      } else {
        holder.setVisibility(R.id.rl_true_love_tag, View.GONE);
      }
      if (!(review.getAuthor() == null || TextUtils.isEmpty(review.getAuthor().certificateRedirectUrl))) {
        holder.setOnClickListener(R.id.rl_true_love_tag, new View.OnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public final void onClick(View v) {
            Object[] objArr = {v};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
              PatchProxy.accessDispatch(objArr, this, redirect, false, "");
              return;
            }
            AnalyticsTracker.trackMovieEvent("", "click", MovieReviewListAdapter.this.movieId);
            MovieIntents.startIntent(MovieReviewListAdapter.this.mContext, MovieIntents.resolveIntent(review.getAuthor().certificateRedirectUrl));
          }
        });
      } else {
        holder.getView(R.id.rl_true_love_tag).setOnClickListener(null);
        holder.getView(R.id.rl_true_love_tag).setClickable(false);
      }
      holder.setText(R.id.tv_post_like_num, review.getViewCount() + "");
      holder.setText(R.id.date, RelativeTimeFormatter.getRelativeTime(review.getCreated()));
      if (review.isReadyShow) {
        holder.getView(R.id.ll_score).setVisibility(View.GONE);
        holder.getView(R.id.no_score).setVisibility(View.GONE);
      } else if (review.getSc() > 0.0f) {
        ((RatingBar) holder.getView(R.id.score)).setRating(review.getSc());
        ((TextView) holder.getView(R.id.score_digital)).setTypeface(Typeface.createFromAsset(this.mContext.getAssets(), "Wish_Score.TTF"));
        holder.setText(R.id.score_digital, String.valueOf((int) (review.getSc() * 2.0f)));
        holder.getView(R.id.ll_score).setVisibility(View.VISIBLE);
        holder.getView(R.id.no_score).setVisibility(View.GONE);
      } else {
        holder.getView(R.id.ll_score).setVisibility(View.GONE);
        holder.getView(R.id.no_score).setVisibility(View.VISIBLE);
      }
      Map<String, String> bidMap = new HashMap<>();
      bidMap.put("spamClick", "");
      bidMap.put("reportClick", "");
      review.bidMap = bidMap;
      review.cid = "";
      holder.setOnClickListener(R.id.iv_spam_long_comment, new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View v) {
          Object[] objArr = {v};
          ChangeQuickRedirect redirect = changeQuickRedirect;
          if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
          }
          Analyse.sendEvent("", new Object[]{});
          // Type 6 for the author's own review, 5 for anyone else's
          if (MovieReviewListFragment.this.accountService.getUserId() == review.getAuthor().getId()) {
            ReviewCommentUtils.showReviewMenu(MovieReviewListFragment.this.getContext(), review, MovieReviewListFragment.this.moviePoster, MovieReviewListAdapter.this.movieId, 6, MovieReviewListFragment.this.getResources().getString(R.string.long_movie_comment));
          } else {
            ReviewCommentUtils.showReviewMenu(MovieReviewListFragment.this.getContext(), review, MovieReviewListFragment.this.moviePoster, MovieReviewListAdapter.this.movieId, 5, MovieReviewListFragment.this.getResources().getString(R.string.long_movie_comment));
          }
        }
      });
      holder.setText(R.id.tv_post_reply, review.getCommentCount() <= 0 ? this.mContext.getString(R.string.reply) : String.valueOf(review.getCommentCount()));
      holder.getView(R.id.tv_post_reply).setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View v) {
          Object[] objArr = {v};
          ChangeQuickRedirect redirect = changeQuickRedirect;
          if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
          }
          Analyse.sendEvent("", new Object[]{});
          MovieIntents.openUri(MovieReviewListAdapter.this.mContext, review.getUrl());
        }
      });
      holder.getItemView().setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View v) {
          Object[] objArr = {v};
          ChangeQuickRedirect redirect = changeQuickRedirect;
          if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
          }
          Analyse.sendEvent("", new Object[]{});
          MovieIntents.openUri(MovieReviewListFragment.this.getContext(), review.getUrl());
        }
      });
    }
  }
}
