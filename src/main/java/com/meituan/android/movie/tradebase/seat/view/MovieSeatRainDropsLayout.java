/*
 * Shows a full-screen overlay of falling images, in named groups, that does not consume touches.
 * setData downloads one image per map entry and, when each download finishes, builds imageCount
 * FallingImage views for that key in dropsByGroup. startGroup copies one group into the active
 * drops list, resets positions from the measured size, adds the views and starts a shared
 * ValueAnimator. Each animation frame moves every active drop by its speed times the wall-clock
 * time since the last frame. Detaching from the window releases every group, so setData must run
 * again before later playback.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.seat.model.FallingImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.squareup.picasso.PicassoGifDrawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method with a PatchProxy guard hands the call to PatchProxy.accessDispatch and skips its
 * own body when isSupport returns true.
 */
public class MovieSeatRainDropsLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drops that are playing now; startGroup fills it and clearDrops empties it, while the groups
     * in dropsByGroup are kept.
     */
    public ArrayList<FallingImage> drops;
    /**
     * Keyed by the setData map keys; each value is filled asynchronously once its image has
     * loaded.
     */
    public HashMap<Integer, List<FallingImage>> dropsByGroup;
    public Context context;
    /**
     * Read from XML only in the two-argument constructor; with the one-argument constructor it
     * stays 0, so every group built is empty and startGroup plays nothing.
     */
    public int imageCount;
    public ValueAnimator animator;
    /**
     * Wall-clock time of the previous frame; startGroup sets it just before starting so the first
     * frame's time step is small.
     */
    public long startTime;
    public int imageSpeed;
    /**
     * True while at least one drop has its top edge strictly between 0 and the layout height.
     */
    public boolean dropping;
    public ImageLoader imageLoader;
    public MovieImageLoader movieImageLoader;
    public RequestOptions imageOptions;

    public MovieSeatRainDropsLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11552535)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11552535);
            return;
        }
        drops = new ArrayList<FallingImage>();
        dropsByGroup = new HashMap<Integer, List<FallingImage>>();
        dropping = false;
        // Memory caching is turned off only for the per-view GIF loads in buildGifDrops.
        imageOptions = new RequestOptions.Builder().disableMemoryCache().build();
        this.context = context;
        initLoaders();
    }

    public MovieSeatRainDropsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14928616)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14928616);
            return;
        }
        drops = new ArrayList<FallingImage>();
        dropsByGroup = new HashMap<Integer, List<FallingImage>>();
        dropping = false;
        imageOptions = new RequestOptions.Builder().disableMemoryCache().build();
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedPacketStyle);
        // Both attributes default to 20 when absent from the XML.
        imageCount = a.getInt(R.styleable.RedPacketStyle_imagecount, 20);
        imageSpeed = a.getInt(R.styleable.RedPacketStyle_imagespeed, 20);
        a.recycle();
        initLoaders();
    }

    private void initLoaders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6073065)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6073065);
            return;
        }
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        movieImageLoader = ServiceLoaderFacade.load(getContext(), MovieImageLoader.class);
        // A hardware layer lets the many moving children be drawn together on the GPU.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initAnimator();
    }

    private void initAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3922000)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3922000);
            return;
        }
        // The animated 0..1 value is never read; the animator only drives frame callbacks, and
        // motion comes from real elapsed time.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = System.currentTimeMillis();
                // Example: frames 16 ms apart give second = 0.016, so a drop with speed 500 moves
                // 8 down each frame.
                float second = (now - startTime) / 1000.0f;
                startTime = now;
                dropping = false;
                for (int i = 0; i < drops.size(); i++) {
                    FallingImage item = drops.get(i);
                    if (item == null || item.image == null) {
                        continue;
                    }
                    item.offsetY += (item.speed * second);
                    // The horizontal drift is applied per frame, not per second, so it depends on
                    // the frame rate.
                    item.startX += item.reserved / 2;
                    if (item.offsetY < getHeight() && item.offsetY > 0) {
                        dropping = true;
                    }
                    item.image.setX(item.startX);
                    item.image.setY(item.offsetY);
                }
            }
        });
        // One repeat means two 6000 ms passes, so a group plays for about 12 seconds unless
        // stopped.
        animator.setRepeatCount(1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) (1) * 6000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling also ends the animator, so this and onAnimationCancel both hide the
                // overlay.
                setVisibility(View.GONE);
                dropping = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setVisibility(View.GONE);
                dropping = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Keeps the animator so the next startGroup can reuse it.
     */
    public final void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9323098)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9323098);
            return;
        }
        dropping = false;
        clearDrops();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Drops the animator as well; startGroup recreates it when it finds null.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11293478)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11293478);
            return;
        }
        dropping = false;
        clearDrops();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Index 0 is treated as no group: the screen is cleared and nothing starts. An index whose
     * images have not loaded yet behaves the same way.
     */
    public final void startGroup(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 13925175)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 13925175);
            return;
        }
        // Clearing first removes the previous views; the same ImageView objects are added again on
        // a later play, and Android rejects adding a view that still has a parent.
        clearDrops();
        if (index == 0 || CollectionUtils2.isListEmpty(dropsByGroup.get(index))) {
            return;
        }

        drops.addAll(dropsByGroup.get(index));
        prepareDrops();
        startTime = System.currentTimeMillis();
        // Needed after reset, which nulls the animator.
        if (animator == null) {
            initAnimator();
        }
        if (drops != null && drops.size() > 0) {
            dropping = true;
            addDropViews();
            animator.start();
        }
    }

    private void prepareDrops() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8662817)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8662817);
            return;
        }
        if (CollectionUtils2.isListEmpty(drops)) {
            return;
        }
        // If the layout has not been measured yet, both values are 0.
        int yOffset = getMeasuredHeight() / 4;
        int screenWidth = getMeasuredWidth();
        for (FallingImage dropImage : drops) {
            dropImage.reset(context, yOffset, screenWidth);
        }
    }

    private void addDropViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5031458)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5031458);
            return;
        }
        FrameLayout.LayoutParams params;
        for (FallingImage drop : drops) {
            // The cast relies on loadDrops and buildGifDrops giving each view
            // FrameLayout.LayoutParams.
            params = (FrameLayout.LayoutParams) drop.image.getLayoutParams();
            params.width = drop.width;
            params.height = drop.height;
            // Starts a view-property animation toward the drop's rotation, so the tilt eases in
            // rather than jumping.
            drop.image.animate().rotation(drop.rotation);
            addView(drop.image, params);
        }
    }

    public final boolean isDropping() {
        return dropping;
    }

    private void clearDrops() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15243034)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15243034);
            return;
        }
        if (drops == null) {
            return;
        }
        drops.clear();
        // Removes every child view of this layout, not only those in drops.
        removeAllViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the overlay never consumes a touch.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 15885827)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 15885827);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(Map<Integer, String> urlHashMap) {
        if (PatchProxy.isSupport(new Object[]{urlHashMap}, this, changeQuickRedirect, 1480755)) {
            PatchProxy.accessDispatch(new Object[]{urlHashMap}, this, changeQuickRedirect, 1480755);
            return;
        }
        // Old groups are dropped even when the new map is null or empty.
        dropsByGroup.clear();
        if (urlHashMap == null || urlHashMap.size() <= 0) {
            return;
        }
        for (Map.Entry<Integer, String> entry : urlHashMap.entrySet()) {
            try {
                // Loading is asynchronous, so groups appear later and in no fixed order; an
                // IOException for one entry skips only that entry.
                loadDrops(entry.getKey(), entry.getValue(), imageCount);
            } catch (IOException ignored) {

            }
        }
    }

    private void loadDrops(Integer index, String url, int imageCount) throws IOException {
        if (PatchProxy.isSupport(new Object[]{index, url, imageCount}, this, changeQuickRedirect, 2887488)) {
            PatchProxy.accessDispatch(new Object[]{index, url, imageCount}, this, changeQuickRedirect, 2887488);
            return;
        }
        // Any URL containing ".gif" anywhere takes the GIF path, and GifLoadCallback later calls
        // buildGifDrops.
        if (url.contains(".gif")) {
            movieImageLoader.loadGifImageToDrawable(context, url, new GifLoadCallback(this, url, index));
            return;
        }

        // The downloaded bitmap is used only for its size; each drop view then loads the same URL
        // again on its own.
        imageLoader.loadTarget(url, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap result) {
                int bitmapWidth = result.getWidth();
                int bitmapHeight = result.getHeight();
                List<FallingImage> group = new ArrayList<FallingImage>();
                for (int i = 0; i < imageCount; i++) {
                    ImageView dropImageView = new ImageView(context);
                    dropImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    imageLoader.load(dropImageView, url);
                    // Positions are based on the size measured when the download finishes, not
                    // when setData was called.
                    group.add(new FallingImage(context, dropImageView, bitmapWidth, bitmapHeight, getMeasuredHeight() / 4, getMeasuredWidth()));
                }
                // A later result for the same index replaces the earlier group. If the load fails,
                // onError leaves no group for the index.
                dropsByGroup.put(index, group);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void buildGifDrops(String url, Integer index, PicassoGifDrawable drawable) {
        if (PatchProxy.isSupport(new Object[]{url, index, drawable}, this, changeQuickRedirect, 144068)) {
            PatchProxy.accessDispatch(new Object[]{url, index, drawable}, this, changeQuickRedirect, 144068);
            return;
        }
        // The size of every drop comes from the GIF's first frame.
        int bitmapWidth = drawable.getFirstFrame().getWidth();
        int bitmapHeight = drawable.getFirstFrame().getHeight();
        List<FallingImage> group = new ArrayList<FallingImage>();
        // This uses the field imageCount, while the bitmap path uses the value passed into
        // loadDrops.
        for (int i = 0; i < imageCount; i++) {
            ImageView dropImageView = new ImageView(context);
            dropImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageLoader.advanceLoad(dropImageView, url, imageOptions);
            group.add(new FallingImage(context, dropImageView, bitmapWidth, bitmapHeight, getMeasuredHeight() / 4, getMeasuredWidth()));
        }
        dropsByGroup.put(index, group);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4399398)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4399398);
            return;
        }
        super.onDetachedFromWindow();
        // Only the active list is cleared here, while each FallingImage in every group is
        // released.
        drops.clear();
        for (Map.Entry<Integer, List<FallingImage>> entry : dropsByGroup.entrySet()) {
            List<FallingImage> group = entry.getValue();
            for (FallingImage image : group) {
                image.release();
            }
        }
        dropsByGroup.clear();
    }

    /**
     * Called by {@link GifLoadCallback} once the gif has been loaded.
     */
    public static void onGifLoaded(MovieSeatRainDropsLayout layout, String url, Integer index, PicassoGifDrawable drawable) {
        layout.buildGifDrops(url, index, drawable);
    }

}
