/*
 * Paged list view model for a movie's short comments. It wraps a ShortCommentListUseCase built on
 * SchedulerProvider.INSTANCE and the given repository. On each load it writes its current sortType
 * into the request before passing it to ListViewModel, so setSortType must be called before load
 * for a new value to take effect.
 */
package com.drarevel.android.presentation.comment;

import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.ShortCommentListUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommentViewModel extends ListViewModel<ShortCommentRepository.MovieCommentParams, Comment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0 in the constructor and is read only inside load, so a change affects the next
     * request only.
     */
    public int sortType;

    public CommentViewModel(ShortCommentRepository shortCommentRepository) {
        super(new ShortCommentListUseCase(SchedulerProvider.INSTANCE, shortCommentRepository));
        if (PatchProxy.isSupport(new Object[]{shortCommentRepository}, this, changeQuickRedirect, 4817786)) {
            PatchProxy.accessDispatch(new Object[]{shortCommentRepository}, this, changeQuickRedirect, 4817786);
            return;
        }
        sortType = 0;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public final void load(PageParams<ShortCommentRepository.MovieCommentParams> pageParams) {
        // When changeQuickRedirect redirects this call, PatchProxy runs the replacement and the
        // request is passed on unchanged.
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 1060647)) {
            PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 1060647);
            return;
        }
        // Overwrites whatever pageSize the caller set; pageParams and its extra must be non-null.
        pageParams.extra.pageSize = sortType;
        super.load(pageParams);
    }
}
