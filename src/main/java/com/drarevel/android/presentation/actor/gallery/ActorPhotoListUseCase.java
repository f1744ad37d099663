/*
 * Turns a paged photo request for one gallery type into gallery image beans. createObservable
 * splits the GalleryTypeExtP extra into an id-and-type photo query and rewraps it with the same
 * schedulers and cursor. It then asks the repository for PhotoInfo items and maps each emitted
 * list through an anonymous Func1 that converts the items one by one.
 */
package com.drarevel.android.presentation.actor.gallery;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.gallery.GalleryImageBean;
import com.drarevel.android.presentation.gallery.GalleryTypeExtP;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class ActorPhotoListUseCase extends UseCase<GalleryTypeExtP, List<GalleryImageBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorRepository repository;

    public ActorPhotoListUseCase(SchedulerProvider jobSchedulers, ActorRepository repository) {
        super(jobSchedulers);
        // A matched redirect sends the call to accessDispatch and returns early, so repository
        // stays unset.
        if (PatchProxy.isSupport(
                new Object[]{jobSchedulers, repository},
                this,
                changeQuickRedirect,
                15526157)) {
            PatchProxy.accessDispatch(
                    new Object[]{jobSchedulers, repository},
                    this,
                    changeQuickRedirect,
                    15526157);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<List<GalleryImageBean>> createObservable(PageParams<GalleryTypeExtP> params) {
        // When the redirect check matches, the dispatched observable replaces the repository call
        // entirely.
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 7880286)) {
            return (Observable<List<GalleryImageBean>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 7880286);
        }
        // The cursor is carried over unchanged, so the paging position comes only from the
        // caller's params.
        ActorRepository.PhotoListQuery actorPhotoQuery = new ActorRepository.PhotoListQuery(params.extra.id,
                params.extra.type);
        PageParams<ActorRepository.PhotoListQuery> actorPhotoPageParams = new PageParams<>(params.schedulers,
                actorPhotoQuery, params.cursor);
        return repository.getPhotos(actorPhotoPageParams).map(new Func1<List<PhotoInfo>, List<GalleryImageBean>>() {
            @Override
            public List<GalleryImageBean> call(List<PhotoInfo> input) {
                return toGalleryImages(input);
            }

            // Builds one bean per PhotoInfo, in list order, from its id, olink and tlink; for
            // example, two items give two beans. A null or empty input yields null rather than an
            // empty list, so subscribers must handle null.
            private List<GalleryImageBean> toGalleryImages(List<PhotoInfo> photoInfos) {
                List<GalleryImageBean> galleryImageBeans = null;
                if (!CollectionUtils2.isEmpty(photoInfos)) {
                    // Sized to the input length up front, since exactly one bean is added per
                    // item.
                    galleryImageBeans = new ArrayList<>(photoInfos.size());
                    for (PhotoInfo photoInfo : photoInfos) {
                        galleryImageBeans.add(new GalleryImageBean(photoInfo.id, photoInfo.olink,
                                photoInfo.tlink));
                    }
                }
                return galleryImageBeans;
            }
        });
    }
}
