/*
 * Flips the stored wish state of one book. The request runs on an io thread and its result is
 * handled on the main thread. The stored state, the stored count, the icon and the callback change
 * only after a successful answer. A failure only enables the button again and shows a network
 * error snackbar.
 */
package com.sankuai.movie.movie.bookdetail.wishandchase;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.drarevel.android.service.local.book.ILocalBookDataProvider;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.bookdetail.api.BookApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Toggles whether the user wishes to read a book: the request goes out, the locally kept state and
 * count follow its success, the button's icon shows the new state and the callback is told.
 */
public final class WishUtils {

    public interface WishCallback {
        void onWishChanged(boolean wished);
    }

    private WishUtils() {
    }

    /**
     * The returned Subscription lets the caller cancel the request. callback may be null.
     */
    public static Subscription toggleWish(Context context, final long bookId, final ImageView imageView, TextView textView, final View button, final WishCallback callback) {
        final Context appContext = context.getApplicationContext();
        final ILocalBookDataProvider localData = ServiceLoaderFacade.load(appContext, ILocalBookDataProvider.class);
        // The new state is the opposite of the stored one. For example, if isWish returns true,
        // deleteBookWish is sent, and on success the state is stored as false, the count goes down
        // by one and ic_movie_detail_wish_off is shown.
        final boolean wish = !localData.isWish(bookId);
        BookApi api = ServiceLoaderFacade.load(appContext, INetService.class).create(BookApi.class, "force_network", NetCacheTime.ZERO);
        Observable<Object> request = wish ? api.doBookWish(bookId, true) : api.deleteBookWish(bookId, true);
        // Stays disabled while the request runs, so repeated taps cannot send requests based on a
        // stored state that is not yet updated.
        button.setEnabled(false);
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    button.setEnabled(true);
                    localData.insertOrReplaceWishStatus(bookId, wish);
                    if (wish) {
                        localData.incrementWishCount(bookId);
                    } else {
                        localData.decrementWishCount(bookId);
                    }
                    imageView.setImageResource(wish ? R.drawable.ic_movie_detail_wish_on : R.drawable.ic_movie_detail_wish_off);
                    if (callback != null) {
                        callback.onWishChanged(wish);
                    }
                }, error -> {
                    // The stored state is kept as it was, so tapping again retries the same
                    // change.
                    button.setEnabled(true);
                    SnackbarUtils.showResource(appContext, R.string.network_error_msg);
                });
    }
}
