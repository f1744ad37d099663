/*
 * Builds a BookDetailService proxy on each call and passes the session token with each book
 * request. The cache time is zero for "force_network" and half an hour for any other policy,
 * including null.
 */
package com.sankuai.movie.request;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.bookdetail.Book;
import com.drarevel.rest.model.bookdetail.BookMaterial;
import com.drarevel.rest.service.BookDetailService;

import java.util.List;

import rx.Observable;

/**
 * A book's detail and materials through BookDetailService. The String that callers pass is the
 * fetch mode ("force_network", "prefer_cache", ...) or a cache time in seconds.
 */
public class BookDetailRequest {
    public INetService netService;
    public ILoginSession loginSession;

    public BookDetailRequest(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    /**
     * The policy string goes only to create; BookDetailService methods don't receive it, unlike
     * the MMDBService calls in ActorDataApi.
     */
    private BookDetailService service(String cachePolicy) {
        return this.netService.create(BookDetailService.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }

    public Observable<Book> getBookDetail(long bookId, String cachePolicy) {
        // The token is read from the session on each call rather than stored.
        return service(cachePolicy).getBookDetail(bookId, this.loginSession.getToken());
    }

    public Observable<List<BookMaterial>> loadBookMaterials(long bookId, int type, String cachePolicy) {
        return service(cachePolicy).getBookMaterials(bookId, this.loginSession.getToken(), type);
    }
}
