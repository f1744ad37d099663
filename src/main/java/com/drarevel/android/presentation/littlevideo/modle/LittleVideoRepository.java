/*
 * Turns the parameter holders into VideoService calls and returns their RxJava 1 Observables,
 * adapting some results to the types callers expect. One instance per process comes from
 * getInstance, which builds it from the application context and loads INetService and
 * ILoginSession through ServiceLoaderFacade. Every request method first checks PatchProxy, then
 * builds a fresh VideoService via createService with a scheduler key and NetCacheTime.ZERO. Only
 * the feed call reads shared mutable state: a positive pendingPage set through setPendingPage
 * replaces the next cursor offset and is then reset to 0.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import android.content.Context;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.littlevideo.api.VideoService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LittleVideoRepository implements LittleVideoDataSource {

    /**
     * Declared volatile so that a thread passing the unlocked null check in getInstance sees a
     * fully constructed repository.
     */
    public static volatile LittleVideoRepository instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    public INetService netService;
    public Context appContext;
    public ILoginSession loginSession;
    /**
     * Start index waiting for the next getVideoData2 call; 0 or a negative value means none is
     * waiting. It is read and cleared without a lock.
     */
    public int pendingPage;
    public final void setPendingPage(int page) {
        pendingPage = page;
    }

    public static LittleVideoRepository getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 15462988)) {
            return (LittleVideoRepository) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 15462988);
        }
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test under the class lock stops two threads that both saw null from each building
        // one. Contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (LittleVideoRepository.class) {
                if (instance == null) {
                    // Only the application context reaches the constructor, so the long-lived
                    // singleton does not hold on to an Activity.
                    instance = new LittleVideoRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private LittleVideoRepository(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1512401)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1512401);
            return;
        }
        appContext = context.getApplicationContext();
        // Both services are resolved once here and reused by every request this instance makes.
        netService = ServiceLoaderFacade.load(context, INetService.class);
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
    }


    /**
     * Creates a new VideoService for each request; the scheduler key and cache time are handed to
     * INetService.create unchanged.
     */
    private VideoService createService(String schedulers, String cacheTime) {
        if (PatchProxy.isSupport(new Object[]{schedulers, cacheTime}, this, changeQuickRedirect, 741488)) {
            return (VideoService) PatchProxy.accessDispatch(new Object[]{schedulers, cacheTime}, this, changeQuickRedirect, 741488);
        }
        return netService.create(VideoService.class, schedulers, cacheTime);
    }


    public final Observable<? extends PageBase<Feed>> getVideoData2(PageParams<FeedListParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 6674169)) {
            return (Observable<? extends PageBase<Feed>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 6674169);
        }
        // A pending start index overrides the cursor offset once, then is cleared.
        int startIndex = pendingPage > 0 ? pendingPage : params.cursor.getOffset();
        // Example: after setPendingPage(20), a call whose cursor offset is 0 requests from index
        // 20 and clears pendingPage, so a following call with offset 10 requests from 10.
        if (pendingPage > 0) {
            pendingPage = 0;
        }
        // Both the holder's limit and the cursor's limit are sent as separate arguments, and the
        // scheduler key comes from the caller's PageParams rather than a fixed string.
        return createService(params.schedulers.getKey(), NetCacheTime.ZERO).getVideoData(params.extra.sourceType, params.extra.limit, startIndex, params.cursor.getLimit(), params.cursor.getTimestamp());
    }

    public final Observable<? extends PageBase<VideoComment>> getVideoComments2(PageParams<CommentListParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 13028172)) {
            return (Observable<? extends PageBase<VideoComment>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 13028172);
        }
        // Sends the current wall-clock time in milliseconds rather than the cursor timestamp, plus
        // a constant final argument of 1; the cursor limit is sent, not the holder's pageSize.
        return createService("force_cache", NetCacheTime.ZERO).getVideoComments(params.extra.videoId, System.currentTimeMillis(), params.cursor.getOffset(), params.cursor.getLimit(), 1).map(new Func1<VideoCommentWrap, PageBase<VideoComment>>() {
            @Override
            public PageBase<VideoComment> call(VideoCommentWrap videoCommentWrap) {
                // The wrapper is returned as it is; the map only widens the emitted type to
                // PageBase<VideoComment>.
                return videoCommentWrap;
            }
        });
    }


    public final Observable<Object> approveVideoComment2(PageParams<ApproveCommentParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 16014210)) {
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 16014210);
        }
        // The action string is chosen from approved: true sends remove and false sends add, ahead
        // of userId, token and commentId.
        return createService("force_cache", NetCacheTime.ZERO).approveVideoComment(params.extra.approved ? "remove" : "add", params.extra.userId, params.extra.token, params.extra.commentId);
    }

    public final Observable<String> spamVideo2(PageParams<SpamVideoParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 669010)) {
            return (Observable<String>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 669010);
        }
        return createService("force_network", NetCacheTime.ZERO).spamVideo(params.extra.reasonType, params.extra.userId, params.extra.videoId, params.extra.reason).map(new Func1<SpamSuccessBean, String>() {
            @Override
            public String call(SpamSuccessBean spamSuccessBean) {
                // Only the data string of the response reaches subscribers; the rest of the bean
                // is dropped.
                return spamSuccessBean.data;
            }
        });
    }

    public final Observable<String> spamVideoComment2(PageParams<SpamCommentParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 8396177)) {
            return (Observable<String>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 8396177);
        }
        // The service Observable is returned directly, with no mapping of the response.
        return createService("force_network", NetCacheTime.ZERO).spamVideoComment(params.extra.reasonType, params.extra.commentId, params.extra.reason);
    }

    public final Observable<Boolean> deleteVideoComment2(PageParams<DeleteCommentParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 225051)) {
            return (Observable<Boolean>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 225051);
        }
        // The trailing true is sent with every delete request.
        return createService("force_network", NetCacheTime.ZERO).deleteVideoComment(params.extra.commentId, params.extra.type, true).map(new Func1<SuccessBean, Boolean>() {
            @Override
            public Boolean call(SuccessBean successBean) {
                // A null response emits false instead of failing the stream; otherwise the bean's
                // success value is emitted.
                return successBean == null ? Boolean.FALSE : successBean.success;
            }
        });
    }

    public final Observable<VideoComment> addVideoComment2(PageParams<AddCommentParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 16756092)) {
            return (Observable<VideoComment>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 16756092);
        }
        // videoId goes out as a decimal string, for example 123 becomes "123".
        return createService("force_network", NetCacheTime.ZERO).addVideoComment(String.valueOf(params.extra.videoId), params.extra.content, params.extra.token);
    }

    public final Observable<VideoComment> replyVideoComment2(PageParams<ReplyCommentParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 9749672)) {
            return (Observable<VideoComment>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 9749672);
        }
        // The argument order differs from the holder's fields: userName is passed before
        // replyToId.
        return createService("force_network", NetCacheTime.ZERO).replyVideoComment(String.valueOf(params.extra.commentId), params.extra.content, params.extra.userName, params.extra.replyToId);
    }

    public final Observable<List<VideoChannelType>> getVideoChannelTypes(PageParams<ChannelTypeParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 3620808)) {
            return (Observable<List<VideoChannelType>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 3620808);
        }
        // As in getVideoData2, the scheduler key comes from PageParams, and the channel list is
        // returned without mapping.
        return createService(params.schedulers.getKey(), NetCacheTime.ZERO).getVideoChannelType(params.extra.type);
    }
}
