package com.sankuai.movie.movie.medialist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.bean.MediaBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

import rx.functions.Action1;

public class MediaListFragment extends BaseViewModelFragment<MediaListUseCase.MediaListParams, PageBase<MediaBean>> {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;
  public int modelId, column;
  public CompatPullToRefreshHeaderFooterRcView pullToRefreshView;
  public ListViewModel<MediaListUseCase.MediaListParams, MediaBean> viewModel10;

public static MediaListFragment newInstance(Bundle bundle) {
    if (PatchProxy.isSupport(new Object[]{bundle},null,changeQuickRedirect,6156917)){
      return (MediaListFragment)PatchProxy.accessDispatch(new Object[]{bundle},null,changeQuickRedirect,6156917);
    }
    MediaListFragment fragment = new MediaListFragment();
    fragment.setArguments(bundle);
    return fragment;
}

  @Override public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,478432)){
      PatchProxy.accessDispatch(new Object[]{savedInstanceState},this,changeQuickRedirect,478432);
      return;
    }
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      modelId = args.getInt("modelId", 0);
      column = args.getInt("column",0);
    }
  }

  @Override
  public final ViewFactory getViewFactory() {
    if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,5467927)){
      return (ViewFactory)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,5467927);
    }
    return new ViewFactory() {
      @Override public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        pullToRefreshView = new CompatPullToRefreshHeaderFooterRcView(container.getContext());
        return pullToRefreshView;
      }
    };
  }

  @Override
  public final ViewModel createViewModel() {
    if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,3893106)){
      return (ViewModel)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,3893106);
    }
    return viewModel10 = new ListViewModel<>(new MediaListUseCase());
  }

  @Override
  public final PageParams<MediaListUseCase.MediaListParams> createDataSource() {
    if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,12537479)){
      return (PageParams<MediaListUseCase.MediaListParams>)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,12537479);
    }
    MediaListUseCase.MediaListParams extra=new MediaListUseCase.MediaListParams();
    extra.column=column;
    extra.modelId=modelId;
    return new PageParams<>(extra);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{view,savedInstanceState},this,changeQuickRedirect,13198941)){
      PatchProxy.accessDispatch(new Object[]{view,savedInstanceState},this,changeQuickRedirect,13198941);
      return;
    }
    super.onViewCreated(view, savedInstanceState);
    final HeaderFooterRcview recyclerView = pullToRefreshView.getRefreshableView();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(new MediaListAdapter(getContext()));
    GuideBindings
        .bindSubscriptions(new LoadMoreScrollListener(recyclerView), viewModel10);
    viewModel10.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<PageBase<MediaBean>>() {
      @Override public void call(final PageBase<MediaBean> articles) {
        renderPage(articles);
      }


      private void renderPage(final PageBase<MediaBean> data) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
          return;
        }
        ((MediaListAdapter) adapter).setData(data.getData());
      }
    }));
  }

  static final class MediaListAdapter extends RecyclerAdapter<MediaBean> {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public MediaListAdapter(Context context) {
      super(context);
      if (PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,7913992)){
        PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,7913992);
        return;
      }
      this.context = context;
    }

    @Override public final View createItemView(ViewGroup parent, int viewType) {
      if (PatchProxy.isSupport(new Object[]{parent,viewType},this,changeQuickRedirect,3472227)){
        return (View)PatchProxy.accessDispatch(new Object[]{parent,viewType},this,changeQuickRedirect,3472227);
      }
      return mInflater.inflate(R.layout.media_list_item, parent, false);
    }

    @Override public final void bindItemView(ChainViewHolder holder, int position) {
      if (PatchProxy.isSupport(new Object[]{holder,position},this,changeQuickRedirect,567699)){
        PatchProxy.accessDispatch(new Object[]{holder,position},this,changeQuickRedirect,567699);
        return;
      }
      final MediaBean media = getItem(position);
      if (media == null) {
        return;
      }
      ImageLoader imageLoader = ServiceLoaderFacade
          .load(context.getApplicationContext(), ImageLoader.class);
      ImageView image = (ImageView) holder.findView(R.id.image);
      TextView title = (TextView) holder.findView(R.id.title);
      TextView commentTime = (TextView) holder.findView(R.id.comment);
      TextView showingTime = (TextView) holder.findView(R.id.showings);
      TextView showingRecommendTxt = (TextView) holder.findView(R.id.recommend);
      View divider = holder.findView(R.id.divider);
      if (!TextUtils.isEmpty(media.imgUrl)) {
        imageLoader.loadWithPlaceHoderAndError(image,
                ImageUrlUtils.getResizedUrl(media.imgUrl,57,80),
            R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
      } else if(media.objType == 0 || media.objType == 1 || media.objType == 2){
        imageLoader.load(image, R.drawable.bg_temp_no_movie);
      } else {
        imageLoader.load(image, R.drawable.bg_default_cat_gray);
      }
      title.setText(media.name);
      MovieUtils.setMediaRecommendTxt(showingRecommendTxt, media, false, false);
      commentTime.setText(TextUtils.isEmpty(media.desc2) ? "" : media.desc2);
      DimensionUtils.setMargins(showingTime, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
      showingTime.setText(media.desc3);
      showingTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      showingTime.setTextColor(0xff666666);
      divider.setVisibility(View.VISIBLE);

      holder.getRootView().setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          int objType = media.objType;
          Analyse.sendEvent("", new Object[]{});
          openMedia(media);
        }
      });
    }

    private void openMedia(MediaBean media) {
      if (PatchProxy.isSupport(new Object[]{media},this,changeQuickRedirect,196662)){
        PatchProxy.accessDispatch(new Object[]{media},this,changeQuickRedirect,196662);
        return;
      }
      if (media == null) {
        return;
      }

      Intent intent = null;
      switch (media.objType){
        case 0:
        case 1:
        case 2:{
          intent = MovieIntents.openMovieWithName(String.valueOf(media.objId), media.name);
          break;
        }
      }
      if (intent != null){
        MovieIntents.startIntent(context, intent);
      }
    }

  }


}
