/*
 * Builds DataLoader objects for paged lists: each load call turns its force flag and offset into
 * one request. The comment loader goes straight to MMDBService, while the media loader goes
 * through MovieDataRepository.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.component.data.DataLoader;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.rxrequest.service.MMDBService;
import com.sankuai.movie.MovieApplication;

import rx.Observable;

/**
 * Loads a user's movie comments, page by page, from the mmdb API.
 */
public class UserMovieCommentRequest {
    private final INetService netService;

    public UserMovieCommentRequest(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public DataLoader loadUserComments(final long userId, final int limit) {
        return new DataLoader() {
            @Override
            public Observable<? extends PageBase> load(boolean force, int offset, long time) {
                // force selects force_network with a zero cache time; otherwise prefer_network
                // with the default cache time is used. The user id is passed in both of the first
                // two arguments.
                return netService.create(MMDBService.class, force ? "force_network" : "prefer_network", force ? NetCacheTime.ZERO : NetCacheTime.DEFAULT)
                        .getUserCommentList(userId, userId, offset, limit, true);
            }
        };
    }

    /**
     * A media list (modelId, column) of the movie library, page by page; each response's first
     * list is the page.
     */
    public DataLoader getMediaList(final int modelId, final int column, final int limit) {
        return new DataLoader() {
            @Override
            public Observable<? extends PageBase> load(boolean force, int offset, long time) {
                // Here force maps to prefer_network and a normal load maps to prefer_cache. A new
                // repository is made on each load.
                return new MovieDataRepository(MovieApplication.getAppContext()).loadMediaBeans(modelId, column, offset, limit, force ? "prefer_network" : "prefer_cache")
                        .map(list -> list == null || list.isEmpty() ? null : list.get(0));
            }
        };
    }
}
