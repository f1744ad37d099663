/*
 * Base for poster templates that turn a share bean into one bitmap. The constructor stores the
 * context and calls the subclass's initViews. A subclass's loadBitmap starts an image download
 * whose BitmapTarget either calls render with the downloaded bitmap or reports onFailure. render
 * then passes a bitmap to PosterCallback.onSuccess: in the shown subclasses, either the raw
 * download or a captureView snapshot. The context is shared by view inflation, loading and the
 * lifecycle check in BitmapTarget.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.common.config.ShareConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public abstract class PosterTemplate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set before initViews runs, so subclasses can inflate with it; BitmapTarget also checks it
     * before delivering results.
     */
    public Context context;

    /**
     * 加载图片回调
     */
    public interface PosterCallback {
        void onSuccess(Bitmap thumbBmp);

        void onFailure();
    }

    public PosterTemplate(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3665140)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3665140);
            return;
        }
        this.context = context;
        // initViews runs inside the superclass constructor, before the subclass constructor body
        // and its field initializers. A view field given an initializer in a subclass would
        // overwrite what initViews assigned.
        initViews();
    }

    public abstract void initViews();

    public abstract void loadBitmap(MiniProgramBaseBean shareBaseBean, PosterCallback posterCallback);

    public abstract void render(MiniProgramBaseBean shareBaseBean, Bitmap backThumbBmp, PosterCallback posterCallback);

    /**
     * Picasso target created per load; it holds the bean and callback so the download result can
     * be routed to render or onFailure of the enclosing template.
     */
    final class BitmapTarget implements Target {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MiniProgramBaseBean bean;
        public PosterCallback callback;

        public BitmapTarget(MiniProgramBaseBean shareBaseBean, PosterCallback posterCallback) {
            Object[] objArr = {PosterTemplate.this, shareBaseBean, posterCallback};
            ChangeQuickRedirect changeQuickRedirect = BitmapTarget.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11307711)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11307711);
                return;
            }
            this.bean = shareBaseBean;
            this.callback = posterCallback;
        }

        @Override // com.squareup.picasso.Target
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override // com.squareup.picasso.Target
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            Object[] objArr = {bitmap, from};
            ChangeQuickRedirect changeQuickRedirect = BitmapTarget.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6469005)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6469005);
            } else if (!ShareConfig.isSwitchOn("android_context_limit_control") || (PosterTemplate.this.context != null && (PosterTemplate.this.context instanceof Activity) && !((Activity) PosterTemplate.this.context).isFinishing())) {
                PosterTemplate.this.render(this.bean, bitmap, this.callback);
            }
        }

        @Override // com.squareup.picasso.Target
        public void onBitmapFailed(Drawable errorDrawable) {
            Object[] objArr = {errorDrawable};
            ChangeQuickRedirect changeQuickRedirect = BitmapTarget.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2706894)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2706894);
            } else if (!ShareConfig.isSwitchOn("android_context_limit_control") || (PosterTemplate.this.context != null && (PosterTemplate.this.context instanceof Activity) && !((Activity) PosterTemplate.this.context).isFinishing())) {
                // The same context gate as onBitmapLoaded decides whether the failure is reported.
                this.callback.onFailure();
            }
        }
    }

    public final Bitmap captureView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9837866)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9837866);
        }
        // Measures with UNSPECIFIED in both directions so the view takes its natural content size,
        // then lays it out at the origin, which fixes the width and height used for the bitmap.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 600x900 view takes
        // about 1.08 MB. A zero measured width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        view.draw(new Canvas(createBitmap));
        return createBitmap;
    }
}
