package com.sankuai.movie.movie.medialist;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.meituan.movie.model.datarequest.community.bean.MediaBean;
import com.meituan.movie.model.datarequest.community.bean.MediaBeanVo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class MediaListUseCase
  extends PageUseCase<MediaListUseCase.MediaListParams, MediaBean> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MovieDataRepository mediaService;

  public MediaListUseCase(){
    if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,15815207)){
      PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,15815207);
      return;
    }
    mediaService = new MovieDataRepository(MovieApplication.getAppContext());
  }


  @Override
  public final Observable<? extends PageBase<MediaBean>> createObservable(PageParams<MediaListParams> pageParams) {
    if (PatchProxy.isSupport(new Object[]{pageParams},this,changeQuickRedirect,4683798)){
      return (Observable<? extends PageBase<MediaBean>>)PatchProxy.accessDispatch(new Object[]{pageParams},this,changeQuickRedirect,4683798);
    }
    return mediaService.loadMediaBeans(pageParams.extra.modelId,pageParams.extra.column,pageParams.cursor.getOffset(),pageParams.cursor.getLimit(),pageParams.schedulers.equals(CachePolicy2.ForceNetWork)?"prefer_network":"prefer_cache").map(new Func1<List<MediaBeanVo>, PageBase<MediaBean>>() {
      @Override
      public final PageBase<MediaBean> call(List<MediaBeanVo> mediaBeans) {
        return firstPage(mediaBeans);
      }


      // Only the first page of the response is used
      private static PageBase<MediaBean> firstPage(List<MediaBeanVo> data) {
        return data == null || data.size() == 0 ? null : data.get(0);
      }
    });
  }

  public static final class MediaListParams{
    public static ChangeQuickRedirect changeQuickRedirect;
    public int column;
    public int modelId;

  }

}
