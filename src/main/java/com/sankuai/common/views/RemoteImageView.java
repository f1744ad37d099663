package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;

public class RemoteImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public boolean useTarget;
    public com.bumptech.glide.request.target.BitmapImageViewTarget target;

    private static com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> wrapRequest(com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> request) {
        return request;
    }

    public RemoteImageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16451891)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16451891);
        }
    }

    public RemoteImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11820206)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11820206);
        }
    }

    public RemoteImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13222895)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13222895);
            return;
        }
        this.useTarget = true;
        this.target = new com.bumptech.glide.request.target.BitmapImageViewTarget(this) {

            @Override
            public final void onResourceReady(Bitmap obj, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                setBitmap(obj, animation);
            }

            private void setBitmap(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                this.view.setImageBitmap(bitmap);
            }

            @Override
            public final void onLoadFailed(Exception exc, Drawable drawable) {
                super.onLoadFailed(exc, drawable);
                if (MovieUtils.isUnPublishedVersion()) {
                    exc.printStackTrace();
                }
            }
        };
    }

    private void loadUrl(String str, boolean z, Object extra) {
        Object[] objArr = {str, (byte) 1, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5959533)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5959533);
        } else if (!TextUtils.isEmpty(str)) {
            boolean isImageValid = PickImageUtils.isImageValid(this);
            if (!isImageValid || !TextUtils.equals(str, this.url)) {
                this.url = str;
                this.useTarget = true;
                loadImage();
            }
        }
    }

    public void setUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6979853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6979853);
        } else {
            loadUrl(str, true, null);
        }
    }

    private com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> buildRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10917388) ? (com.bumptech.glide.BitmapRequestBuilder<String, Bitmap>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10917388) : com.bumptech.glide.Glide.with(getContext()).load(this.url).asBitmap().error(R.drawable.bg_default_load_fail).placeholder(R.drawable.bg_default_cat_gray);
    }

    private void loadImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10483924)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10483924);
            return;
        }
        com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> wrapRequest = wrapRequest(buildRequest());
        if (this.useTarget) {
            wrapRequest.into(this.target);
        } else {
            wrapRequest.into(this);
        }
    }
}
