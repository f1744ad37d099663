/*
 * Drives a paged feed list and one extra text request for a feed. The FeedPageUseCase passed in
 * serves both as the ListViewModel paging source and as the feedRepository field that getFeedCount
 * reads. loadFeedText builds a VideoShareUseCase from the stored context on its first call and
 * reuses it afterwards.
 */
package com.drarevel.android.presentation.littlevideo.viewmodel;

import android.content.Context;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.android.presentation.littlevideo.usecase.FeedPageUseCase;
import com.drarevel.android.presentation.littlevideo.usecase.VideoShareUseCase;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.page.CommentModelProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class FeedViewModel
    extends ListViewModel<
        LittleVideoDataSource.FeedListParams, Feed> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public FeedPageUseCase feedRepository;
  public VideoShareUseCase textUseCase;


  public Context context;

  @Override
  public final ResultChecker getResultChecker() {
    // Apart from the patch hook, this returns the base class result checker unchanged.
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16187226)) {
      return (ResultChecker) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16187226);
    }
    return super.getResultChecker();
  }

  public FeedViewModel(Context context, FeedPageUseCase feedRepository) {
    super(feedRepository);
    // When the patch takes the constructor, feedRepository and context stay unset, so getFeedCount
    // and loadFeedText rely on the patched code to fill them.
    if (PatchProxy.isSupport(new Object[]{context, feedRepository}, this, changeQuickRedirect, 16556171)) {
      PatchProxy.accessDispatch(new Object[]{context, feedRepository}, this, changeQuickRedirect, 16556171);
      return;
    }
    this.feedRepository = feedRepository;
    this.context = context;
  }

  public final int getFeedCount() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7445479)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7445479);
    }
    // The value is whatever getChannelType reports on the use case given at construction; nothing
    // here counts feeds.
    return feedRepository.getChannelType();
  }


  public final Observable<? extends String> loadFeedText(LittleVideoDataSource.SpamVideoParams param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 13203969)) {
      return (Observable<? extends String>) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 13203969);
    }
    // Created on the first call only; the comment model comes from the context stored by the
    // constructor.
    if (textUseCase == null){
      textUseCase = new VideoShareUseCase(SchedulerProvider.INSTANCE,
              CommentModelProvider.getCommentModel(context));
    }
    return textUseCase.execute2(new PageParams<>(param));
  }
}
