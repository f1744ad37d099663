/*
 * Reports the lifecycle of an Rx action to the rest of the app. When showProgress is set, start,
 * completion and error each post a QuickActionStatus on the quick-action status stream, and any
 * error also shows the default error snackbar. onNext does nothing, so callers subclass this to
 * handle results, as CommunityActions does. Every method, including the constructor, first asks
 * PatchProxy whether changeQuickRedirect handles the call; if it does, the arguments go to
 * accessDispatch and the method's own body is skipped.
 */
package com.sankuai.common.community;

import android.content.Context;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.QuickActionStatusModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;

import rx.Subscriber;

public class ActionSubscriber<T> extends Subscriber<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Sent only with the start status; the completion and error statuses carry an empty message.
     */
    public String loadingText;
    public boolean showProgress;

    public ActionSubscriber(Context context, String str, boolean showProgress) {
        Object[] objArr = {context, str, Byte.valueOf(showProgress ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7477375)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7477375);
            return;
        }
        this.context = context;
        this.loadingText = str;
        this.showProgress = showProgress;
    }

    @Override
    public void onCompleted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9236537)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9236537);
        } else if (this.showProgress) {
            showStatus(1, "");
        }
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15536555)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15536555);
        } else if (this.showProgress) {
            // Start posts status 4 with the loading text, completion posts 1 and error posts 2,
            // all through showStatus.
            showStatus(4, this.loadingText);
        }
    }

    @Override
    public void onError(Throwable e) {
        Object[] objArr = {e};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7982338)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7982338);
            return;
        }
        if (this.showProgress) {
            showStatus(2, "");
        }
        // Runs whether or not showProgress is set, so a subscriber without progress still tells
        // the user about a failure; context must be non-null here.
        SnackbarUtils.show(this.context, this.context.getString(R.string.default_error_info));
    }

    @Override
    public void onNext(T t) {
    }

    private void showStatus(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15933570)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15933570);
            return;
        }
        // A new model and event are built for every status, so each post carries its own
        // QuickActionStatus, and the stream proxy is created again on each call.
        QuickActionStatusModel quickActionStatusModel = new QuickActionStatusModel<>();
        quickActionStatusModel.quickActionStatusEvent = new QuickActionStatus(i, str);
        BusApiFactory.createProxy(EventStreams.class).observeQuickActionStatus().post(quickActionStatusModel);
    }
}
