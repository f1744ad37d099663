/*
 * Loads the photo categories available for a Long key and converts them to gallery types.
 * createObservable passes its page params to repository.getPhotoTypes unchanged. It maps the
 * returned PhotoType list through an anonymous Func1 into GalleryType values.
 */
package com.drarevel.android.presentation.actor.gallery;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.PhotoType;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.gallery.GalleryType;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class ActorPhotoTypeUseCase extends UseCase<Long, List<GalleryType>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorRepository repository;

    public ActorPhotoTypeUseCase(SchedulerProvider jobSchedulers, ActorRepository repository) {
        super(jobSchedulers);
        // If the redirect check matches, accessDispatch runs instead and repository is left
        // unassigned.
        if (PatchProxy.isSupport(new Object[]{jobSchedulers, repository},
                this,
                changeQuickRedirect,
                3833198)) {
            PatchProxy.accessDispatch(new Object[]{jobSchedulers, repository},
                    this,
                    changeQuickRedirect,
                    3833198);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<List<GalleryType>> createObservable(PageParams<Long> params) {
        // A matched redirect returns the dispatched observable directly and skips the repository.
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 10600314)) {
            return (Observable<List<GalleryType>>) PatchProxy.accessDispatch(new Object[]{params},
                    this,
                    changeQuickRedirect,
                    10600314);
        }
        // Unlike the photo list use case, no new query is built here; the Long extra and the
        // cursor reach the repository untouched.
        return repository.getPhotoTypes(params).map(new Func1<List<PhotoType>, List<GalleryType>>() {
            @Override
            public List<GalleryType> call(List<PhotoType> input) {
                return toGalleryTypes(input);
            }

            // Copies each PhotoType's type and desc into a GalleryType, keeping order; for
            // example, three types give a three-element list sized up front. A null or empty input
            // gives null rather than an empty list.
            private List<GalleryType> toGalleryTypes(List<PhotoType> actorPhotoTypes) {
                List<GalleryType> galleryTypes = null;
                if (!CollectionUtils2.isEmpty(actorPhotoTypes)) {
                    galleryTypes = new ArrayList<>(actorPhotoTypes.size());
                    for (PhotoType photoType : actorPhotoTypes) {
                        galleryTypes.add(new GalleryType(photoType.type, photoType.desc));
                    }
                }
                return galleryTypes;
            }
        });
    }
}
