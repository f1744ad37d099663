/*
 * Loads everything one actor detail screen needs as a single emission. createObservable starts
 * four repository queries keyed by the request's Long extra, then zips actor info, content
 * switches, news and converted gallery photos into one ActorDetailDataZip. The repository and
 * login session are resolved in the constructor, and the login token is read each time
 * createObservable runs. A failure of the info, switch or photo query fails the whole result,
 * while a news failure becomes a null news list.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;

import com.drarevel.android.data.actor.ActorRepositoryImpl;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.data.actor.model.ActorNewsList;
import com.drarevel.android.data.actor.model.UGCSwitchs;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.gallery.GalleryImageBean;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func4;

public final class ActorDetailUseCase extends UseCase<Long, ActorDetailDataZip> {

    /**
     * Passed to the PatchProxy check at the top of each method; when PatchProxy.isSupport reports
     * a redirect, accessDispatch runs in place of the rest of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorRepository actorRepository;
    public ILoginSession loginSession;
    public Context context;

    public ActorDetailUseCase(Context context) {
        super(SchedulerProvider.INSTANCE);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12219743)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12219743);
            return;
        }
        this.context = context;
        // Both collaborators are fixed here, and createObservable later calls getToken on
        // loginSession, so a login session must be loadable from this context.
        actorRepository = ActorRepositoryImpl.getInstance(context);
        loginSession = ServiceLoaderFacade.load(this.context, ILoginSession.class);
    }

    @Override
    public final Observable<? extends ActorDetailDataZip> createObservable(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 3541741)) {
            return (Observable<? extends ActorDetailDataZip>) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 3541741);
        }
        // The same Long extra keys all queries, and the token is read at call time, so a login or
        // logout after construction shows up on the next call.
        ActorRepository.ActorRequest actorRequest = new ActorRepository.ActorRequest(pageParams.extra, 0, loginSession.getToken());
        ActorRepository.PhotoListQuery listQuery = new ActorRepository.PhotoListQuery(pageParams.extra, 0);
        ActorRepository.UgcSwitchQuery switchQuery = new ActorRepository.UgcSwitchQuery(pageParams.extra, 2);
        // zip waits for one item from each of the four sources and combines them in order, so
        // single-item sources yield exactly one ActorDetailDataZip; an error from any source not
        // caught below ends the stream. Only the first two queries force the network and carry the
        // caller's cursor.
        return Observable.zip(actorRepository.getActorInfo2(new PageParams<>(CachePolicy2.ForceNetWork, actorRequest, pageParams.cursor)),
                actorRepository.getUgcSwitchs(new PageParams<>(CachePolicy2.ForceNetWork, switchQuery, pageParams.cursor)),
                actorRepository.getActorNews(new PageParams<>(pageParams.extra))
                        .map(new Func1<ActorNewsList, ActorNewsList>() {
                            @Override
                            public ActorNewsList call(ActorNewsList actorNewsList) {
                                return actorNewsList;
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, ActorNewsList>() {
                            @Override
                            public ActorNewsList call(Throwable throwable) {
                                return null;
                            }
                        }),
                actorRepository.getPhotos(new PageParams<>(listQuery))
                        .map(new Func1<List<PhotoInfo>, ArrayList<GalleryImageBean>>() {
                            @Override
                            public ArrayList<GalleryImageBean> call(List<PhotoInfo> photoInfos) {
                                if (photoInfos != null) {
                                    ArrayList<GalleryImageBean> imageBeans = new ArrayList<>(photoInfos.size());
                                    for (PhotoInfo info : photoInfos) {
                                        GalleryImageBean imageBean = new GalleryImageBean(
                                                info.id, info.olink, info.tlink);
                                        imageBeans.add(imageBean);
                                    }
                                    return imageBeans;
                                }
                                return null;
                            }
                        }), new Func4<ActorInfo, UGCSwitchs, ActorNewsList, ArrayList<GalleryImageBean>, ActorDetailDataZip>() {
                    @Override
                    public ActorDetailDataZip call(ActorInfo actorInfo, UGCSwitchs ugcSwitchs, ActorNewsList actorNewsList, ArrayList<GalleryImageBean> imageBeans) {
                        // Only copies the four results into a fresh holder, including any nulls
                        // from the news fallback or the photo mapping.
                        ActorDetailDataZip dataZip = new ActorDetailDataZip();
                        dataZip.actorInfo = actorInfo;
                        dataZip.ugcSwitchs = ugcSwitchs;
                        dataZip.actorNewsList = actorNewsList;
                        dataZip.imageBeans = imageBeans;
                        return dataZip;
                    }
                });
    }
}
