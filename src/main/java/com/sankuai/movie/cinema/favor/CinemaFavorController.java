/*
 * Drives a favorite toggle shown in a menu item's action view, whose R.id.image child shows the
 * state and whose R.id.progress child shows loading. onFavorClick sends an add or cancel request
 * for a cinema through CinemaFavorService. On success it updates the image, posts a
 * FavorChangeModel on the event bus, tells the StatusListener and publishes a JS notification.
 * changeFavor toggles a UGC target through UGCLikeRepository and routes results to the static
 * dispatch methods through FavorSuccessAction, FavorErrorAction and FavorCompleteAction. One
 * instance built on the application context is shared through getInstance, so its listener is
 * shared by all callers, and most methods first let PatchProxy take over the call.
 */
package com.sankuai.movie.cinema.favor;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;

import com.dianping.titans.js.JsHandlerFactory;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.FavorChangeModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.movie.model.datarequest.cinema.CinemaFavorService;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaFavorBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.data.UGCLikeRepository;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public final class CinemaFavorController {

    /**
     * Passed to PatchProxy.isSupport in each guarded method; when it reports support,
     * PatchProxy.accessDispatch runs and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Application context from the singleton holder, used for snackbars, the favor service and
     * each UGCLikeRepository.
     */
    public Context context;

    /**
     * Created once in the constructor and reused for every cinema add or cancel request.
     */
    public CinemaFavorService favorService;

    /**
     * Holds one listener at a time, and null means nobody is told. Because the controller is a
     * singleton, every caller shares this listener.
     */
    public StatusListener statusListener;

    /**
     * Receives the new favored state after a successful changeFavor: true after a collect, false
     * after an uncollect.
     */
    public interface FavorCallback {
        void onFavorChanged(boolean favored);
    }

    /**
     * Checked before any view work in the dispatch methods; when isActive returns false, the
     * result is dropped without touching views or callbacks.
     */
    public interface FavorGuard {
        boolean isActive();
    }

    /**
     * Told the new cinema favored state after a successful onFavorClick request.
     */
    public interface StatusListener {
        void onStatusChanged(boolean favored);
    }

    /**
     * INSTANCE is built when this holder class is first initialized, on the first getInstance
     * call, and JVM class initialization runs that only once.
     */
    static final class SingletonHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static final CinemaFavorController INSTANCE = new CinemaFavorController(MovieApplication.getInstance());

        public static CinemaFavorController getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private so that the only instance comes from SingletonHolder.
     */
    private CinemaFavorController(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12735773)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12735773);
            return;
        }
        this.context = context;
        this.favorService = new CinemaFavorService(context);
    }

    public static CinemaFavorController getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15585417)) {
            return (CinemaFavorController) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15585417);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Sets only the selected state of the image and ignores a null item; the action view must
     * contain R.id.image.
     */
    public final void setFavorSelected(boolean selected, MenuItem item) {
        // Booleans travel in the PatchProxy argument array as Byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0), item}, this, changeQuickRedirect, 9347590)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0), item}, this, changeQuickRedirect, 9347590);
        } else if (item != null) {
            MenuItemCompat.getActionView(item).findViewById(R.id.image).setSelected(selected);
        }
    }

    /**
     * Ends a loading state by hiding the progress child, showing the image and setting its
     * selection, each looked up again from the action view; a null item is ignored.
     */
    public final void showFavorResult(boolean selected, MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0), item}, this, changeQuickRedirect, 1272561)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0), item}, this, changeQuickRedirect, 1272561);
        } else if (item != null) {
            MenuItemCompat.getActionView(item).findViewById(R.id.progress).setVisibility(View.GONE);
            MenuItemCompat.getActionView(item).findViewById(R.id.image).setVisibility(View.VISIBLE);
            MenuItemCompat.getActionView(item).findViewById(R.id.image).setSelected(selected);
        }
    }

    /**
     * Sends an add or a cancel for one cinema and wires four handlers to RxUtils.subscribe; cancel
     * picks both the service call and which of two fixed messages a failure shows.
     */
    private void requestFavor(final long cinemaId, MenuItem item, final boolean cancel) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(cinemaId), item, Byte.valueOf(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13865189)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(cinemaId), item, Byte.valueOf(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13865189);
            return;
        }
        // This is the whole action view, not the progress bar; it is disabled by the first handler
        // and re-enabled by the error and last handlers.
        final View progress = MenuItemCompat.getActionView(item);
        final View progressBar = progress.findViewById(R.id.progress);
        final View view = progress.findViewById(R.id.image);
        RxUtils.subscribe(cancel ? this.favorService.cancelCinemaFavor(cinemaId) : this.favorService.addCinemaFavor(cinemaId), new Action0() {
            @Override
            public void call() {
                progressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                progress.setEnabled(false);
            }
        }, new Action1<CinemaFavorBean>() {
            @Override
            public void call(CinemaFavorBean cinemaFavorBean) {
                // A null bean shows the same fixed message as a thrown error. A bean marked
                // unsuccessful shows its errMsg only when that is non-empty, and otherwise shows
                // nothing.
                if (cinemaFavorBean == null) {
                    SnackbarUtils.show(CinemaFavorController.this.context, cancel ? "\u53d6\u6d88\u6536\u85cf\u5931\u8d25" : "\u6dfb\u52a0\u6536\u85cf\u5931\u8d25");
                } else if (!cinemaFavorBean.isSuccess()) {
                    if (!TextUtils.isEmpty(cinemaFavorBean.getErrMsg())) {
                        SnackbarUtils.show(CinemaFavorController.this.context, cinemaFavorBean.getErrMsg());
                    }
                } else {
                    // Maps the request to the new state: a cancel gives 0 (not favored) and an add
                    // gives 1. For example, cancel=true posts status 0, deselects the image and
                    // calls onStatusChanged(false).
                    int selected = cancel ? 0 : 1;
                    if (!TextUtils.isEmpty(cinemaFavorBean.getData())) {
                        SnackbarUtils.show(CinemaFavorController.this.context, cinemaFavorBean.getData());
                    }
                    view.setSelected(selected != 0);
                    FavorChangeModel favorChangeModel = new FavorChangeModel();
                    favorChangeModel.status = selected;
                    favorChangeModel.cinemaId = cinemaId;
                    // Sends the cinema id and new status to observeFavorChange subscribers before
                    // the listener and the JS notification run.
                    BusApiFactory.createProxy(EventStreams.class).observeFavorChange().post(favorChangeModel);
                    if (CinemaFavorController.this.statusListener != null) {
                        CinemaFavorController.this.statusListener.onStatusChanged(selected != 0);
                    }
                    CinemaFavorController.notifyFavorChanged(CinemaFavorController.this);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                SnackbarUtils.show(CinemaFavorController.this.context, cancel ? "\u53d6\u6d88\u6536\u85cf\u5931\u8d25" : "\u6dfb\u52a0\u6536\u85cf\u5931\u8d25");
                // Re-enables the action view so the item can be tapped again.
                progress.setEnabled(true);
            }
        }, new Action0() {
            @Override
            public void call() {
                // Leaves the item in its idle look: progress bar hidden, image shown, action view
                // enabled.
                progressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                progress.setEnabled(true);
            }
        }, null);
    }

    /**
     * A follow value of 1 is taken as already favored, so the click sends a cancel; any other
     * value sends an add. cinema must be non-null.
     */
    public final void onFavorClick(MovieCinema cinema, MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{cinema, item}, this, changeQuickRedirect, 16663419)) {
            PatchProxy.accessDispatch(new Object[]{cinema, item}, this, changeQuickRedirect, 16663419);
        } else {
            requestFavor(cinema.cinemaId, item, cinema.follow == 1);
        }
    }

    /**
     * Publishes a JSON object with a fixed action name through JsHandlerFactory; a JSONException
     * from put is only printed.
     */
    private void publishNotification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1873916)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1873916);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("action", "com.meituan.cinema.collectOrCancleNotificationName");
            JsHandlerFactory.publish(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the direction from the image's current selection, not from server data: a selected
     * image sends uncollectUgc and an unselected one sends collectUgc.
     */
    public final void changeFavor(long targetId, int ugcType, final MenuItem item, final FavorGuard guard, final FavorCallback callback) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(targetId), Integer.valueOf(ugcType), item, guard, callback}, this, changeQuickRedirect, 11988255)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(targetId), Integer.valueOf(ugcType), item, guard, callback}, this, changeQuickRedirect, 11988255);
            return;
        }
        final View progress = MenuItemCompat.getActionView(item);
        final View progressBar = progress.findViewById(R.id.progress);
        final View view = progress.findViewById(R.id.image);
        final boolean selected = view.isSelected();
        UGCLikeRepository repository = new UGCLikeRepository(this.context);
        Observable request = selected ? repository.uncollectUgc(targetId, ugcType) : repository.collectUgc(targetId, ugcType);
        // Before subscribing, the progress bar is hidden, the image is shown and the action view
        // is disabled until dispatchComplete re-enables it.
        progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        progress.setEnabled(false);
        // doOnError calls dispatchComplete because in RxJava an error ends the stream without
        // onCompleted, so FavorCompleteAction would not restore the views after a failure.
        request.compose(RxUtils.applySchedulers())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        dispatchComplete(guard, progressBar, view, progress);
                    }
                })
                .subscribe(new FavorSuccessAction(guard, view, callback, selected),
                        new FavorErrorAction(guard), new FavorCompleteAction(guard, progressBar, view, progress));
    }

    /**
     * Takes the progress bar, the image and the whole action view, in that order; with an inactive
     * guard nothing is touched.
     */
    public static void dispatchComplete(FavorGuard guard, final View progressBar, final View view, final View progress) {
        if (PatchProxy.isSupport(new Object[]{guard, progressBar, view, progress}, null, changeQuickRedirect, 4677799)) {
            PatchProxy.accessDispatch(new Object[]{guard, progressBar, view, progress}, null, changeQuickRedirect, 4677799);
        } else if (!guard.isActive()) {
        } else {
            progressBar.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            progress.setEnabled(true);
        }
    }

    /**
     * selected is the image state read before the request, so the callback gets its inverse. For
     * example, selected=true means an uncollect was sent: the image flips to unselected,
     * onFavorChanged(false) runs and the first of the two fixed messages is shown. The image is
     * flipped from its current state, not set from selected.
     */
    public static void dispatchSuccess(FavorGuard guard, final View view, FavorCallback callback, final boolean selected, SuccessBean bean) {
        if (PatchProxy.isSupport(new Object[]{guard, view, callback, Byte.valueOf(selected ? (byte) 1 : (byte) 0), bean}, null, changeQuickRedirect, 12165728)) {
            PatchProxy.accessDispatch(new Object[]{guard, view, callback, Byte.valueOf(selected ? (byte) 1 : (byte) 0), bean}, null, changeQuickRedirect, 12165728);
        } else if (!guard.isActive()) {
        } else {
            view.setSelected(!view.isSelected());
            if (callback != null) {
                callback.onFavorChanged(selected ? false : true);
            }
            SnackbarUtils.showLong(view.getContext(), selected ? "\u53d6\u6d88\u6536\u85cf!" : "\u6536\u85cf\u6210\u529f!");
        }
    }

    /**
     * After a failure, the views are restored by changeFavor's doOnError step, not here.
     */
    public static void dispatchError(FavorGuard guard, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{guard, error}, null, changeQuickRedirect, 5684687)) {
            PatchProxy.accessDispatch(new Object[]{guard, error}, null, changeQuickRedirect, 5684687);
        } else if (!guard.isActive()) {
            // errors are not shown to the user
        }
    }

    /**
     * Has no null check, unlike setFavorSelected: item must have an action view containing
     * R.id.image and R.id.progress.
     */
    public final void showProgress(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 7082880)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 7082880);
            return;
        }
        MenuItemCompat.getActionView(item).findViewById(R.id.image).setVisibility(View.GONE);
        MenuItemCompat.getActionView(item).findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of showProgress, with the same non-null requirement.
     */
    public final void hideProgress(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 16621623)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 16621623);
            return;
        }
        MenuItemCompat.getActionView(item).findViewById(R.id.image).setVisibility(View.VISIBLE);
        MenuItemCompat.getActionView(item).findViewById(R.id.progress).setVisibility(View.GONE);
    }

    /**
     * Static entry used by requestFavor's success handler to reach the private
     * publishNotification; controller must be non-null.
     */
    public static void notifyFavorChanged(CinemaFavorController controller) {
        controller.publishNotification();
    }

    /**
     * Replaces any earlier listener on the shared instance; pass null to stop notifications.
     */
    public final void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
