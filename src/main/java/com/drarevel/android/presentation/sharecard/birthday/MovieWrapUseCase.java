/*
 * View model for MovieWrap data keyed by a Long. It wraps the domain-layer MovieWrapUseCase, built
 * from SchedulerProvider.INSTANCE and the given repository, and inherits ShareCardUseCase's
 * null-means-empty result check.
 */
package com.drarevel.android.presentation.sharecard.birthday;

import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieWrapUseCase extends ShareCardUseCase<Long, MovieWrap> {

    public ShareCardRepository repository;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieWrapUseCase(ShareCardRepository shareCardRepository) {
        super(new com.drarevel.android.domain.sharecard.MovieWrapUseCase(SchedulerProvider.INSTANCE, shareCardRepository));
        if (PatchProxy.isSupport(new Object[]{shareCardRepository}, this, changeQuickRedirect, 2433431)) {
            PatchProxy.accessDispatch(new Object[]{shareCardRepository}, this, changeQuickRedirect, 2433431);
            // Returning here leaves repository null unless the patch assigns it.
            return;
        }
        this.repository = shareCardRepository;
    }
}
