/*
 * Drives a paged comment list and the one-off comment requests around it. The constructor hands
 * ListViewModel a CommentPageUseCase built from the comment model for the given context, and
 * onBeforeLoad pushes a signal through refreshSubject ahead of each page load. Each other public
 * method builds its use case from the stored context on its first call and keeps it in a field for
 * later calls. It then returns the Observable from execute2, with the argument wrapped in a new
 * PageParams.
 */
package com.drarevel.android.presentation.littlevideo.viewmodel;

import android.content.Context;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.android.presentation.littlevideo.usecase.CommentDetailUseCase;
import com.drarevel.android.presentation.littlevideo.usecase.CommentLikeUseCase;
import com.drarevel.android.presentation.littlevideo.usecase.CommentPageUseCase;
import com.drarevel.android.presentation.littlevideo.usecase.CommentReplyUseCase;
import com.drarevel.android.presentation.littlevideo.usecase.CommentSubmitUseCase;
import com.drarevel.android.presentation.littlevideo.usecase.VideoTitleUseCase;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.drarevel.android.presentation.littlevideo.page.CommentModelProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class CommentViewModel
    extends ListViewModel<
        LittleVideoDataSource.CommentListParams, VideoComment> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The use cases below start null and are each created by the one method that uses them, bound to
   * the comment model for whatever context is stored at that moment.
   */
  public VideoTitleUseCase videoListUseCase;
  public CommentLikeUseCase praiseUseCase;
  public CommentSubmitUseCase actionUseCase;
  public CommentReplyUseCase commentUseCase;
  public CommentDetailUseCase replyUseCase;
  public Context context;

  public CommentViewModel(Context context) {
    super(
        new CommentPageUseCase(
            SchedulerProvider.INSTANCE,
            CommentModelProvider.getCommentModel(context)));
    // When the patch dispatch takes the constructor, it returns before refreshSubject and context
    // are set, leaving both to the patched code.
    if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, 9645721)) {
      PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, 9645721);
      return;
    }
    // Created here because onBeforeLoad calls onNext on it for every load.
    refreshSubject = PublishSubject.create();
    this.context = context;
  }

  /**
   * Emits null as a start-of-load signal; as a PublishSubject it only reaches subscribers present
   * at that moment, so listeners must subscribe before loading begins.
   */
  public PublishSubject<Void> refreshSubject;

  @Override
  public final void onBeforeLoad(
      PageParams<LittleVideoDataSource.CommentListParams>
          pageParams) {
    if (PatchProxy.isSupport(
        new Object[] {pageParams}, this, changeQuickRedirect, 6658096)) {
      PatchProxy.accessDispatch(
          new Object[] {pageParams},
          this,
          changeQuickRedirect,
          6658096);
      return;
    }
    // The base handling of the page parameters runs before the notification is sent.
    super.onBeforeLoad(pageParams);
    // 通知订阅方列表开始加载
    refreshSubject.onNext(null);
  }

  public final Observable<? extends String> loadVideoList(
      LittleVideoDataSource.SpamCommentParams data) {
    if (PatchProxy.isSupport(new Object[] {data}, this, changeQuickRedirect, 1804838)) {
      return (Observable<? extends String>)
          PatchProxy.accessDispatch(
              new Object[] {data},
              this,
              changeQuickRedirect,
              1804838);
    }
    // Only the first call builds the use case; later calls reuse the cached instance, so a context
    // assigned afterwards does not reach it.
    if (videoListUseCase == null) {
      videoListUseCase =
          new VideoTitleUseCase(
              SchedulerProvider.INSTANCE,
              CommentModelProvider.getCommentModel(context));
    }
    // The Observable from execute2 is handed to the caller unchanged; nothing here subscribes to
    // it.
    return videoListUseCase.execute2(new PageParams<>(data));
  }

  public final Observable<? extends Boolean> togglePraise(LittleVideoDataSource.DeleteCommentParams param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 14173596)) {
      return (Observable<? extends Boolean>) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 14173596);
    }
   if (praiseUseCase == null){
       praiseUseCase = new CommentLikeUseCase(SchedulerProvider.INSTANCE,
               CommentModelProvider.getCommentModel(context));

   }
   return praiseUseCase.execute2(new PageParams<>(param));
  }


  public final Observable<? extends Object> postComment(LittleVideoDataSource.ApproveCommentParams param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 15447339)) {
      return (Observable<? extends Object>) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 15447339);
    }
    if (actionUseCase == null){
        actionUseCase = new CommentSubmitUseCase(SchedulerProvider.INSTANCE,
                CommentModelProvider.getCommentModel(context));

    }
    return actionUseCase.execute2(new PageParams<>(param));
  }



  public final Observable<? extends VideoComment> loadComments(LittleVideoDataSource.ReplyCommentParams param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 12623789)) {
      return (Observable<? extends VideoComment>) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 12623789);
    }
      if (commentUseCase == null){
          commentUseCase = new CommentReplyUseCase(SchedulerProvider.INSTANCE,
                  CommentModelProvider.getCommentModel(context));

      }
      // Each call wraps param in a fresh PageParams rather than reusing one.
      return commentUseCase.execute2(new PageParams<>(param));
  }

  public final Observable<? extends VideoComment> loadReplies(LittleVideoDataSource.AddCommentParams param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 8073285)) {
      return (Observable<? extends VideoComment>) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 8073285);
    }
      if (replyUseCase == null){
          replyUseCase = new CommentDetailUseCase(SchedulerProvider.INSTANCE,
                  CommentModelProvider.getCommentModel(context));

      }
      // The reply use case is kept apart from commentUseCase, so these two requests never share an
      // instance.
      return replyUseCase.execute2(new PageParams<>(param));
  }
}
