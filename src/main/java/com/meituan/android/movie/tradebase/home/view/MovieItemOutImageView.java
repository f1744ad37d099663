/*
 * Shows an out-of-frame poster over a movie item at most once per movie id under a given
 * preference key, then hides it after a set number of seconds. show checks the id against a JSON
 * set of ids stored in preferences, keeps the model, id and key, and starts an image load. When
 * the image is ready, the load listener checks the model and the set again, records the id and
 * posts a delayed hide on the handler. A failed load or any exception on the way hides the view. A
 * fragment lifecycle callback, tied to window attach and detach, cancels the pending hide when the
 * fragment tagged "main" or "hotFragmentTag" is destroyed, and most methods first offer their call
 * to PatchProxy and skip their own body when it is handled there.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceRegistry;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.MovieTBExtraVOModel;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public class MovieItemOutImageView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView imageView;
    public RequestOptions imageOptions;
    public MovieTBExtraVOModel model;
    public long movieId;
    /**
     * Preference key whose value is the JSON set of movie ids already shown; set only by show, and
     * read again by the load listener.
     */
    public String storageKey;
    /**
     * Created on the constructing thread; it carries only the delayed hide, so clearing all of its
     * callbacks cancels that hide.
     */
    public Handler handler;
    public Gson gson;
    public ImageLoader imageLoader;
    /**
     * Non-null only while it is registered with a FragmentActivity's fragment manager.
     */
    private FragmentManager.FragmentLifecycleCallbacks fragmentCallback;

    public MovieItemOutImageView(Context context) {
        // The patch check runs after the chained constructors have already finished their own
        // setup.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7753875)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7753875);
        }
    }

    public MovieItemOutImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9310141)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9310141);
        }
    }

    public MovieItemOutImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2437545)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2437545);
            // A patched constructor returns before handler, imageOptions, gson and imageLoader are
            // created and before initView runs, so all of these stay null.
            return;
        }
        this.handler = new Handler();
        // The memory cache is disabled and a transparent placeholder is shown while loading;
        // visibility after the load is decided only by this listener.
        this.imageOptions = new RequestOptions.Builder().disableMemoryCache().placeholderResId(R.color.transparent).listener(new RequestListener() {

            @Override
            public final void onResourceReady(Object obj, Object obj2, boolean z, boolean z2) {
                try {
                    // ids whose out-of-frame poster has already been shown are persisted under storageKey
                    Set<Long> movieIds = (Set) MovieItemOutImageView.this.gson.fromJson(PreferenceUtils.getString(MovieItemOutImageView.this.getContext(), MovieItemOutImageView.this.storageKey, ""), new TypeToken<Set<Long>>() {
                    }.getType());
                    // The view hides when there is no model, no animation or a playTime of 0 or
                    // less, or when the id is already recorded, for example by an earlier load of
                    // the same id.
                    if (MovieItemOutImageView.this.model == null || MovieItemOutImageView.this.model.posterAnimation == null || MovieItemOutImageView.this.model.posterAnimation.playTime <= 0 || (movieIds != null && movieIds.contains(Long.valueOf(MovieItemOutImageView.this.movieId)))) {
                        MovieItemOutImageView.this.setVisibility(View.GONE);
                        return;
                    }
                    // A missing stored set starts a new one; with a stored [7] and movieId 42 the
                    // written set becomes [7,42], and the hide fires after playTime seconds.
                    Set<Long> movieIds2 = movieIds == null ? new HashSet<>() : movieIds;
                    // The id is recorded before the animation runs, so any later show of it
                    // returns early and never reloads it.
                    movieIds2.add(Long.valueOf(MovieItemOutImageView.this.movieId));
                    PreferenceUtils.putString(MovieItemOutImageView.this.getContext(), MovieItemOutImageView.this.storageKey, MovieItemOutImageView.this.gson.toJson(movieIds2));
                    MovieItemOutImageView.this.scheduleHide(MovieItemOutImageView.this.model.posterAnimation.playTime);
                } catch (Exception e) {
                    // Malformed stored JSON or a preference failure lands here, logs the error and
                    // leaves the view hidden.
                    DrarevelCodeLog.e(MovieItemOutImageView.this.getContext(), CodeLogScene.Movie.MAIN, "加载出框海报存储", e);
                    MovieItemOutImageView.this.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onException(Exception exception, Object obj, boolean z) {
                MovieItemOutImageView.this.setVisibility(View.GONE);
            }
        }).build();
        // The listener only reads gson when it is called, so assigning gson after the options are
        // built still comes before any load.
        this.gson = new Gson();
        this.imageLoader = ServiceRegistry.getService(context, ImageLoader.class);
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8702908)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8702908);
            return;
        }
        inflate(context, R.layout.movie_component_movie_item_out_image, this);
        this.imageView = (ImageView) findViewById(R.id.image_out);
        // Starts hidden; only show makes it visible, and only for an id not yet recorded.
        setVisibility(View.GONE);
        registerFragmentCallback(context);
    }

    /**
     * An id already recorded returns, hiding the view unless it is the movie already shown. A null
     * model or posterAnimation throws inside the try and hides the view.
     */
    public final void show(MovieTBExtraVOModel model2, long movieId2, String storageKey2) {
        Object[] objArr = {model2, new Long(movieId2), storageKey2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4476685)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4476685);
            return;
        }
        try {
            // The check reads the set under the key passed in, not the storageKey field, which may
            // still be unset or belong to an earlier call.
            Set<Long> movieIds = (Set) this.gson.fromJson(PreferenceUtils.getString(getContext(), storageKey2, ""), new TypeToken<Set<Long>>() {
            }.getType());
            if (movieIds != null && movieIds.contains(Long.valueOf(movieId2))) {
                // A recorded id equal to the current movieId leaves the visibility as it is, so a
                // repeated show does not hide a poster that is still animating.
                if (movieId2 != this.movieId) {
                    setVisibility(View.GONE);
                }
                return;
            }
            // The fields are stored before the load starts because the listener reads model,
            // movieId and storageKey from them.
            this.model = model2;
            this.movieId = movieId2;
            this.storageKey = storageKey2;
            setVisibility(View.VISIBLE);
            this.imageLoader.advanceLoad(this.imageView, model2.posterAnimation.url, this.imageOptions);
        } catch (Exception e) {
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "获取出框海报存储", e);
            setVisibility(View.GONE);
        }
    }

    private void scheduleHide(int seconds) {
        Object[] objArr = {Integer.valueOf(seconds)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4991693)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4991693);
            return;
        }
        // Only the latest hide stays pending; an earlier timer from a previous load is dropped.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new Runnable() {

            public final void run() {
                MovieItemOutImageView.this.setVisibility(View.GONE);
            }
        }, (long) (seconds * 1000));
    }

    private void registerFragmentCallback(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8827043)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8827043);
        } else if (context instanceof FragmentActivity) {
            this.fragmentCallback = new FragmentManager.FragmentLifecycleCallbacks() {

                @Override
                public final void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
                    // stop the pending hide once the hosting home fragment is destroyed
                    if (5 == Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel))) {
                        if (fragmentManager.findFragmentByTag("main") == fragment) {
                            MovieItemOutImageView.this.handler.removeCallbacksAndMessages(null);
                        }
                    } else if (fragmentManager.findFragmentByTag("hotFragmentTag") == fragment) {
                        MovieItemOutImageView.this.handler.removeCallbacksAndMessages(null);
                    }
                }
            };
            ((FragmentActivity) context).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentCallback, false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registers again after a detach has cleared the callback; with a live callback it is
        // skipped, so no callback is ever registered twice.
        if (this.fragmentCallback == null) {
            registerFragmentCallback(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering and clearing the field stops the activity's manager from keeping this view
        // alive, and lets the next attach register afresh.
        if (this.fragmentCallback != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentCallback);
            this.fragmentCallback = null;
        }
    }
}
