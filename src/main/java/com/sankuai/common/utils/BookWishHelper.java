/*
 * The direction of the request is taken from the local wish state read before anything is sent, so
 * the local store decides whether this is a wish or an unwish. The request runs on an io thread
 * and its result comes back on the main thread. There, on success, the new state is stored, the
 * count moves by one and then the callback hears of it. On failure the local data is left as it
 * was and the callback gets the error along with the state that was attempted.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.view.View;

import com.com.drarevel.android.service.local.book.ILocalBookDataProvider;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.movie.bookdetail.api.BookApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Toggles the wish state of a book: a wished book is unwished, any other book is wished. The
 * locally kept state and count follow a successful request.
 */
public final class BookWishHelper {

    /** The request is sent only while the gate is valid. */
    public interface Validator {
        boolean isValid();
    }

    public interface Callback {
        void onResult(boolean isWish, boolean changed);

        void onError(Throwable error, boolean isWish);
    }

    private BookWishHelper() {
    }

    public static void requestWish(final long bookId, View view, Validator validator, final Callback callback) {
        if (validator != null && !validator.isValid()) {
            return;
        }
        // The services are loaded with the application context, not the view's own context.
        Context context = view.getContext().getApplicationContext();
        final ILocalBookDataProvider localData = ServiceLoaderFacade.load(context, ILocalBookDataProvider.class);
        // The target state: a book stored locally as wished gives false and so a delete request.
        final boolean wish = !localData.isWish(bookId);
        BookApi api = ServiceLoaderFacade.load(context, INetService.class).create(BookApi.class, "force_network", NetCacheTime.ZERO);
        Observable<Object> request = wish ? api.doBookWish(bookId, true) : api.deleteBookWish(bookId, true);
        // Because of observeOn, the local writes and both callbacks run on the main thread.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // Local state and count change only after the server accepted the request,
                        // so a failed request leaves them as they were.
                        localData.insertOrReplaceWishStatus(bookId, wish);
                        if (wish) {
                            localData.incrementWishCount(bookId);
                        } else {
                            localData.decrementWishCount(bookId);
                        }
                        if (callback != null) {
                            // On this path changed is always true.
                            callback.onResult(wish, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        if (callback != null) {
                            // This passes the state that was attempted, not the stored one, which
                            // is still the old state.
                            callback.onError(error, wish);
                        }
                    }
                });
    }
}
