// Stand-in for the Picasso client SDK: fetches page scripts by id. No script service exists, so
// every fetch answers with no script, which the pages treat as a failed fetch.
package com.dianping.picassoclient;

import com.dianping.picassoclient.model.PicassoJsRequest;
import com.dianping.picassoclient.model.PicassoJsResult;
import com.dianping.picassoclient.model.PicassoLoadResult;
import com.dianping.picassoclient.model.PicassoRequest;

import java.io.IOException;
import java.util.List;

import rx.Observable;

public final class PicassoClient {
    private static final PicassoClient INSTANCE = new PicassoClient();

    private PicassoClient() {
    }

    public static PicassoClient getInstance() {
        return INSTANCE;
    }

    public Observable<PicassoLoadResult> fetchJs(PicassoRequest request) {
        return Observable.just(new PicassoLoadResult());
    }

    /** Fetches scripts by file or group; with no script service every fetch fails. */
    public Observable<PicassoJsResult> fetchJs(List<PicassoJsRequest> requests, boolean forceUpdate) {
        return Observable.error(new IOException("no script service"));
    }
}
