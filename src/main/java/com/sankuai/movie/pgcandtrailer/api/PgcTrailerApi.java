/*
 * Exposes the short-video and trailer endpoints through one eagerly built singleton that holds a
 * generated PGCTrailerService, forwards each call to it and returns the service's Observable
 * unchanged. Every method, and the constructor, first asks PatchProxy whether changeQuickRedirect
 * should handle the call under that method's id. When it should, the dispatched result is returned
 * and the body is skipped. Two wrappers reshape arguments before forwarding: the video-detail call
 * fixes requestSource, and the share counter turns its numeric key into a string.
 */
package com.sankuai.movie.pgcandtrailer.api;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.net.INetService;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.responsekey.SuccessBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.pgcandtrailer.model.FeedVideosCategory;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerCommentsList;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;

import rx.Observable;

public final class PgcTrailerApi {
    /**
     * The hook read by every PatchProxy check in this class; it is static shared state, so one
     * assignment affects every instance at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built during class initialisation, so the constructor's network setup runs the first time
     * the class is touched, and MovieApplication.getInstance() must already be usable at that
     * point.
     */
    public static final PgcTrailerApi INSTANCE = new PgcTrailerApi();
    /**
     * The generated client that every wrapper delegates to; the constructor assigns it only when
     * the patch check does not take over.
     */
    public PGCTrailerService service;

    public PgcTrailerApi() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PgcTrailerApi.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15044633)) {
            PatchProxy.accessDispatch(args, this, redirect, 15044633);
            return;
        }
        // Loads the INetService implementation through ServiceLoaderFacade and asks it to build
        // the PGCTrailerService client; both trailing arguments are the same string.
        service = ServiceLoaderFacade.load(MovieApplication.getInstance(), INetService.class).create(PGCTrailerService.class, "force_network", "force_network");
    }

    public static PgcTrailerApi getInstance() {
        return INSTANCE;
    }

    public final Observable<FeedVideosCategory> getFeedVideosCategory(long movieId, long moduleId, Long videoId, long limit, long offset, long timeStamp) {
        // The primitive longs are boxed into the args array for PatchProxy; videoId is already a
        // Long and may be null.
        Object[] args = {new Long(movieId), new Long(moduleId), videoId, new Long(limit), new Long(offset), new Long(timeStamp)};
        ChangeQuickRedirect redirect = PgcTrailerApi.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6031566)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 6031566);
        }
        return service.getVideoInfo(movieId, moduleId, videoId, limit, offset, timeStamp);
    }

    /**
     * The caller's requestSource is neither put into args nor forwarded: the request always
     * carries requestSource 1, so passing 5 still sends 1.
     */
    public final Observable<PgcVideoData> getPgcVideoInfo(long videoId, int feedType, int requestSource) {
        Object[] args = {new Long(videoId), feedType, 1};
        ChangeQuickRedirect redirect = PgcTrailerApi.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12237695)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 12237695);
        }
        return service.getPGCOrTrailerVideoInfo(videoId, feedType, 1);
    }

    public final Observable<PGCOrTrailerCommentsList> getPgcCommentsList(long subjectId, int type, long ts, int limit, int offset) {
        Object[] args = {new Long(subjectId), type, new Long(ts), limit, offset};
        ChangeQuickRedirect redirect = PgcTrailerApi.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6923625)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 6923625);
        }
        return service.getPGCCommentsList(subjectId, type, ts, limit, offset);
    }

    public final Observable<PGCOrTrailerNewsComment> postPgcSelfComment(long subjectId, String content, int type, long refId) {
        Object[] args = {new Long(subjectId), content, type, new Long(refId)};
        ChangeQuickRedirect redirect = PgcTrailerApi.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9827758)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 9827758);
        }
        return service.postAndReplyPGCSelfComment(subjectId, content, type, refId);
    }

    public final Observable<SuccessBean> deletePgcSelfComment(long id, int type) {
        Object[] args = {new Long(id), type};
        ChangeQuickRedirect redirect = PgcTrailerApi.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1554756)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 1554756);
        }
        return service.deletePGCSelfComment(id, type);
    }

    public final Observable<SuccessBean> reportPgcVideo(long id, int type, String reason) {
        Object[] args = {new Long(id), type, reason};
        ChangeQuickRedirect redirect = PgcTrailerApi.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6749255)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 6749255);
        }
        return service.reportPGCVideo(id, type, reason);
    }

    public final Observable<SuccessBean> approvePgcVideo(long id, int type, int approved) {
        Object[] args = {new Long(id), type, approved};
        ChangeQuickRedirect redirect = PgcTrailerApi.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7432272)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 7432272);
        }
        return service.postPGCVideoApprove(id, type, approved);
    }

    /**
     * key is a long here but the endpoint takes a string, so it is sent in decimal form; for
     * example, 1024 becomes "1024". sourceId passes through unchanged.
     */
    public final Observable<SuccessBean> postShareChannel(int sourceId, long key) {
        Object[] args = {sourceId, new Long(key)};
        ChangeQuickRedirect redirect = PgcTrailerApi.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15716472)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 15716472);
        }
        return service.postShareChannel(sourceId, Long.toString(key));
    }
}
