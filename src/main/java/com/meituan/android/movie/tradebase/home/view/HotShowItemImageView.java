/*
 * Shows a GIF for the length of one animation loop and then clears and hides it.
 * loadGifWithCallback passes the URL to a MovieImageLoader obtained through ServiceLoaderFacade.
 * When the decoded drawable arrives, the summed frame durations become the delay of a hide task
 * posted on the view's own Handler; that task later clears the image, sets GONE and calls
 * HideCallback. Both hide() and a fragment-lifecycle listener drop that pending task by clearing
 * the Handler's queue. The listener is registered from the constructor when the context is a
 * FragmentActivity, then unregistered and registered again as the view detaches and attaches.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.PicassoGifDrawable;

import rx.functions.Action1;

public class HotShowItemImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every hide task is posted here, so a single removeCallbacksAndMessages(null) cancels all of
     * them; hide() and the fragment listener both rely on that.
     */
    public Handler handler;
    public MovieImageLoader MImageLoader;
    private FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;
    /**
     * Set true wherever the callbacks are added and false on detach, so the same callbacks object
     * is never added to the FragmentManager twice in a row.
     */
    private boolean fragmentCallbacksRegistered;

    public HotShowItemImageView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a replacement for this constructor, accessDispatch
        // runs it and the rest of the body, including the handler and loader setup, is skipped;
        // the other guarded methods follow the same pattern.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 757948)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 757948);
            return;
        }
        this.handler = new Handler();
        // loadGifWithCallback calls this loader without a null check, so it needs a non-null
        // MovieImageLoader for this context.
        this.MImageLoader = ServiceLoaderFacade.load(context, MovieImageLoader.class);
        // Registers at construction rather than on attach, so the first onAttachedToWindow finds
        // fragmentCallbacksRegistered already true and does not add the callbacks again.
        registerFragmentListener(context);
    }

    public HotShowItemImageView(Context context) {
        // Delegates through the two-argument constructor to the three-argument one, so the
        // handler, loader and listener already exist when the guard below runs.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7772260)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7772260);
        }
    }

    public HotShowItemImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11145811)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11145811);
        }
    }

    /**
     * Called after the view has been hidden, either at once when no GIF drawable is delivered or
     * after one loop of the animation; it is not called if hide() or the fragment listener clears
     * the pending task first.
     */
    public interface HideCallback {
        void onHide();
    }

    /**
     * Plays the GIF once, then hides this view and notifies the callback.
     */
    public final void loadGifWithCallback(String url, HideCallback callback) {
        Object[] objArr = {url, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10053221)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10053221);
            return;
        }
        this.MImageLoader.loadGifImageToGifDrawable(getContext(), url, this, new Action1() {
            public final void call(Object obj) {
                int i = 0;
                // A null result or any object that is not a GIF drawable takes the failure branch
                // below.
                PicassoGifDrawable picassoGifDrawable = obj instanceof PicassoGifDrawable ? (PicassoGifDrawable) obj : null;
                if (picassoGifDrawable == null) {
                    // Logs the failure, then clears and hides the view immediately and still calls
                    // the callback, so callers get onHide on both success and failure.
                    DrarevelCodeLog.e(HotShowItemImageView.this.getContext(), CodeLogScene.Movie.MAIN, "\u70ed\u6620\u6f14\u51fa\u697c\u5c42\u9996\u5e27\u8fb9\u6846", "picassoGifDrawable== null");
                    HotShowItemImageView.this.setImageDrawable(null);
                    HotShowItemImageView.this.setVisibility(View.GONE);
                    if (callback != null) {
                        callback.onHide();
                        return;
                    }
                    return;
                }
                // Sum of all frame durations: the length of one GIF loop
                int i2 = 0;
                // For three frames of 100, 100 and 200 ms the sum is 400, so the hide task fires
                // 400 ms after the drawable arrives; a GIF with no frames gives 0 and hides on the
                // next message-loop turn.
                while (i < picassoGifDrawable.getFrameCount()) {
                    i2 += picassoGifDrawable.getFrameDuration(i);
                    i++;
                }
                // Because the task goes through this view's handler and not View.postDelayed,
                // hide() and the fragment listener can cancel it.
                HotShowItemImageView.this.handler.postDelayed(new Runnable() {
                    public final void run() {
                        HotShowItemImageView.this.setImageDrawable(null);
                        HotShowItemImageView.this.setVisibility(View.GONE);
                        if (callback != null) {
                            callback.onHide();
                        }
                    }
                }, (long) i2);
            }
        });
    }

    /**
     * Clearing the handler also cancels the scheduled hide, so HideCallback is not called for a
     * GIF stopped this way, and the current drawable is left on the view while it is GONE.
     */
    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1671250)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1671250);
            return;
        }
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again only after a detach cleared the flag; the constructor's registration
        // covers the first attach. A context that is not a FragmentActivity never gets callbacks,
        // so this stays a no-op.
        if (this.fragmentCallbacks != null && !this.fragmentCallbacksRegistered && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentCallbacks, false);
            this.fragmentCallbacksRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The anonymous callbacks hold a reference to this view, so removing them on detach keeps
        // the activity's FragmentManager from reaching it while it is off the window.
        if (this.fragmentCallbacksRegistered && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentCallbacks);
            this.fragmentCallbacksRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Drops pending hide callbacks once the hosting home fragment is destroyed.
     */
    private void registerFragmentListener(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9171556)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9171556);
        } else if (context instanceof FragmentActivity) {
            this.fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public final void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
                    // The home_show_sell_channel string must parse as an integer or parseInt
                    // throws inside this callback; the value 5 selects the fragment tagged main,
                    // and any other value selects the fragment tagged homeFragment.
                    if (5 == Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel))) {
                        // Compared by identity, so only destruction of the exact fragment now
                        // found under that tag clears pending hides; other fragments leave them in
                        // place.
                        if (fragmentManager.findFragmentByTag("main") == fragment) {
                            HotShowItemImageView.this.handler.removeCallbacksAndMessages(null);
                        }
                    } else if (fragmentManager.findFragmentByTag("homeFragment") == fragment) {
                        HotShowItemImageView.this.handler.removeCallbacksAndMessages(null);
                    }
                }
            };
            ((FragmentActivity) context).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentCallbacks, false);
            this.fragmentCallbacksRegistered = true;
        }
    }
}
