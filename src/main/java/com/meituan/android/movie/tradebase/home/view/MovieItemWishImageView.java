/*
 * Plays a wish animation GIF once in a child ImageView and then hides itself. setWishData decides
 * visibility: with a non-empty wishAnimation URL and show true, the view becomes VISIBLE and
 * starts loadWishAnimation; otherwise it goes GONE. Every branch first clears the Handler, so a
 * hide task from an older load cannot hide newer content. The loaded drawable's total frame
 * duration sets the delay of a hide task on that Handler, which hide() and a fragment-lifecycle
 * listener can cancel. The listener is added to the FragmentActivity's FragmentManager at
 * construction, removed on detach and added again on attach.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.model.MovieTBExtraVOModel;
import com.meituan.android.movie.tradebase.model.MovieTBMainWishAnVOModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.PicassoGifDrawable;

import rx.functions.Action1;

public class MovieItemWishImageView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All hide tasks go through this Handler, so removeCallbacksAndMessages(null) in setWishData,
     * hide() and the fragment listener cancels them together.
     */
    public Handler handler;
    public MovieImageLoader mImageLoader;
    /**
     * Child with id image_wish from the inflated layout; the GIF is drawn into it, and
     * updateImageSize sets its size.
     */
    public ImageView wishImage;
    /**
     * Kept so attach and detach re-register on the same manager; it stays null when the context is
     * not a FragmentActivity, which makes those hooks no-ops.
     */
    private FragmentManager fragmentManager;
    private FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;

    public MovieItemWishImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14727659)) {
            // When PatchProxy reports a replacement, accessDispatch runs it and none of the setup
            // below, including inflation, happens.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14727659);
            return;
        }
        this.handler = new Handler();
        this.mImageLoader = ServiceLoaderFacade.load(context, MovieImageLoader.class);
        init(context);
    }

    public MovieItemWishImageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1006215)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1006215);
        }
    }

    public MovieItemWishImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6892562)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6892562);
        }
    }

    private void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5818153)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5818153);
            return;
        }
        // Inflating with this as root adds the layout's views as children, so findViewById below
        // finds image_wish among them.
        inflate(context, R.layout.movie_component_movie_item_wish_image, this);
        this.wishImage = (ImageView) findViewById(R.id.image_wish);
        // Starts GONE; only setWishData with show true and a usable URL makes it visible.
        setVisibility(View.GONE);
        registerFragmentListener(context);
    }

    public final void updateImageSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7933531)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7933531);
        } else if (this.wishImage != null) {
            ViewGroup.LayoutParams params = this.wishImage.getLayoutParams();
            if (params != null) {
                // Large screens get the 81 by 152 size and others 74 by 138, both passed through
                // DimensionUtils.dpToPx; nothing changes if the image has no layout params yet.
                if (TabletUtils.isLargeScreen()) {
                    params.width = DimensionUtils.dpToPx(81.0f);
                    params.height = DimensionUtils.dpToPx(152.0f);
                } else {
                    params.width = DimensionUtils.dpToPx(74.0f);
                    params.height = DimensionUtils.dpToPx(138.0f);
                }
                this.wishImage.setLayoutParams(params);
            }
        }
    }

    public final void setWishData(MovieTBExtraVOModel extraVOModel, boolean show) {
        // The boolean is passed to the patch dispatch as a byte, 1 or 0.
        Object[] objArr = {extraVOModel, show ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12263922)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12263922);
        } else if (extraVOModel == null || extraVOModel.wishAnimation == null || TextUtils.isEmpty(extraVOModel.wishAnimation.url)) {
            this.handler.removeCallbacksAndMessages(null);
            setVisibility(View.GONE);
        } else if (show) {
            // Pending hides from an earlier load are cleared before the new animation starts, so
            // they cannot cut it short.
            this.handler.removeCallbacksAndMessages(null);
            setVisibility(View.VISIBLE);
            loadWishAnimation(extraVOModel.wishAnimation);
        } else {
            this.handler.removeCallbacksAndMessages(null);
            setVisibility(View.GONE);
        }
    }

    /**
     * Plays the wish animation once, then hides this view.
     */
    private void loadWishAnimation(MovieTBMainWishAnVOModel wishAnimation) {
        Object[] objArr = {wishAnimation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 511650)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 511650);
            return;
        }
        // The GIF goes into the child ImageView, not this FrameLayout, and the callback below
        // receives the decoded drawable.
        this.mImageLoader.loadGifImageToGifDrawable(getContext(), wishAnimation.url, this.wishImage, new Action1() {
            public final void call(Object obj) {
                int i = 0;
                PicassoGifDrawable picassoGifDrawable = obj instanceof PicassoGifDrawable ? (PicassoGifDrawable) obj : null;
                // A null or non-GIF result logs an error and hides the view at once; unlike
                // HotShowItemImageView there is no callback to notify.
                if (picassoGifDrawable == null) {
                    DrarevelCodeLog.e(MovieItemWishImageView.this.getContext(), CodeLogScene.Movie.MAIN, "\u5f85\u6620\u5373\u5c06\u4e0a\u6620\u60f3\u770b\u52a8\u753b", "picassoGifDrawable== null");
                    MovieItemWishImageView.this.wishImage.setImageDrawable(null);
                    MovieItemWishImageView.this.setVisibility(View.GONE);
                    return;
                }
                // Sum of all frame durations: the length of one GIF loop
                int i2 = 0;
                // A ten-frame GIF with 80 ms per frame sums to 800, so the hide runs 800 ms after
                // the drawable arrives.
                while (i < picassoGifDrawable.getFrameCount()) {
                    i2 += picassoGifDrawable.getFrameDuration(i);
                    i++;
                }
                MovieItemWishImageView.this.handler.postDelayed(new Runnable() {
                    public final void run() {
                        // The child loses its drawable and the whole FrameLayout goes GONE, so
                        // both are cleared once the loop has played.
                        MovieItemWishImageView.this.wishImage.setImageDrawable(null);
                        MovieItemWishImageView.this.setVisibility(View.GONE);
                    }
                }, (long) i2);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered the callbacks, so unregistering first leaves a single
        // registration after a reattach.
        if (this.fragmentManager != null && this.fragmentCallbacks != null) {
            this.fragmentManager.unregisterFragmentLifecycleCallbacks(this.fragmentCallbacks);
            this.fragmentManager.registerFragmentLifecycleCallbacks(this.fragmentCallbacks, false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.fragmentManager != null && this.fragmentCallbacks != null) {
            // Removed on detach so the manager stops calling into this view while it is off the
            // window; onAttachedToWindow adds it back.
            this.fragmentManager.unregisterFragmentLifecycleCallbacks(this.fragmentCallbacks);
        }
        super.onDetachedFromWindow();
    }

    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4986919)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4986919);
            return;
        }
        // The scheduled hide is cancelled too, so the last drawable stays on the child while the
        // view is GONE.
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        setVisibility(View.GONE);
    }

    /**
     * Drops pending hide callbacks once the hosting home fragment is destroyed.
     */
    private void registerFragmentListener(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1342400)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1342400);
        } else if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            this.fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public final void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
                    // The home_show_sell_channel string must parse as an integer or parseInt
                    // throws in this callback; 5 selects the fragment tagged main, and any other
                    // value selects homeFragment.
                    if (5 == Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel))) {
                        // Identity comparison: only destruction of the exact fragment now
                        // registered under that tag clears pending hides.
                        if (fragmentManager.findFragmentByTag("main") == fragment) {
                            MovieItemWishImageView.this.handler.removeCallbacksAndMessages(null);
                        }
                    } else if (fragmentManager.findFragmentByTag("homeFragment") == fragment) {
                        MovieItemWishImageView.this.handler.removeCallbacksAndMessages(null);
                    }
                }
            };
            // Stored only once the callbacks exist, so fragmentManager and fragmentCallbacks are
            // either both set or both null, which the attach and detach checks rely on.
            this.fragmentManager = manager;
            manager.registerFragmentLifecycleCallbacks(this.fragmentCallbacks, false);
        }
    }
}
