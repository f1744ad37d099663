/*
 * Shows an animated skin image behind a pull-to-refresh header. applySkin reads the active skin
 * config from SkinManager and builds a looping frame animation from the skin's image files,
 * reusing a cached one when possible. It scales the animation so the narrowest frame fills the
 * screen width and inserts it as an ImageView at index 0 of the given FrameLayout. A pull event
 * listener shows the image and starts the animation on any state other than RESET. On RESET it
 * registers a WeakScrollListener, which calls hideIfAtTop to stop, hide and unregister once the
 * pull layout's scrollY is back to 0.
 */
package com.sankuai.movie.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

public final class SkinHeaderAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak-keyed cache of built animations, looked up by resource path plus the image list; when
     * an entry has been collected, buildFrameAnimation simply rebuilds it.
     */
    private WeakHashMap<String, AnimationDrawable> frameCache;
    private ImageView headerImage;
    private AnimationDrawable frameAnimation;
    private PullToRefreshBase pullLayout;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Md5 of the last skin set up here. It starts empty, so the first call with a config md5 that
     * differs runs the setup.
     */
    private String lastMd5;

    public SkinHeaderAnimator() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this call, the patched code runs instead and the
        // fields below are left unset; the same check guards every method here.
        if (PatchProxy.isSupport(args, this, redirect, 1160016)) {
            PatchProxy.accessDispatch(args, this, redirect, 1160016);
            return;
        }
        this.frameCache = new WeakHashMap<>();
        this.lastMd5 = "";
    }

    /**
     * Does nothing unless view is a FrameLayout and pullToRefreshBase is non-null. Setup runs
     * again only when the skin's md5 changed or a different pull layout is passed, so repeated
     * calls with the same skin and layout return quickly.
     */
    public final void applySkin(View view, PullToRefreshBase pullToRefreshBase) {
        float scale;
        Object[] args = {view, pullToRefreshBase};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8992304)) {
            PatchProxy.accessDispatch(args, this, redirect, 8992304);
        } else if ((view instanceof FrameLayout) && pullToRefreshBase != null) {
            Context context = view.getContext();
            SkinResConfig activeConfig = SkinManager.getInstance(context).getActiveConfig();
            // When the config's inner config is null but the layout changed, setup still runs and
            // lastMd5 becomes empty.
            if (activeConfig != null && activeConfig.isUsed() && ((activeConfig.getConfig() != null && !this.lastMd5.equals(activeConfig.getConfig().getMd5())) || pullToRefreshBase != this.pullLayout)) {
                this.pullLayout = pullToRefreshBase;
                this.lastMd5 = activeConfig.getConfig() != null ? activeConfig.getConfig().getMd5() : "";
                Skin refresh_movieList_images = activeConfig.getRefresh_movieList_images();
                if (refresh_movieList_images != null && !CollectionUtils2.isEmpty(refresh_movieList_images.getImageList())) {
                    // Clears the default header background and loading drawable to transparent, so
                    // the skin image placed beneath shows through.
                    pullToRefreshBase.setHeaderBackground(new ColorDrawable(Color.TRANSPARENT));
                    ILoadingLayout loadingLayoutProxy = pullToRefreshBase.getLoadingLayoutProxy();
                    if (loadingLayoutProxy != null) {
                        loadingLayoutProxy.setLoadingDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    this.frameAnimation = buildFrameAnimation(context, refresh_movieList_images.getImageList(), activeConfig.getResPath());
                    // minWidth starts at the screen width and drops to the narrowest non-zero
                    // frame bitmap width. Frames wider than the screen leave it at the screen
                    // width, and with no frames the scale is 1.
                    int minWidth = context.getResources().getDisplayMetrics().widthPixels;
                    int numberOfFrames = this.frameAnimation.getNumberOfFrames();
                    for (int index = 0; index < numberOfFrames; index++) {
                        // The cast holds because buildFrameAnimation adds each frame as a
                        // BitmapDrawable.
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.frameAnimation.getFrame(index);
                        if (!(bitmapDrawable == null || bitmapDrawable.getBitmap() == null)) {
                            int width = ((BitmapDrawable) this.frameAnimation.getFrame(index)).getBitmap().getWidth();
                            if (width != 0 && width < minWidth) {
                                minWidth = width;
                            }
                        }
                    }
                    // scale the narrowest frame up to the screen width
                    scale = ((float) context.getResources().getDisplayMetrics().widthPixels) / ((float) minWidth);
                    // Example: a 1080 px screen with a 720 px narrowest frame gives a scale of 1.5
                    // on both axes. Under the MATRIX scale type this keeps the aspect ratio and
                    // anchors the image at its top-left.
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    // The same ImageView is reused across calls. It is detached from any earlier
                    // parent first, because addView throws for a view that already has a parent.
                    if (this.headerImage == null) {
                        this.headerImage = new ImageView(context);
                    } else if (this.headerImage.getParent() != null) {
                        ((ViewGroup) this.headerImage.getParent()).removeView(this.headerImage);
                    }
                    // Index 0 places the image beneath the FrameLayout's other children.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((FrameLayout) view).addView(this.headerImage, 0, layoutParams);
                    pullToRefreshBase.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
                        @Override
                        public final void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
                            if (SkinHeaderAnimator.this.headerImage != null) {
                                if (state != PullToRefreshBase.State.RESET) {
                                    SkinHeaderAnimator.this.headerImage.setVisibility(View.VISIBLE);
                                    if (SkinHeaderAnimator.this.frameAnimation != null) {
                                        SkinHeaderAnimator.this.frameAnimation.start();
                                    }
                                } else if (SkinHeaderAnimator.this.headerImage.getVisibility() != View.INVISIBLE) {
                                    // Removing before adding keeps the same listener from being
                                    // registered twice on the observer. The first RESET creates
                                    // the listener instead.
                                    if (SkinHeaderAnimator.this.scrollListener != null) {
                                        pullToRefreshBase.getViewTreeObserver().removeOnScrollChangedListener(SkinHeaderAnimator.this.scrollListener);
                                    } else {
                                        SkinHeaderAnimator.this.scrollListener = new WeakScrollListener(SkinHeaderAnimator.this);
                                    }
                                    pullToRefreshBase.getViewTreeObserver().addOnScrollChangedListener(SkinHeaderAnimator.this.scrollListener);
                                }
                            }
                        }
                    });
                    this.headerImage.setImageDrawable(this.frameAnimation);
                    this.headerImage.setScaleType(ImageView.ScaleType.MATRIX);
                    this.headerImage.setImageMatrix(matrix);
                    // Starts hidden; only a pull event other than RESET reveals it.
                    this.headerImage.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Returns the cached animation for the same path and file list. Otherwise it loads each file
     * under str as a 100 ms frame. Files that are not found are skipped with a stack trace, so the
     * result may have fewer frames than list has names, or none. Example: three loadable names
     * give a 300 ms cycle.
     */
    private AnimationDrawable buildFrameAnimation(Context context, List<String> list, String str) {
        Object[] args = {context, list, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10015195)) {
            return (AnimationDrawable) PatchProxy.accessDispatch(args, this, redirect, 10015195);
        }
        String cacheKey = String.valueOf(str) + list.toString();
        AnimationDrawable animationDrawable = this.frameCache.get(cacheKey);
        if (animationDrawable != null) {
            return animationDrawable;
        }
        AnimationDrawable newAnimation = new AnimationDrawable();
        for (String fileName : list) {
            try {
                newAnimation.addFrame((BitmapDrawable) SkinDrawableFactory.loadDrawable(new File(str, fileName), context.getResources()), 100);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Not one-shot, so the frames loop until hideIfAtTop stops them.
        newAnimation.setOneShot(false);
        this.frameCache.put(cacheKey, newAnimation);
        return newAnimation;
    }

    /**
     * Hides the header image if applySkin has created one.
     */
    public final void setHeaderHidden(int visibility) {
        Object[] args = {4};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13047937)) {
            PatchProxy.accessDispatch(args, this, redirect, 13047937);
        } else if (this.headerImage != null) {
            this.headerImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Acts only when the pull layout's scrollY is 0, that is once the header has scrolled fully
     * back. Scroll callbacks before that leave the image showing. It then stops the animation,
     * hides the image and unregisters the listener, so later scrolls do not call it again.
     */
    private void hideIfAtTop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9053120)) {
            PatchProxy.accessDispatch(args, this, redirect, 9053120);
        } else if (this.pullLayout != null && this.pullLayout.getScrollY() == 0) {
            if (this.frameAnimation != null) {
                this.frameAnimation.stop();
            }
            if (this.headerImage != null) {
                this.headerImage.setVisibility(View.INVISIBLE);
            }
            if (this.scrollListener != null) {
                this.pullLayout.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
            }
        }
    }

    /**
     * Reaches the animator only through a WeakReference, so a listener still registered on the
     * view tree observer does not keep the animator reachable. Once the animator is collected,
     * callbacks do nothing.
     */
    static final class WeakScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<SkinHeaderAnimator> ownerRef;

        public WeakScrollListener(SkinHeaderAnimator skinHeaderAnimator) {
            Object[] args = {skinHeaderAnimator};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 4618479)) {
                PatchProxy.accessDispatch(args, this, redirect, 4618479);
                return;
            }
            this.ownerRef = new WeakReference<>(skinHeaderAnimator);
        }

        @Override
        public final void onScrollChanged() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11430476)) {
                PatchProxy.accessDispatch(args, this, redirect, 11430476);
                return;
            }
            SkinHeaderAnimator skinHeaderAnimator = this.ownerRef.get();
            if (skinHeaderAnimator != null) {
                skinHeaderAnimator.hideIfAtTop();
            }
        }
    }
}
