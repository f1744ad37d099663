/*
 * Draws the pull-to-refresh header as an arrow image plus a progress bar, inflated from
 * mrn_refresh_loading_view. Three LoadingLayout overrides share the work: onPull changes the arrow
 * drawable's level as the pull grows, refreshing swaps the arrow for an indeterminate bar, and
 * reset brings the arrow back. The frame-image setters do nothing.
 */
package com.sankuai.movie.luacher.sdks.mrn.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class MrnRefreshLoadingLayout extends LoadingLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView arrowImage;
    public ProgressBar progressBar;

    public MrnRefreshLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
        super(context);
        Object[] objArr = {context, mode, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Here a redirect returns early, before the view is inflated and before the two view
        // fields are assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15638150)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15638150);
            return;
        }
        // Inflating with this as root attaches the views directly to the header, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.mrn_refresh_loading_view, this);

        progressBar = findViewById(R.id.pull_to_refresh_progress);
        arrowImage = findViewById(R.id.pull_to_refresh_image);
        arrowImage.setImageResource(R.drawable.my_pull_clip);
        progressBar.setIndeterminate(false);

        // Calling reset here starts the header in the same state it returns to after each refresh.
        reset();
    }

    /**
     * 下拉状态：显示箭头图片，隐藏进度条
     */
    @Override
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6523117)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6523117);
            return;
        }
        arrowImage.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the bar's space in the layout while the arrow shows.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setIndeterminate(false);
    }

    /**
     * 刷新状态：隐藏箭头图片，显示转圈进度条
     */
    @Override
    public final void refreshing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5793078)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5793078);
            return;
        }
        arrowImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }

    /**
     * 下拉超过一半后，按进度设置箭头图片的 level
     */
    @Override
    public final void onPull(float progress) {
        Object[] objArr = {new Float(progress)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16492990)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16492990);
            return;
        }
        // pro is positive only when progress is above 0.5. The first half of the pull leaves the
        // drawable untouched, so its level keeps its last value.
        float pro = 2 * progress - 1;
        if (pro > 0) {
            Drawable drawable = arrowImage.getDrawable();
            // Maps progress 0.5 to 1.0 onto the drawable level range 0 to 10000. Progress 0.75
            // gives 0.75*20000-10000 = 5000, progress 1.0 gives 10000, and an overscroll of 1.2
            // gives 14000, which is capped to 10000.
            drawable.setLevel(Math.min(10000, (int) (progress * 20000 - 10000)));
        }
    }

    @Override
    public final void setFrameImageBackground(Drawable drawable) {
    }

    @Override
    public final void setFrameImageVisibility(int visibility) {
    }
}
