/*
 * A header for pull-to-refresh with a pull image that grows as the user pulls, a frame image that
 * animates while refreshing, and a tip text. onPull scales the pull image against headerHeight and
 * flips state to stateReleaseToRefresh once the pull reaches that height, where the image jumps to
 * full size and its animation starts. refreshing() swaps the pull image for the running frame
 * animation, and reset() returns to the starting layout. The pull and frame images can be replaced
 * from strings through loadDrawable, or set directly, and the visibility flags stop the header
 * from showing an image that was hidden. Methods are guarded by PatchProxy redirects, which skip
 * the body.
 */
package com.meituan.android.mrn.component.pullrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.meituan.android.mrn.utils.UriStreamResolver;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.base.io.CloseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 自定义下拉刷新样式，可以修改刷新图片，支持序列帧播放的图片。
 */
public final class MrnPullRefreshLoadingLayout extends LoadingLayout {
    /**
     * 初始化，或者放手不刷新时候的状态。
     */
    public static int stateReset = 1;
    /**
     * 松手后立刻进行刷新操作的状态。
     */
    public static int stateReleaseToRefresh = 2;

    /**
     * Passed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Its height follows the pull distance in onPull. At rest it is laid out in the same spot as
     * frameImageView.
     */
    public ImageView pullImageView;
    /**
     * Shown and animated only during refreshing(), if frameImageVisible allows it.
     */
    public ImageView frameImageView;
    public Drawable frameDrawable;
    /**
     * Shown once the pull reaches headerHeight. Its intrinsic height sets pullImageHeight.
     */
    public Drawable pullDrawable;
    /**
     * What resetPullImage puts back when no custom pull image has been set.
     */
    public Drawable defaultPullDrawable;
    public TextView tipTextView;
    /**
     * Holds only stateReset or stateReleaseToRefresh. onPull(float) switches between the two, and reset()
     * always sets stateReset.
     */
    public int state; // 当前状态
    /**
     * The threshold used by onPull. Set only by measurePullImage, from the pull image's measured
     * height.
     */
    public int headerHeight; // 最大下拉高度
    /**
     * Height of the pull image after it crosses the threshold in onPull.
     */
    public int pullImageHeight;
    /**
     * When false, onPull does nothing, and reset() and refreshing() leave the pull image hidden
     * and untouched.
     */
    public boolean pullImageVisible;
    public boolean frameImageVisible;
    /**
     * Set only by setPullImageDrawable and never cleared afterwards. It stops onPull from resizing
     * the image, and it makes resetPullImage keep the current drawable.
     */
    public boolean customPullImage;

    public MrnPullRefreshLoadingLayout(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9634531)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9634531);
            return;
        }

        // These flags must be set before reset() at the end, because reset() and resetPullImage
        // read them.
        pullImageVisible = true;
        frameImageVisible = true;
        customPullImage = false;

        // With this as the root, the layout is attached to this view and the returned group is
        // this same view.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mrn_pull_refresh_header_loading_view, this);
        //下拉时显示的图片
        pullImageView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        pullImageView.setImageResource(R.drawable.mrn_pull_new_image);
        defaultPullDrawable = pullImageView.getDrawable();
        // Sets the first headerHeight from the default drawable.
        measurePullImage();
        pullDrawable = getResources().getDrawable(R.drawable.mrn_pull_new_image);
        pullImageHeight = pullDrawable.getIntrinsicHeight();
        //刷新中转圈的序列帧动画
        frameImageView = (ImageView) header
                .findViewById(R.id.refreshing_image);
        frameImageView.setImageResource(R.drawable.mrn_pulltorefresh_center_animation);
        frameDrawable = frameImageView.getDrawable();

        tipTextView = (TextView) header
                .findViewById(R.id.tipTextView);

        // Starts in stateReset with the pull image shown at rest and the frame image hidden.
        reset();
    }

    private int getLoadingViewWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11501448)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11501448);
        }

        // Truncated to whole pixels. For example, 21 dp at density 2.0 gives 42 px.
        return (int) PixelUtil.toPixelFromDIP(21);
    }

    private int getLoadingViewHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2389701)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2389701);
        }

        return (int) PixelUtil.toPixelFromDIP(21);
    }

    private void measurePullImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15904480)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15904480);
            return;
        }

        ViewGroup.LayoutParams p = pullImageView.getLayoutParams();
        if (p == null) {
            // Used only when the image has no layout params yet. It falls back to the same 21 dp
            // square that resetPullImage uses.
            p = new ViewGroup.LayoutParams(getLoadingViewWidth(), getLoadingViewHeight());
        }
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(p.width, MeasureSpec.EXACTLY);
        // The width is fixed, but the height is left unspecified, so the measured height comes
        // from the image content and not from p.height.
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.UNSPECIFIED);
        pullImageView.measure(widthMeasureSpec, heightMeasureSpec);
        headerHeight = pullImageView.getMeasuredHeight();
    }

    public final void setTipVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11547353)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11547353);
            return;
        }

        if (visible) {
            tipTextView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the text's space in the layout, so the header does not shift.
            tipTextView.setVisibility(View.INVISIBLE);
        }
    }

    public final void setPullImageSource(String src, String bundleName) {
        if (PatchProxy.isSupport(new Object[]{src, bundleName}, this, changeQuickRedirect, 7364601)) {
            PatchProxy.accessDispatch(new Object[]{src, bundleName}, this, changeQuickRedirect, 7364601);
            return;
        }

        Drawable drawable = loadDrawable(src, bundleName);
        // If loading fails, the current images and sizes are kept.
        if (drawable != null) {
            this.defaultPullDrawable = drawable;
            this.pullDrawable = drawable;
            // The image is already at full size in this state. Only pullImageHeight is refreshed,
            // and headerHeight is not touched.
            if (state == stateReleaseToRefresh) {
                pullImageView.setImageDrawable(drawable);
                pullImageHeight = pullDrawable.getIntrinsicHeight();
            } else {
                pullImageView.setImageDrawable(drawable);
                // In the other state, re-measuring makes the threshold follow the new image.
                measurePullImage();
            }
        }
    }

    public final void setFrameImageSource(String src, String bundleName) {
        if (PatchProxy.isSupport(new Object[]{src, bundleName}, this, changeQuickRedirect, 3674176)) {
            PatchProxy.accessDispatch(new Object[]{src, bundleName}, this, changeQuickRedirect, 3674176);
            return;
        }

        Drawable drawable = loadDrawable(src, bundleName);
        // If loading fails, the frame image is left unchanged.
        if (drawable != null) {
            frameDrawable = drawable;
            frameImageView.setImageDrawable(drawable);
        }
    }

    private Drawable loadDrawable(final String source, String bundleName) {
        if (PatchProxy.isSupport(new Object[]{source, bundleName}, this, changeQuickRedirect, 7879175)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{source, bundleName}, this, changeQuickRedirect, 7879175);
        }

        // Empty or null sources return null before any parsing.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        Uri uri = Uri.parse(source);
        if (uri == null) {
            return null;
        }
        InputStream inputStream = null;
        String sourceString = uri.toString();
        Drawable drawable = null;

        // A string without a scheme is resolved to a drawable id by name. A result of 0 or less yields
        // null.
        if (TextUtils.isEmpty(uri.getScheme())) {
            int res = ResourceDrawableIdHelper.getInstance().getResourceDrawableId(getContext(), sourceString);
            if (res > 0) {
                drawable = getResources().getDrawable(res);
            }
        } else if (TextUtils.equals(uri.getScheme(), "asset")) {
            // This drops the 7 characters of "asset:/". For example, "asset:/img/a.png" gives
            // "img/a.png". A string of 7 characters or fewer gives null.
            String assetPath = sourceString.length() > 7 ? sourceString.substring(7) : null;
            if (TextUtils.isEmpty(assetPath)) {
                return null;
            }
            try {
                inputStream = getResources().getAssets().open(assetPath);
                drawable = Drawable.createFromStream(inputStream, sourceString);
            } catch (IOException e) {
                // On a read failure the error is logged and drawable stays null.
                e.printStackTrace();
            } finally {
                // Runs on success and failure alike, so the asset stream is always released.
                CloseUtils.closeQuietly((Closeable) inputStream); // 通用关闭
            }
        } else if (UriStreamResolver.canResolve(uri)) {
            try {
                inputStream = UriStreamResolver.resolve(uri).openStream();
                drawable = Drawable.createFromStream(inputStream, sourceString);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeQuietly((Closeable) inputStream); // 通用关闭
            }
        } else if (TextUtils.equals(uri.getScheme(), "file")) {
            try {
                // The file is opened through a content resolver that Privacy builds for
                // bundleName.
                inputStream = Privacy.createContentResolver(getContext(), bundleName).openInputStream(uri);
                drawable = Drawable.createFromStream(inputStream, sourceString);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally { // 区别下 inputstream == null
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Null for unsupported schemes, unknown resource names and failed reads.
        return drawable;
    }

    /**
     * Reset the View so it can be used again later.
     */
    @Override
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11384967)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11384967);
            return;
        }

        // The state is set first, so onPull treats the next pull as starting from rest.
        state = stateReset;

        // stop the frame animation of pull image before showing it
        setAnimationRunning(pullImageView, false);
        // reset state of pull image before showing it
        if (pullImageVisible) {
            resetPullImage();
            // resetPullImage has already put back the 21 dp size and the drawable before the image
            // is shown.
            pullImageView.setVisibility(View.VISIBLE);
        } else {
            pullImageView.setVisibility(View.INVISIBLE);
        }

        // The spinner stops and hides on every reset, whatever frameImageVisible says.
        setAnimationRunning(frameImageView, false);
        frameImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * 从下拉状态切换至刷新中状态后
     */
    @Override
    public final void refreshing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10081955)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10081955);
            return;
        }

        // hide the pull image and stop its animation
        if (pullImageVisible) {
            pullImageView.setVisibility(View.INVISIBLE);
            setAnimationRunning(pullImageView, false);
        }

        // start the refreshing animation and show frameImage
        if (frameImageVisible) {
            frameImageView.setVisibility(View.VISIBLE);
            setAnimationRunning(frameImageView, true);
        }

        // Replaces the pull-phase tip that onPull set.
        tipTextView.setText("正在刷新…");
    }

    @Override
    public final void onPull(float scale) {
        if (PatchProxy.isSupport(new Object[]{scale}, this, changeQuickRedirect, 977062)) {
            PatchProxy.accessDispatch(new Object[]{scale}, this, changeQuickRedirect, 977062);
            return;
        }

        // A custom image keeps its own size and drawable throughout the pull.
        if (!pullImageVisible || customPullImage) {
            return;
        }

        // For example, with headerHeight 42 and scale 0.5, the height is 21, so the image is drawn
        // 21 px tall with the "pull" tip. A scale of 1.0 gives 42, which is not below 42, so the
        // state switches.
        float pullHeight = scale * headerHeight;
        if (stateReset == state) {
            if (pullHeight < headerHeight) {
                setPullImageHeight((int) pullHeight);
                tipTextView.setText("下拉刷新");
            } else {
                // Full size after crossing: the fixed 21 dp width and pullImageHeight. The new
                // params drop the alignment rules set by resetPullImage.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getLoadingViewWidth(), pullImageHeight);
                pullImageView.setLayoutParams(params);
                pullImageView.setImageDrawable(pullDrawable);
                // otherwise the animation of pull image has stopped already
                setAnimationRunning(pullImageView, true);
                state = stateReleaseToRefresh;
                tipTextView.setText("松手刷新");
            }
        } else if (stateReleaseToRefresh == state) {
            // Going back to headerHeight or below, for example a scale of 0.9 giving 37.8,
            // restores the image at rest and the "pull" tip.
            if (pullHeight <= headerHeight) {
                resetPullImage();
                state = stateReset;
                tipTextView.setText("下拉刷新");
            }
        }
    }

    @Override
    public final void setFrameImageBackground(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, 5383992)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, 5383992);
            return;
        }

        // Only the view changes. frameDrawable and frameImageVisible keep their values.
        frameImageView.setImageDrawable(drawable);
    }

    @Override
    public final void setFrameImageVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 14025670)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 14025670);
            return;
        }

        // Only VISIBLE counts as visible. INVISIBLE and GONE both stop refreshing() from showing
        // the frame image.
        frameImageVisible = (visibility == View.VISIBLE);
        frameImageView.setVisibility(visibility);
    }

    @Override
    public final void setPullImageDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, 8711706)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, 8711706);
            return;
        }

        // A null drawable is ignored and does not switch on custom mode.
        if (drawable != null) {
            customPullImage = true;
            pullImageView.setImageDrawable(drawable);
        }
    }

    @Override
    public final void setPullImageVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 14996219)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 14996219);
            return;
        }

        // When not VISIBLE, onPull does nothing, and the image stays hidden through reset() and
        // refreshing().
        pullImageVisible = (visibility == View.VISIBLE);
        pullImageView.setVisibility(visibility);
    }

    private void setPullImageHeight(int height) { // 不考虑width的改变
        if (PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, 16392544)) {
            PatchProxy.accessDispatch(new Object[]{height}, this, changeQuickRedirect, 16392544);
            return;
        }

        ViewGroup.LayoutParams lp = pullImageView.getLayoutParams();
        // The current params are changed in place, so the width and any alignment rules are kept.
        lp.height = height;
        pullImageView.setLayoutParams(lp);
    }

    /**
     * reset 加载图片
     */
    private void resetPullImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8293685)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8293685);
            return;
        }

        // A 21 dp square aligned to the bottom-left of the refreshing image, so both images sit in
        // the same place.
        RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(getLoadingViewWidth(), getLoadingViewHeight());
        relativeParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.refreshing_image);
        relativeParam.addRule(RelativeLayout.ALIGN_LEFT, R.id.refreshing_image);
        pullImageView.setLayoutParams(relativeParam);
        if (customPullImage) {
            Drawable drawable = pullImageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) drawable;
                // A custom animation is rewound to its first frame rather than replaced.
                ad.stop();
                ad.selectDrawable(0);
            }
        } else {
            pullImageView.setImageDrawable(defaultPullDrawable);
            // Puts the default drawable back and re-measures it, so headerHeight matches the image
            // that is shown.
            measurePullImage();
        }
    }

    private void setAnimationRunning(ImageView imageView, boolean running) {
        if (PatchProxy.isSupport(new Object[]{imageView, running ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15141290)) {
            PatchProxy.accessDispatch(new Object[]{imageView, running ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15141290);
            return;
        }

        Drawable drawable = imageView.getDrawable();
        // Drawables that are not animations are left alone.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) drawable;
            // Stopping first means that start(), when asked for, always runs on a stopped
            // animation.
            ad.stop();
            if (running) {
                ad.start();
            }
        }
    }
}
