/*
 * Wraps the video-page network calls: like, unlike, report, detail and related videos. Every call
 * builds a fresh PgcContentApiMain from the network service and passes its arguments straight
 * through. The class holds no state. Each Observable is returned without being subscribed and
 * without schedulers set, so the caller decides when the request runs and on which thread.
 */
package com.sankuai.movie.pgc.api;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.pgc.PgcVideoRelatedDataVO;
import com.drarevel.rest.model.pgc.SpamResult;
import com.drarevel.rest.responsekey.SuccessBean;

import rx.Observable;

/**
 * The video content calls of the video pages, on a network-only PgcContentApiMain.
 */
public final class PgcApi {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final PgcApi INSTANCE = new PgcApi();

    private PgcApi() {
    }

    private static PgcContentApiMain service(Context context) {
        // Nothing is cached here; each call loads the network service again and asks for a new API
        // object. Both policy arguments are "force_network".
        return ServiceLoaderFacade.load(context, INetService.class).create(PgcContentApiMain.class, "force_network", "force_network");
    }

    public Observable<SuccessBean> approve(Context context, long videoId) {
        return service(context).postVideoApprove(videoId);
    }

    public Observable<SuccessBean> cancelApprove(Context context, long videoId) {
        return service(context).deleteVideoApprove(videoId);
    }

    /** Reports the video; the feed id and the video id are the same id here. */
    public Observable<SpamResult> reportSpam(Context context, int feedType, long videoId, String reason) {
        return service(context).spamPgcVideo(feedType, videoId, videoId, reason);
    }

    /**
     * userId is passed with the video id in the detail request.
     */
    public Observable<PgcVideoData> getVideoDetail(Context context, long videoId, long userId) {
        return service(context).getVideoInfo(videoId, userId);
    }

    public Observable<PgcVideoRelatedDataVO> getRelatedVideos(Context context, long videoId) {
        return service(context).getVideoRelated(videoId);
    }
}
