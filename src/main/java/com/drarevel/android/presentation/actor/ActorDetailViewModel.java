/*
 * Supplies the data and share payloads for an actor detail page. Each loader takes a context and
 * an actor id, calls the actor repository singleton for one section, does the work on the IO
 * scheduler and delivers results on the Android main thread. buildShareData turns an ActorInfo and
 * a set of channel codes into one ShareData per channel, with different text for channels 3 and 5.
 * The only state these methods share is showAvatarDetail. getActorWorks writes it as pages arrive,
 * so it reads false until the first works page has been mapped.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.drarevel.android.data.actor.ActorRepositoryImpl;
import com.drarevel.android.data.actor.model.ActorAchievementList;
import com.drarevel.android.data.actor.model.ActorBigEventsList;
import com.drarevel.android.data.actor.model.ActorWorks;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.actor.repository.model.ActorWorkPerformance;
import com.drarevel.android.domain.actor.repository.model.QuantityInfo;
import com.drarevel.android.domain.actor.repository.model.RecentMovie;
import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.ThemeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The use case handed to the superclass maps a Long key to an ActorDetailDataZip, but none of the
 * loader methods here go through it; they call the repository directly.
 */
public final class ActorDetailViewModel
        extends SimpleViewModel<Long, ActorDetailDataZip> {
    /**
     * Patch hook shared by every instance. When PatchProxy reports support for a method id, that
     * method passes its arguments on and returns the dispatched result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only inside the getActorWorks mapping, from the flag carried by each loaded works
     * page.
     */
    public boolean showAvatarDetail;
    /**
     * Fallback image for shares when the actor has no avatar.
     */
    public String defaultAvatarUrl;
    public String shareUrlFormat;

    
    public ActorDetailViewModel(UseCase<Long, ActorDetailDataZip> useCase) {
        super(useCase);
        Object[] args = {useCase};
        // If the patch takes over here, the assignments below never run, so the three fields keep
        // their Java defaults of null, null and false.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 103017)) {
            PatchProxy.accessDispatch(args, this, redirect, 103017);
            return;
        }
        this.defaultAvatarUrl = "http://img.example/movie/default_avatar.png";
        this.shareUrlFormat = "http://m.movies.example/movie/celebrity/%s?share=Android";
        this.showAvatarDetail = false;
    }

    /**
     * Builds one ShareData per requested channel, keyed by channel code. All entries start from
     * the same title, description, avatar URL and share URL, and only channels 3 and 5 get extra
     * changes.
     */
    public final SparseArray<ShareData> buildShareData(Context context, Set<Integer> set, ActorInfo actorInfo, String customImageUrl) {
        Object[] args = {context, set, actorInfo, customImageUrl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8951785)) {
            return (SparseArray) PatchProxy.accessDispatch(args, this, redirect, 8951785);
        }
        // Eight is only the starting capacity; the array grows if more channels are requested.
        SparseArray<ShareData> shareDataArray = new SparseArray<>(8);
        // With no channels requested, the caller gets an empty array rather than null.
        if (CollectionUtils2.isEmpty(set)) {
            return shareDataArray;
        }
        // Falls back to enm whenever cnm is null or empty.
        String name = TextUtils.isEmpty(actorInfo.cnm) ? actorInfo.enm : actorInfo.cnm;
        String title = String.format("\u5173\u4e8e%s\uff0c\u4f60\u60f3\u77e5\u9053\u7684\u90fd\u5728\u8fd9\u91cc", name);
        String desc = actorInfo.desc;
        // Descriptions longer than 30 characters are cut to their first 29 plus an ellipsis. For
        // example, 45 characters become 32. A description of exactly 30 characters is kept as is.
        if (desc != null && desc.length() > 30) {
            desc = desc.substring(0, 29).concat("...");
        }
        // Resizes the avatar to 80 by 80 only when one is present; otherwise the default avatar
        // URL is used as is.
        String avatarUrl = TextUtils.isEmpty(actorInfo.avatar) ? this.defaultAvatarUrl : ImageUrlUtils.getResizedUrl(actorInfo.avatar, 80, 80);
        String shareUrl = String.format("http://m.movies.example/movie/celebrity/%s?share=Android", Long.valueOf(actorInfo.id));
        // One map instance is shared by every ShareData built below, so a change made through one
        // entry's extras is seen by all of them.
        Map<String, Object> extras = new HashMap<>();
        extras.put("actorId", actorInfo.id);
        Iterator<Integer> iterator = set.iterator();
        while (iterator.hasNext()) {
            ShareData shareData = new ShareData();
            shareData.extras = extras;
            shareData.title = title;
            shareData.imageUrl = desc;
            shareData.content = avatarUrl;
            shareData.url = shareUrl;
            // Codes come from a Set, so each channel is built at most once and append never sees a
            // duplicate key.
            int channel = iterator.next().intValue();
            // For channel 3 the title is cleared and the text is rebuilt from the name template.
            // The description is appended, or nothing when it is null or empty, followed by " @"
            // and a theme string that falls back to a fixed literal when the attribute is unset.
            if (channel == 3) {
                String weiboDesc = "";
                shareData.title = "";
                StringBuilder builder = new StringBuilder().append(String.format("\u63a8\u8350\u5f71\u4eba #%s#", name));
                if (!TextUtils.isEmpty(desc)) {
                    weiboDesc = desc;
                }
                shareData.imageUrl = builder.append(weiboDesc).append(" @").append(ThemeUtils.resolveThemeString(context, R.attr.drarevel_component_share_weibo, "ExampleCinema")).append(" ").toString();
            } else if (channel == 5) {
                if (!TextUtils.isEmpty(customImageUrl)) {
                    shareData.content = customImageUrl;
                }
                shareData.wechatText = "pages/actor/detail/index?actorId=" + actorInfo.id;
            }
            // SparseArray.append also accepts keys in any order, so the iteration order of the set
            // does not affect the result.
            shareDataArray.append(channel, shareData);
        }
        return shareDataArray;
    }

    /**
     * Like the other section loaders, wraps the id in a default PageParams and subscribes on the
     * IO scheduler. Results arrive on the main thread, so subscribers may update views directly.
     */
    public final Observable<QuantityInfo> getQuantityInfo(Context context, long actorId) {
        Object[] args = {context, new Long(actorId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8405158)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 8405158);
        }
        return ActorRepositoryImpl.getInstance(context).getQuantityInfo(new PageParams<>(Long.valueOf(actorId))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<List<RecentMovie>> getRecentMovies(Context context, long actorId) {
        Object[] args = {context, new Long(actorId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1177594)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 1177594);
        }
        return ActorRepositoryImpl.getInstance(context).getRecentMovies(new PageParams<>(Long.valueOf(actorId))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<ActorHonor> getActorHonor(Context context, long actorId) {
        Object[] args = {context, new Long(actorId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3045344)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 3045344);
        }
        return ActorRepositoryImpl.getInstance(context).getActorHonor2(new PageParams<>(Long.valueOf(actorId))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<ActorBigEventsList> getBigEvents(Context context, long actorId) {
        Object[] args = {context, new Long(actorId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12572810)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 12572810);
        }
        return ActorRepositoryImpl.getInstance(context).getBigEvents(new PageParams<>(Long.valueOf(actorId))).map(new Func1<ActorBigEventsList, ActorBigEventsList>(){

            private ActorBigEventsList identity(ActorBigEventsList actorBigEventsList) {
                return actorBigEventsList;
            }

            @Override
            public final ActorBigEventsList call(ActorBigEventsList actorBigEventsList) {
                return identity(actorBigEventsList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the first page of works for the actor and, as a side effect, records the page's
     * showAvatarDetail flag on this view model.
     */
    public final Observable<PageBase<ActorWork>> getActorWorks(Context context, final long actorId) {
        Object[] args = {context, new Long(actorId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4055492)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 4055492);
        }
        // The login token goes into the key along with the actor id, so the request carries the
        // current session's token.
        ILoginSession loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        ActorRepositoryImpl repository = ActorRepositoryImpl.getInstance(context);
        ActorRepository.ActorKey actorKey = new ActorRepository.ActorKey(actorId, loginSession.getToken());
        // ForceNetWork is chosen for this section only; the other loaders use a default
        // PageParams. The cursor asks for pages of 20 works.
        return repository.getActorWorks2(new PageParams<>(CachePolicy2.ForceNetWork, actorKey, new PageCursor(20))).map(new Func1<ActorWorks, PageBase<ActorWork>>(){

            private PageBase<ActorWork> recordShowAvatarDetail(ActorWorks actorWorks) {
                // The field is written on the emitting thread each time a page is mapped, so it
                // reflects the most recently loaded page.
                ActorDetailViewModel.this.showAvatarDetail = actorWorks.showAvatarDetail;
                return actorWorks;
            }

            @Override
            public final PageBase<ActorWork> call(ActorWorks actorWorks) {
                return this.recordShowAvatarDetail(actorWorks);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pattern as getQuantityInfo, for the related actors list.
     */
    public final Observable<List<RelatedActor>> getRelatedActors(Context context, long actorId) {
        Object[] args = {context, new Long(actorId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13806203)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 13806203);
        }
        return ActorRepositoryImpl.getInstance(context).getRelatedActors(new PageParams<>(Long.valueOf(actorId))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pattern as getQuantityInfo, for the achievement list.
     */
    public final Observable<ActorAchievementList> getAchievements(Context context, long actorId) {
        Object[] args = {context, new Long(actorId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 610777)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 610777);
        }
        return ActorRepositoryImpl.getInstance(context).getAchievements(new PageParams<>(Long.valueOf(actorId))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<List<ActorWorkPerformance>> getWorkPerformances(Context context, long actorId) {
        Object[] args = {context, new Long(actorId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6898253)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 6898253);
        }
        return ActorRepositoryImpl.getInstance(context).getWorkPerformance(new PageParams<>(Long.valueOf(actorId))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
