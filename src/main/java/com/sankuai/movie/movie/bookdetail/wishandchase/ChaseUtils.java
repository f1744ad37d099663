/*
 * Flips the stored chase state of one book. The request runs on an io thread and its answer is
 * handled on the main thread. The stored state and count, the icon and the callback change only
 * when the request succeeds. On error, only the button is enabled again and a network error
 * snackbar is shown.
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
 * Toggles whether the user is reading a book: the request goes out, the locally kept state and
 * count follow its success, the button's icon shows the new state and the callback is told.
 */
public final class ChaseUtils {

    public interface ChaseCallback {
        void onChaseChanged(boolean chased);
    }

    private ChaseUtils() {
    }

    /**
     * The returned Subscription lets the caller cancel the request. callback may be null.
     */
    public static Subscription toggleChase(Context context, final long bookId, final ImageView imageView, TextView textView, final View button, final ChaseCallback callback) {
        final Context appContext = context.getApplicationContext();
        final ILocalBookDataProvider localData = ServiceLoaderFacade.load(appContext, ILocalBookDataProvider.class);
        // The new state is the opposite of the stored one. For example, if isChased returns false,
        // doBookChased is sent, and on success the state is stored as true, the count goes up by
        // one and ic_watching is shown.
        final boolean chase = !localData.isChased(bookId);
        BookApi api = ServiceLoaderFacade.load(appContext, INetService.class).create(BookApi.class, "force_network", NetCacheTime.ZERO);
        Observable<Object> request = chase ? api.doBookChased(bookId, true) : api.deleteBookChased(bookId, true);
        // Kept disabled until an answer comes, so a second tap cannot send another request based
        // on the same stored state, which is not yet updated.
        button.setEnabled(false);
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    button.setEnabled(true);
                    localData.insertOrReplaceChasedStatus(bookId, chase);
                    if (chase) {
                        localData.incrementChasedCount(bookId);
                    } else {
                        localData.decrementChasedCount(bookId);
                    }
                    imageView.setImageResource(chase ? R.drawable.ic_watching : R.drawable.ic_unwatching);
                    if (callback != null) {
                        callback.onChaseChanged(chase);
                    }
                }, error -> {
                    // The stored state is left unchanged, so the next tap sends the request in the
                    // same direction again.
                    button.setEnabled(true);
                    SnackbarUtils.showResource(appContext, R.string.network_error_msg);
                });
    }
}
