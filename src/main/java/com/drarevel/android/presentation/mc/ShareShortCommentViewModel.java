/*
 * Gives the short-comment share card its three loads: the movie by id through the base view
 * model's use case, and two observables for the comment and the movie's share link. Both
 * observables fetch on the io scheduler and deliver on the main thread, so callers can bind views
 * straight from their results. Each call builds a fresh request wrapped in PageParams.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.MovieByIdUseCase;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The short-comment share card's data: the movie (the view model's own load), the comment and
 * the movie's share QR code.
 */
public class ShareShortCommentViewModel extends SimpleViewModel<Long, Movie> {
    public ShortCommentRepository repository;
    public ShareCardRepository shareCardRepository;

    public ShareShortCommentViewModel(ShortCommentRepository repository, ShareCardRepository shareCardRepository) {
        // The movie use case is built on the same short-comment repository that this class keeps,
        // so the movie and the comment come from one source.
        super(new MovieByIdUseCase(SchedulerProvider.INSTANCE, repository));
        this.repository = repository;
        this.shareCardRepository = shareCardRepository;
    }

    public final Observable<Comment> commentObservable(long commentId) {
        return repository.fetchComment(new PageParams<>(commentId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The link text this returns is what the card turns into its QR code.
     */
    public final Observable<String> qrCodeObservable(long movieId) {
        return shareCardRepository.fetchShareLink(new PageParams<>(movieId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
